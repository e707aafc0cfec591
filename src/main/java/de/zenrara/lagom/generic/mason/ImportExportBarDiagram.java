package de.zenrara.lagom.generic.mason;

import de.zenrara.lagom.toolbox.gui.DiagramBase;

import sim.display.Controller;
import sim.display.GUIStateXT;
import sim.display.ProbeDisplayHandler;

/**
 * The current imports, exports and trade balance as bars.
 */
public class ImportExportBarDiagram extends DiagramBase {
  /** See {@link DiagramBase}. */
  public ImportExportBarDiagram(final GUIStateXT pState, final Controller pController, final int pX, final int pY, final boolean pVisible) {
    super(pState, pController, pX, pY, pVisible, "ImportExport", ProbeDisplayHandler.Kind.BAR);
  }
}
