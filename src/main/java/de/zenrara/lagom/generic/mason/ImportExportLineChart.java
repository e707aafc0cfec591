package de.zenrara.lagom.generic.mason;

import de.zenrara.lagom.toolbox.gui.DiagramBase;

import sim.display.Controller;
import sim.display.GUIStateXT;
import sim.display.ProbeDisplayHandler;

/**
 * The imports, exports and trade balance over time.
 */
public class ImportExportLineChart extends DiagramBase {
  /** See {@link DiagramBase}. */
  public ImportExportLineChart(final GUIStateXT pState, final Controller pController, final int pX, final int pY, final boolean pVisible) {
    super(pState, pController, pX, pY, pVisible, "ImportExport", ProbeDisplayHandler.Kind.LINE);
  }
}
