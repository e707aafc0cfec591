package de.zenrara.lagom.generic;

import de.zenrara.lagom.toolbox.ProbeBase;

import java.util.List;

/**
 * The emissions of the economy: each sector's output times its emission intensity, which falls
 * by a yearly rate.
 */
public class Emissions extends ProbeBase {

  private final double[] intensity;
  private final double reduction;
  private double emissions;

  /**
   * @param pIntensity the emission intensity of each sector at the start
   * @param pReduction the yearly relative reduction of the intensities
   */
  public Emissions(final double[] pIntensity, final double pReduction) {
    super("Emissions", "Emissions", new String[] {"emissions"}, new String[] {});
    intensity = pIntensity;
    reduction = pReduction;
  }

  /**
   * @param pSectors the sectors
   * @param pYears the years since the start
   */
  void step(final List<Sector> pSectors, final double pYears) {
    emissions = 0.0;
    for (final Sector lSector : pSectors) {
      emissions += intensity[lSector.getIndex()] * Math.pow(1.0 - reduction, pYears) * lSector.getOutput();
    }
  }

  /** @return the emissions of this step */
  public double getEmissions() {
    return emissions;
  }
}
