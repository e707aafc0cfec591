package de.zenrara.lagom.generic.mason;

import de.zenrara.lagom.toolbox.gui.DiagramBase;

import sim.display.Controller;
import sim.display.GUIStateXT;
import sim.display.ProbeDisplayHandler;

/**
 * The deposits and the interest paid by the financial sector over time.
 */
public class FinancialLineChart extends DiagramBase {
  /** See {@link DiagramBase}. */
  public FinancialLineChart(final GUIStateXT pState, final Controller pController, final int pX, final int pY, final boolean pVisible) {
    super(pState, pController, pX, pY, pVisible, "Financial", ProbeDisplayHandler.Kind.LINE);
  }
}
