package de.zenrara.lagom.generic;

import de.zenrara.lagom.toolbox.ProbeBase;

import java.util.List;

/**
 * The financial sector: it holds the households' savings as deposits and pays interest on them.
 */
public class FinancialSector extends ProbeBase {

  private double deposits;
  private double interest;

  /** Records the deposits and the interest paid. */
  public FinancialSector() {
    super("Financial", "Financial Sector", new String[] {"deposits", "interest"}, new String[] {});
  }

  /** @param pHouseholds the households, whose savings are the deposits */
  void step(final List<Household> pHouseholds) {
    deposits = 0.0;
    interest = 0.0;
    for (final Household lHousehold : pHouseholds) {
      deposits += lHousehold.getSavings();
      interest += lHousehold.getInterest();
    }
  }

  /** @return the savings of all households */
  public double getDeposits() {
    return deposits;
  }

  /** @return the interest paid this step */
  public double getInterest() {
    return interest;
  }
}
