package de.zenrara.lagom.generic.mason;

import de.zenrara.lagom.toolbox.gui.DiagramBase;

import sim.display.Controller;
import sim.display.GUIStateXT;
import sim.display.ProbeDisplayHandler;

/**
 * The current output, price and employment of each sector as bars.
 */
public class SectorBarDiagram extends DiagramBase {
  /** See {@link DiagramBase}. */
  public SectorBarDiagram(final GUIStateXT pState, final Controller pController, final int pX, final int pY, final boolean pVisible) {
    super(pState, pController, pX, pY, pVisible, "Sector", ProbeDisplayHandler.Kind.BAR);
  }
}
