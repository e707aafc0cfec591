package de.zenrara.lagom.generic;

import de.zenrara.lagom.exceptions.ParameterParserException;
import de.zenrara.lagom.generic.consumptiontechnology.ConsumptionTechnology;
import de.zenrara.lagom.generic.consumptiontechnology.ConsumptionTechnologyFactory;
import de.zenrara.lagom.generic.initvalues.HouseholdInitValues;
import de.zenrara.lagom.toolbox.ArrayTools;
import de.zenrara.lagom.toolbox.ProbeBase;
import de.zenrara.lagom.toolbox.math.DoubleInterval;

import java.util.List;

/**
 * A household: it works for one firm, pays taxes, saves the unexpected part of its income and
 * spends the rest on the goods as its consumption technology says. Its consumption coefficients
 * mutate and imitate those of households with a higher utility.
 */
public class Household extends ProbeBase {

  private final Foundation foundation;
  private final HouseholdInitValues initValues;
  private final ConsumptionTechnology consumptionTechnology;
  private double[] consumptionCoefficients;
  private Firm employer;
  private double income;
  private double expectedIncome;
  private double savings;
  private double consumption;
  private double tax;
  private double interest;
  private double imports;
  private double utility;

  /**
   * Draws the initial consumption coefficients: 1/n each, varied by the initial mutation and
   * renormalised.
   *
   * @param pFoundation the model
   * @param pNumber the number of the household
   * @param pEmployer the firm the household works for at the start
   */
  public Household(final Foundation pFoundation, final int pNumber, final Firm pEmployer) throws ParameterParserException {
    super("Household", "Household " + (pNumber + 1), new String[] {"income", "consumption", "savings"},
        new String[] {"consumptionCoefficients"});
    foundation = pFoundation;
    initValues = pFoundation.getInitValues().getHousehold();
    consumptionTechnology =
        ConsumptionTechnologyFactory.buildConsumptionTechnologyWithName(initValues.getConsumptionTechnologyName());
    final int lNumSectors = pFoundation.getSectors().size();
    final DoubleInterval lMutation = new DoubleInterval(-initValues.getInitialConsumptionTechnologyMutation(),
        initValues.getInitialConsumptionTechnologyMutation());
    consumptionCoefficients = new double[lNumSectors];
    for (int iGood = 0; iGood < lNumSectors; iGood++) {
      consumptionCoefficients[iGood] = (1.0 + lMutation.getRandomValue(Foundation.getRandomGenerator())) / lNumSectors;
    }
    consumptionCoefficients = ArrayTools.multiplyArray(1.0 / ArrayTools.sumDouble(consumptionCoefficients),
        consumptionCoefficients);
    savings = initValues.getSavings() / pFoundation.getInitValues().getFoundation().getNumberOfHouseholds();
    employer = pEmployer;
    employer.hire();
  }

  /** Sets the income at the start from the employer's wage bill, and expects it after tax. */
  void initIncome() {
    income = employer.getWageBill() / employer.getEmployees();
    expectedIncome = income * (1.0 - foundation.getInitValues().getGovernment().getTaxRate())
        + foundation.getInitValues().getFinancial().getInterestRate() * savings;
  }

  /**
   * Looks at some random firms and moves to the one whose wage bill per head, with this household
   * added, beats its income.
   *
   * @param pFirms all firms
   */
  void searchEmployer(final List<Firm> pFirms) {
    double lBest = income;
    Firm lNewEmployer = null;
    final int lCount = (int) Math.ceil(initValues.getObservedEmployersQuotient() * pFirms.size());
    for (final Firm lFirm : Foundation.sample(pFirms, lCount)) {
      final double lWage = lFirm.getWageBill() / (lFirm.getEmployees() + 1.0);
      if (lFirm != employer && lWage > lBest) {
        lBest = lWage;
        lNewEmployer = lFirm;
      }
    }
    if (lNewEmployer != null) {
      employer.fire();
      lNewEmployer.hire();
      employer = lNewEmployer;
    }
  }

  /**
   * Earns its share of the employer's wage bill, pays tax, gets interest, saves and spends the
   * rest: the import share abroad, the rest at the cheapest of some random firms of each sector.
   *
   * @param pSectorPrices the prices of the sectors
   */
  void consume(final double[] pSectorPrices) {
    income = employer.getWageBill() / employer.getEmployees();
    tax = foundation.getInitValues().getGovernment().getTaxRate() * income;
    interest = foundation.getInitValues().getFinancial().getInterestRate() * savings;
    final double lDisposable = income - tax + interest;
    final double lSaving = Math.max(-savings, initValues.getSavingRate() * (lDisposable - expectedIncome));
    savings += lSaving;
    expectedIncome += initValues.getExpectedIncomeUpdateRate() * (lDisposable - expectedIncome);
    consumption = lDisposable - lSaving;
    imports = foundation.getInitValues().getImportExport().getImportShare() * consumption;
    final double[] lShares = consumptionTechnology.computeDemandShares(consumptionCoefficients, pSectorPrices,
        initValues.getConsumptionElasticity());
    final double[] lQuantities = new double[lShares.length];
    for (final Sector lSector : foundation.getSectors()) {
      final int lGood = lSector.getIndex();
      final int lCount = (int) Math.ceil(initValues.getObservedSuppliersQuotient() * lSector.getFirms().size());
      Firm lCheapest = null;
      for (final Firm lFirm : Foundation.sample(lSector.getFirms(), lCount)) {
        if (lCheapest == null || lFirm.getPrice() < lCheapest.getPrice()) {
          lCheapest = lFirm;
        }
      }
      lQuantities[lGood] = (consumption - imports) * lShares[lGood] / lCheapest.getPrice();
      lCheapest.addDemand(lQuantities[lGood]);
    }
    utility = consumptionTechnology.computeUtility(consumptionCoefficients, lQuantities,
        initValues.getConsumptionElasticity());
  }

  /**
   * Mutates each consumption coefficient within the sector's relative mutation bounds, renormalises
   * them and moves them the imitation factor of the way to those of the other household if its
   * utility is higher.
   *
   * @param pOther a random household
   */
  void adaptConsumptionCoefficients(final Household pOther) {
    for (int iGood = 0; iGood < consumptionCoefficients.length; iGood++) {
      consumptionCoefficients[iGood] *= 1.0 + new DoubleInterval(initValues.getConsumptionTechnologyMutationMin()[iGood],
          initValues.getConsumptionTechnologyMutationMax()[iGood]).getRandomValue(Foundation.getRandomGenerator());
    }
    consumptionCoefficients = ArrayTools.multiplyArray(1.0 / ArrayTools.sumDouble(consumptionCoefficients),
        consumptionCoefficients);
    if (pOther.utility > utility) {
      consumptionCoefficients = ArrayTools.addArrays(consumptionCoefficients, ArrayTools.multiplyArray(
          initValues.getImitationFactor(), ArrayTools.subtractArrays(pOther.consumptionCoefficients, consumptionCoefficients)));
    }
  }

  /** @return the wage income of this step */
  public double getIncome() {
    return income;
  }

  /** @return the spending of this step, imports included */
  public double getConsumption() {
    return consumption;
  }

  /** @return the savings, deposited at the financial sector */
  public double getSavings() {
    return savings;
  }

  /** @return the shares of the goods in the preferences; they sum to 1 */
  public double[] getConsumptionCoefficients() {
    return consumptionCoefficients;
  }

  /** @return the tax paid this step */
  public double getTax() {
    return tax;
  }

  /** @return the interest on the savings received this step */
  public double getInterest() {
    return interest;
  }

  /** @return the spending on imported goods this step */
  public double getImports() {
    return imports;
  }
}
