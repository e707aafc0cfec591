package sim.portrayal;

import de.zenrara.lagom.toolbox.ProbeBase;

import sim.display.GUIState;

/**
 * Shows the properties of a probe; the console titles a detached inspector with the probe's name.
 */
public class ProbeInspector extends SimpleInspector
{
  private static final long serialVersionUID = 1L;

  /**
   * @param pProbe the probe
   * @param pState the GUI state
   */
  public ProbeInspector(final ProbeBase pProbe, final GUIState pState)
  {
    super(pProbe, pState);
  }

  /**
   * @return the name of the probe
   */
  public String getProbeName()
  {
    return ((ProbeBase) object).getProbeName();
  }
}
