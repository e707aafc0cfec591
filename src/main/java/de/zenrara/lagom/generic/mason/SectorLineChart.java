package de.zenrara.lagom.generic.mason;

import de.zenrara.lagom.toolbox.gui.DiagramBase;

import sim.display.Controller;
import sim.display.GUIStateXT;
import sim.display.ProbeDisplayHandler;

/**
 * The output, price and employment of each sector over time.
 */
public class SectorLineChart extends DiagramBase {
  /** See {@link DiagramBase}. */
  public SectorLineChart(final GUIStateXT pState, final Controller pController, final int pX, final int pY, final boolean pVisible) {
    super(pState, pController, pX, pY, pVisible, "Sector", ProbeDisplayHandler.Kind.LINE);
  }
}
