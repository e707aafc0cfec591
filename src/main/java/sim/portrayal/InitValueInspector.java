package sim.portrayal;

import de.zenrara.lagom.toolbox.gui.DoubleMatrixEditor;
import de.zenrara.lagom.toolbox.gui.DoubleVectorEditor;
import de.zenrara.lagom.toolbox.io.initvalues.InitValueInfo;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;

import sim.display.GUIState;
import sim.util.InitValueProperties;
import sim.util.Interval;
import sim.util.Properties;
import sim.util.gui.InitValuePropertyField;
import sim.util.gui.LabelledList;
import sim.util.gui.NumberTextField;
import sim.util.gui.PropertyField;

/**
 * The InitValueInspector displays an object that has {@link InitValue}-Annotations.
 * 
 */
@SuppressWarnings("serial")
public class InitValueInspector extends SimpleInspector
{

  /**
   * The current {@link InitValuesManager} to use.
   */
  private final InitValuesManager initValuesManager;

  /**
   * The current filter to use.
   */
  private final String filter;

  /**
   * The {@link InitValueInspector} creates an {@link Inspector} for a certain object and filter.
   * 
   * @param pState
   * @param pIVM the {@link InitValuesManager} instance to use.
   * @param pName Name of the Inspector.
   * @param pFilter String to filter the displayed fields of the Inspector
   */
  public InitValueInspector(final GUIState pState, final InitValuesManager pIVM, final String pName,
      final String pFilter)
  {
    // No object is passed to the superclass. The rows are built in generateProperties from the
    // InitValuesManager and the filter.
    super(null, pState, pName);
    this.initValuesManager = pIVM;
    this.filter = pFilter;
    generateProperties(0);
  }

  /**
   * Generates the InitValues fields and attaches them to the given index within the array of Fields.
   * 
   * @param pStart index of array of Fields
   */
  @Override
  void generateProperties(int pStart)
  {

    // The manager is null while the superclass constructor runs, so any call made from there
    // returns here. The constructor's own call, made after the fields are set, builds the rows. A
    // null pIVM leaves the inspector without rows.
    if (this.initValuesManager == null) return;

    // This is rebuilt on every call, including each page change, so the shown values are read
    // fresh.
    this.properties = new InitValueProperties(this.initValuesManager, this.object, this.filter);

    int len = this.properties.numProperties();
    if (pStart < 0)
    {
      pStart = 0;
    }
    // A pStart equal to len is still accepted and gives an empty page.
    if (pStart > len)
    {
      return;
    }
    // get rid of old one if it's there
    if (this.propertyList != null)
      this.remove(this.propertyList);

    this.propertyList = new LabelledList(this.name);

    // put in the members
    if (len > MAX_PROPERTIES)
    {
      String s =
          "Page forward/back through properties.  25 properties shown at" + " a time.";
      // put in the controls
      if (this.startField == null)
      {
        // The paging control is built only once; later calls reuse it.
        NumberTextField f = new NumberTextField(" Go to ", pStart, 1, MAX_PROPERTIES)
        {
          public double newValue(final double newValue)
          {
            // The typed index is truncated. Negatives go to 0, and an index at or past len keeps
            // the current start. len is the count from the call that built this field.
            int newIndex = (int) newValue;
            if (newIndex < 0) newIndex = 0;
            if (newIndex >= len) return (int) getValue(); // stay with what it was
            generateProperties(newIndex);
            return newIndex;
          }
        };
        f.setToolTipText(s);
        this.numElements.setText(" of " + len + " ");
        this.numElements.setToolTipText(s);
        f.valField.setColumns(4);
        this.startField = new Box(BoxLayout.X_AXIS);
        this.startField.add(f);
        this.startField.add(this.numElements);
        this.startField.add(Box.createGlue());
        this.header.add(this.startField, BorderLayout.CENTER);
      }
    } else
    {
      // With 25 or fewer properties everything fits on one page, so the paging control is removed
      // and the start is reset.
      pStart = 0;
      if (this.startField != null) this.header.remove(this.startField);
    }

    // Only slots pStart to end-1 are filled; the other slots stay null.
    this.members = new InitValuePropertyField[len];
    int end =
        pStart + MAX_PROPERTIES;
    // For example, len 60 and pStart 50 give end 60 and count 10.
    if (end > len) end = len;
    this.count = end - pStart;
    for (int i = pStart; i < end; i++)
    {
      this.members[i] = makePropertyField(i);
      JLabel lLabel = new JLabel(this.properties.getName(i) + " ");
      String lToolTipText = ((InitValueProperties) this.properties).getToolTipText(i);
      // getToolTipText must not return null. An empty string means no tooltip.
      if (!lToolTipText.equals(""))
      {
        this.members[i].setToolTipText(lToolTipText);
        lLabel.setToolTipText(lToolTipText);
      }

      this.propertyList.add(null, lLabel, null, this.members[i], null);
    }

    this.add(this.propertyList, BorderLayout.CENTER);
    this.start = pStart;
    this.revalidate(); // repaints
  }

  /**
   * Creates am {@link InitValuePropertyField} to display a {@link InitValue} - field of the data
   * object.
   */
  @Override
  InitValuePropertyField makePropertyField(final int index)
  {
    // The view button for composites is checked first, so it wins over the check box for booleans.
    Class<?> type = this.properties.getType(index);
    // default
    return new InitValuePropertyField(null, this.properties.betterToString(this.properties
        .getValue(index)), this.properties.isReadWrite(index), this.properties.getDomain(index),
        this.properties.isComposite(index) ? PropertyField.SHOW_VIEWBUTTON
            : ((type == boolean.class || type == Boolean.class) ? PropertyField.SHOW_CHECKBOX
                : (this.properties.getDomain(index) == null ? PropertyField.SHOW_TEXTFIELD
                    : (this.properties.getDomain(index) instanceof Interval)
                        ? PropertyField.SHOW_SLIDER : PropertyField.SHOW_LIST)))
    {
      Properties props;
      {
        // This keeps the Properties that built this field. Later pages replace this.properties,
        // but this field still reads and writes through its own.
        props = InitValueInspector.this.properties;
      }

      public String newValue(final String newValue)
      {
        // Holding the schedule lock keeps the model from stepping while the value is written.
        synchronized (InitValueInspector.this.state.state.schedule)
        {
          // A null result means the value was not set.
          if (this.props.setValue(index, newValue) == null)
            Toolkit.getDefaultToolkit().beep();
          if (InitValueInspector.this.state.controller != null)
            InitValueInspector.this.state.controller.refresh();
          // The value is read back, so the field shows what is stored even when the set failed.
          return this.props.betterToString(this.props.getValue(index));
        }
      }

      public void viewProperty()
      {
        InitValueInfo lIVI = ((InitValueProperties)this.props).getInitValueInfo(index);
        switch (lIVI.getType())
        {
        case VECTOR_dOUBLE:
          try {
            // The editor is not kept; only its construction is used.
            new DoubleVectorEditor((double[]) lIVI.invokeGetter(), this.props.getName(index), lIVI
                    .getMatrixDescription(), lIVI.getInitValuesInstance(), true);
          } catch (Exception e) {
            // Getter or editor failures are printed and otherwise ignored, and no editor opens.
            e.printStackTrace();
          }
          break;
        case MATRIX_dOUBLE:
          try {
            new DoubleMatrixEditor((double[][]) lIVI.invokeGetter(), this.props.getName(index), lIVI
                    .getMatrixDescription(), lIVI.getInitValuesInstance(), true);
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        default:
          // Any other type opens a plain inspector on the value in its own frame, titled with the
          // property name.
          SimpleInspector simpleInspector =
              new SimpleInspector(this.props.getValue(index), InitValueInspector.this.state);
          InitValueInspector.this.state.controller.registerInspector(simpleInspector, null);
          JFrame lFrame = simpleInspector.createFrame(null);
          lFrame.setTitle(this.props.getName(index));
          lFrame.setVisible(true);
          break;
        }
      }
    };

  }
}
