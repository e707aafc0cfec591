package sim.util.gui;

/**
 * The field of one parameter in an {@link sim.portrayal.InitValueInspector}: a {@link PropertyField}
 * whose newValue and viewProperty the inspector overrides to set the parameter and to open its
 * editor.
 */
public class InitValuePropertyField extends PropertyField
{
  private static final long serialVersionUID = 1L;

  /**
   * @param pLabel optional label
   * @param pValue the value shown
   * @param pIsReadWrite whether the user may change the value
   * @param pDomain null, an {@link sim.util.Interval} or a list of the allowed values
   * @param pShow how the value is shown, one of PropertyField's SHOW_* constants
   */
  public InitValuePropertyField(final String pLabel, final String pValue, final boolean pIsReadWrite,
      final Object pDomain, final int pShow)
  {
    super(pLabel, pValue, pIsReadWrite, pDomain, pShow);
  }
}
