/*
 * Opens a DoubleVectorEditor on the household's consumption technology mutation minimum array,
 * together with that field's MatrixDescription annotation. The test then finds the shown window by
 * its title among all frames, reaches the table model inside it, and writes one cell directly into
 * the model.
 */
package de.zenrara.lagom.toolbox.gui;

import static org.junit.Assert.assertEquals;

import de.zenrara.lagom.generic.initvalues.HouseholdInitValues;
import de.zenrara.lagom.generic.mason.SimStateImplementation;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Test;

/** The vector editor writes edited cells into the array (needs a display, e.g. xvfb-run). */
public class DoubleVectorEditorTest
{
    @Test
    public void editedCellChangesTheArray() throws Exception
    {
        final HouseholdInitValues lHousehold = new SimStateImplementation(1).getFoundation().getInitValues()
                .getHousehold();
        final double[] lValues = lHousehold.getConsumptionTechnologyMutationMin();
        // The constructor shows the window itself, so the editor is never stored in a variable.
        new DoubleVectorEditor(lValues, "Lower Bound", HouseholdInitValues.class
                .getDeclaredField("consumptionTechnologyMutationMin").getAnnotation(
                        de.zenrara.lagom.annotations.MatrixDescription.class), lHousehold, true);
        for (final Frame lFrame : Frame.getFrames())
        {
            if (lFrame.isShowing() && lFrame.getTitle().equals("Lower Bound"))
            {
                // The table is expected in a scroll pane that is the first component of the
                // frame's content pane; any other layout would throw ClassCastException.
                final TableModel lModel = ((JTable) ((JScrollPane) ((JFrame) lFrame).getContentPane().getComponent(0))
                        .getViewport().getView()).getModel();
                // Column 0 labels the rows, so row 1 belongs to the second sector.
                assertEquals("Sector 2", lModel.getValueAt(1, 0));
                // Writing column 1 of row 1 changes index 1 of the same array, while index 0 keeps
                // its −0.05.
                lModel.setValueAt(-0.2, 1, 1);
                assertEquals(-0.2, lValues[1], 0);
                assertEquals(-0.05, lValues[0], 0);
                lFrame.dispose();
                return;
            }
        }
        // This line is reached only when no showing frame carries the expected title.
        throw new AssertionError("no editor window");
    }
}
