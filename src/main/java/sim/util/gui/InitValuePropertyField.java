package sim.util.gui;

/**
 * TODO
 */
public class InitValuePropertyField extends PropertyField
{
  private static final long serialVersionUID = 1L;

  public InitValuePropertyField(final String pLabel, final String pValue, final boolean pIsReadWrite,
      final Object pDomain, final int pShow)
  {
    super(pLabel, pValue, pIsReadWrite, pDomain, pShow);
  }
}
