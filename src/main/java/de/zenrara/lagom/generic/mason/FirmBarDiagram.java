package de.zenrara.lagom.generic.mason;

import de.zenrara.lagom.toolbox.gui.DiagramBase;

import sim.display.Controller;
import sim.display.GUIStateXT;
import sim.display.ProbeDisplayHandler;

/**
 * The current output, price, employees and labour input coefficient of each firm as bars.
 */
public class FirmBarDiagram extends DiagramBase {
  /** See {@link DiagramBase}. */
  public FirmBarDiagram(final GUIStateXT pState, final Controller pController, final int pX, final int pY, final boolean pVisible) {
    super(pState, pController, pX, pY, pVisible, "Firm", ProbeDisplayHandler.Kind.BAR);
  }
}
