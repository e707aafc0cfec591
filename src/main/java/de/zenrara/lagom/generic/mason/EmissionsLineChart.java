/*
 * Shows the emissions over time as a line chart.
 */
package de.zenrara.lagom.generic.mason;

import de.zenrara.lagom.toolbox.gui.DiagramBase;

import sim.display.Controller;
import sim.display.GUIStateXT;
import sim.display.ProbeDisplayHandler;

/**
 * The emissions over time.
 */
public class EmissionsLineChart extends DiagramBase {
  /** See {@link DiagramBase}. */
  public EmissionsLineChart(final GUIStateXT pState, final Controller pController, final int pX, final int pY, final boolean pVisible) {
    // Only a title and the LINE kind are passed here. All window setup and drawing is left to
    // DiagramBase.
    super(pState, pController, pX, pY, pVisible, "Emissions", ProbeDisplayHandler.Kind.LINE);
  }
}
