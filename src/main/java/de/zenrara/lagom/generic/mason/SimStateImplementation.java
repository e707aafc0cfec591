package de.zenrara.lagom.generic.mason;

import de.zenrara.lagom.generic.Foundation;

import java.io.File;

import sim.display.SimStateXT;

/**
 * The simulation state of the model: it holds the {@link Foundation}.
 */
public class SimStateImplementation extends SimStateXT {

  private static final long serialVersionUID = 1L;

  private final Foundation foundation = new Foundation(getProbeManager());

  public SimStateImplementation(final long pSeed) {
    super(pSeed);
  }

  /** @return the model */
  public Foundation getFoundation() {
    return foundation;
  }

  /** Builds the agents afresh from the parameters and schedules the model once per period. */
  @Override
  public void start() {
    super.start();
    try {
      foundation.buildAgents();
    } catch (final Exception e) {
      throw new RuntimeException(e);
    }
    schedule.scheduleRepeating(foundation);
  }

  /** Flushes and closes the results files. */
  @Override
  public void finish() {
    super.finish();
    getProbeManager().finish();
  }

  @Override
  public void readInitValuesFromCSV(final File pFile) throws Exception {
    foundation.getInitValuesManager().readInitValuesFromCSV(pFile.getPath());
  }

  @Override
  public void writeInitValuesToCSV(final File pFile) throws Exception {
    foundation.getInitValuesManager().writeInitValuesToCSV(pFile.getPath());
  }

  @Override
  public int getSeed() {
    return foundation.getInitValues().getFoundation().getSeed();
  }

  @Override
  public void setSeed(final int pSeed) {
    foundation.getInitValues().getFoundation().setSeed(pSeed);
    foundation.reseed();
  }

  @Override
  public double getStartTime() {
    return foundation.getInitValues().getFoundation().getStartTime();
  }

  @Override
  public double getPeriodLength() {
    return foundation.getInitValues().getFoundation().getPeriodLength();
  }
}
