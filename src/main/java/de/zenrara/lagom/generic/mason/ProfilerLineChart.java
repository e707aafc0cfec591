package de.zenrara.lagom.generic.mason;

import de.zenrara.lagom.toolbox.gui.DiagramBase;

import sim.display.Controller;
import sim.display.GUIStateXT;
import sim.display.ProbeDisplayHandler;

/**
 * The milliseconds each phase of a step takes, over time.
 */
public class ProfilerLineChart extends DiagramBase {
  /** See {@link DiagramBase}. */
  public ProfilerLineChart(final GUIStateXT pState, final Controller pController, final int pX, final int pY, final boolean pVisible) {
    super(pState, pController, pX, pY, pVisible, "Profiler", ProbeDisplayHandler.Kind.LINE);
  }
}
