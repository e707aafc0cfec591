package de.zenrara.lagom.generic.mason;

import de.zenrara.lagom.toolbox.gui.DiagramBase;

import sim.display.Controller;
import sim.display.GUIStateXT;
import sim.display.ProbeDisplayHandler;

/**
 * The circulating input coefficients of each firm, one bar per input.
 */
public class FirmVectorDiagram extends DiagramBase {
  /** See {@link DiagramBase}. */
  public FirmVectorDiagram(final GUIStateXT pState, final Controller pController, final int pX, final int pY, final boolean pVisible) {
    super(pState, pController, pX, pY, pVisible, "Firm", ProbeDisplayHandler.Kind.VECTOR);
  }
}
