package de.zenrara.lagom.generic.mason;

import de.zenrara.lagom.toolbox.gui.DiagramBase;

import sim.display.Controller;
import sim.display.GUIStateXT;
import sim.display.ProbeDisplayHandler;

/**
 * The consumption coefficients of each household, one bar per good.
 */
public class HouseholdVectorDiagram extends DiagramBase {
  /** See {@link DiagramBase}. */
  public HouseholdVectorDiagram(final GUIStateXT pState, final Controller pController, final int pX, final int pY, final boolean pVisible) {
    super(pState, pController, pX, pY, pVisible, "Household", ProbeDisplayHandler.Kind.VECTOR);
  }
}
