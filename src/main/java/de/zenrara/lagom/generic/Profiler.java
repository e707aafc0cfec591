package de.zenrara.lagom.generic;

import de.zenrara.lagom.toolbox.ProbeBase;

/**
 * Records how many milliseconds each phase of the last step took.
 */
public class Profiler extends ProbeBase {

  /** The phases of a step, in their order; each is a recorded variable. */
  static final String[] PHASES = {"firms", "sectors", "households", "government", "importExport", "financial",
      "emissions"};

  private final double[] milliseconds = new double[PHASES.length];
  private long phaseStart;

  /** Records one scalar per phase. */
  public Profiler() {
    super("Profiler", "Profiler", PHASES, new String[] {});
  }

  /** Starts timing the first phase. */
  void startStep() {
    phaseStart = System.nanoTime();
  }

  /** @param pPhase the index of the phase that just ended; the next one starts */
  void endPhase(final int pPhase) {
    final long lNow = System.nanoTime();
    milliseconds[pPhase] = (lNow - phaseStart) / 1.0e6;
    phaseStart = lNow;
  }

  /** @return milliseconds of the firm phase */
  public double getFirms() {
    return milliseconds[0];
  }

  /** @return milliseconds of the sector phase */
  public double getSectors() {
    return milliseconds[1];
  }

  /** @return milliseconds of the household phase */
  public double getHouseholds() {
    return milliseconds[2];
  }

  /** @return milliseconds of the government phase */
  public double getGovernment() {
    return milliseconds[3];
  }

  /** @return milliseconds of the import/export phase */
  public double getImportExport() {
    return milliseconds[4];
  }

  /** @return milliseconds of the financial phase */
  public double getFinancial() {
    return milliseconds[5];
  }

  /** @return milliseconds of the emissions phase */
  public double getEmissions() {
    return milliseconds[6];
  }
}
