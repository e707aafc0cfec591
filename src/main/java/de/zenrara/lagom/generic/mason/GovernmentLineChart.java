package de.zenrara.lagom.generic.mason;

import de.zenrara.lagom.toolbox.gui.DiagramBase;

import sim.display.Controller;
import sim.display.GUIStateXT;
import sim.display.ProbeDisplayHandler;

/**
 * The revenue and spending of the government over time.
 */
public class GovernmentLineChart extends DiagramBase {
  /** See {@link DiagramBase}. */
  public GovernmentLineChart(final GUIStateXT pState, final Controller pController, final int pX, final int pY, final boolean pVisible) {
    super(pState, pController, pX, pY, pVisible, "Government", ProbeDisplayHandler.Kind.LINE);
  }
}
