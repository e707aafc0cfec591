package de.zenrara.lagom.generic.mason;

import de.zenrara.lagom.toolbox.gui.DiagramBase;

import sim.display.Controller;
import sim.display.GUIStateXT;
import sim.display.ProbeDisplayHandler;

/**
 * The current income, consumption and savings of each household as bars.
 */
public class HouseholdBarDiagram extends DiagramBase {
  /** See {@link DiagramBase}. */
  public HouseholdBarDiagram(final GUIStateXT pState, final Controller pController, final int pX, final int pY, final boolean pVisible) {
    super(pState, pController, pX, pY, pVisible, "Household", ProbeDisplayHandler.Kind.BAR);
  }
}
