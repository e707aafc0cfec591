package sim.portrayal;

import de.zenrara.lagom.toolbox.ProbeBase;

import sim.display.GUIState;

/** TODO */
public class ProbeInspector extends SimpleInspector
{
  private static final long serialVersionUID = 1L;

  public ProbeInspector(final ProbeBase pProbe, final GUIState pState)
  {
    super(pProbe, pState);
  }

  public String getProbeName()
  {
    return ((ProbeBase) object).getProbeName();
  }
}
