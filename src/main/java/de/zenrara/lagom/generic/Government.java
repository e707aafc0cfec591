package de.zenrara.lagom.generic;

import de.zenrara.lagom.toolbox.ProbeBase;

import java.util.List;

/**
 * The government: it collects the households' taxes and spends last step's revenue evenly over
 * the sectors.
 */
public class Government extends ProbeBase {

  private double revenue;
  private double spending;
  private double lastRevenue;

  /**
   * @param pInitialRevenue the revenue spent in the first step
   */
  public Government(final double pInitialRevenue) {
    super("Government", "Government", new String[] {"revenue", "spending"}, new String[] {});
    lastRevenue = pInitialRevenue;
  }

  /**
   * @param pTax the taxes of this step
   * @param pSectors the sectors, each demanding its share of the spending at its price
   */
  void step(final double pTax, final List<Sector> pSectors) {
    revenue = pTax;
    spending = lastRevenue;
    lastRevenue = revenue;
    for (final Sector lSector : pSectors) {
      lSector.addDemand(spending / pSectors.size() / lSector.getPrice());
    }
  }

  /** @return the taxes of this step */
  public double getRevenue() {
    return revenue;
  }

  /** @return the spending of this step: last step's revenue */
  public double getSpending() {
    return spending;
  }
}
