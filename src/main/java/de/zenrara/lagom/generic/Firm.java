package de.zenrara.lagom.generic;

import de.zenrara.lagom.exceptions.ParameterParserException;
import de.zenrara.lagom.generic.initvalues.FirmInitValues;
import de.zenrara.lagom.generic.productionfunction.ProductionFunction;
import de.zenrara.lagom.generic.productionfunction.ProductionFunctionFactory;
import de.zenrara.lagom.toolbox.ArrayTools;
import de.zenrara.lagom.toolbox.ProbeBase;
import de.zenrara.lagom.toolbox.math.DoubleInterval;

/**
 * A firm of a sector. It produces with the input coefficients of its technique, which it varies
 * through its production function.
 */
public class Firm extends ProbeBase {

  private final Foundation foundation;
  private final Sector productionSector;
  private final ProductionFunction productionFunction;

  private final double initialCirculatingInputCoefficients[];
  private final double initialFixedInputCoefficients[];
  private final double initialLaborInputCoefficient;
  private double circulatingInputCoefficients[];
  private double fixedInputCoefficients[];
  private double laborInputCoefficient;

  private final DoubleInterval[] coefficientMutation;
  private final DoubleInterval laborMutation;
  private final double wage;
  private double demand;
  private double output;
  private double price = 1.0;
  private double wageBill;
  private int employees;

  /**
   * Takes the initial technique of its sector from the firm parameters: column j of the input
   * coefficient matrices for sector j.
   *
   * @param pFoundation the model
   * @param pSector the sector the firm produces for
   * @param pNumber the number of the firm within its sector
   */
  public Firm(final Foundation pFoundation, final Sector pSector, final int pNumber) throws ParameterParserException {
    super("Firm", pSector.getProbeName() + "." + (pNumber + 1),
        new String[] {"output", "price", "employees", "laborInputCoefficient"},
        new String[] {"circulatingInputCoefficients"});
    foundation = pFoundation;
    productionSector = pSector;
    final FirmInitValues lFIV = pFoundation.getInitValues().getFirm();
    final int lNumSectors = lFIV.getInitialLaborInputCoefficient().length;
    initialCirculatingInputCoefficients = new double[lNumSectors];
    initialFixedInputCoefficients = new double[lNumSectors];
    for (int iInput = 0; iInput < lNumSectors; iInput++) {
      initialCirculatingInputCoefficients[iInput] = lFIV.getInitialCirculatingInputCoefficients()[iInput][pSector.getIndex()];
      initialFixedInputCoefficients[iInput] = lFIV.getInitialFixedInputCoefficients()[iInput][pSector.getIndex()];
    }
    initialLaborInputCoefficient = lFIV.getInitialLaborInputCoefficient()[pSector.getIndex()];
    circulatingInputCoefficients = ArrayTools.deepCopy(initialCirculatingInputCoefficients);
    fixedInputCoefficients = ArrayTools.deepCopy(initialFixedInputCoefficients);
    laborInputCoefficient = initialLaborInputCoefficient;
    productionFunction =
        ProductionFunctionFactory.buildProductionFunctionWithName(lFIV.getProductionFunctionName(), this, lNumSectors);
    laborMutation = new DoubleInterval(lFIV.getCoefficientMutationMin(), lFIV.getCoefficientMutationMax());
    coefficientMutation = new DoubleInterval[lNumSectors];
    for (int iInput = 0; iInput < lNumSectors; iInput++) {
      coefficientMutation[iInput] = laborMutation;
    }
    wage = pSector.calcInitWage();
    demand = pFoundation.getInitValues().getSector().getInitialOutput()[pSector.getIndex()]
        / pFoundation.getInitValues().getFoundation().getFirmsPerSector();
    wageBill = wage * laborInputCoefficient * demand;
    pSector.addFirm(this);
  }

  /** Takes last step's demand as this step's output and starts collecting the demand anew. */
  void takeDemandAsOutput() {
    output = demand;
    demand = 0.0;
  }

  /**
   * Sets the price to the unit cost, keeps a mutated technique if it is cheaper, pays the wage bill
   * and demands the intermediate inputs from their sectors.
   */
  void produce() {
    price = unitCost(circulatingInputCoefficients, fixedInputCoefficients, laborInputCoefficient);
    final ProductionFunction.VariatorResults lVariant = productionFunction.mutateCoefficients(coefficientMutation,
        coefficientMutation, laborMutation, circulatingInputCoefficients.length);
    final double lVariantCost = unitCost(lVariant.circulatingInputCoefficientsVariation,
        lVariant.fixedInputCoefficientsVariation, lVariant.laborInputCoefficientVariation);
    if (lVariantCost < price) {
      circulatingInputCoefficients = lVariant.circulatingInputCoefficientsVariation;
      fixedInputCoefficients = lVariant.fixedInputCoefficientsVariation;
      laborInputCoefficient = lVariant.laborInputCoefficientVariation;
      price = lVariantCost;
    }
    wageBill = wage * laborInputCoefficient * output;
    for (final Sector lSector : foundation.getSectors()) {
      final int lInput = lSector.getIndex();
      lSector.addDemand((circulatingInputCoefficients[lInput]
          + productionSector.getInitFixedCapitalDepreciationRate(lInput) * fixedInputCoefficients[lInput]) * output);
    }
  }

  /** @return the cost of one unit of output with the given technique at the current sector prices */
  private double unitCost(final double[] pCirculating, final double[] pFixed, final double pLabor) {
    double lCost = wage * pLabor;
    for (final Sector lSector : foundation.getSectors()) {
      final int lInput = lSector.getIndex();
      lCost += lSector.getPrice()
          * (pCirculating[lInput] + productionSector.getInitFixedCapitalDepreciationRate(lInput) * pFixed[lInput]);
    }
    return lCost;
  }

  /** @param pQuantity a quantity of the firm's good demanded this step */
  void addDemand(final double pQuantity) {
    demand += pQuantity;
  }

  /** A household starts to work for the firm. */
  void hire() {
    employees++;
  }

  /** A household stops working for the firm. */
  void fire() {
    employees--;
  }

  /** @return the output of this step */
  public double getOutput() {
    return output;
  }

  /** @return the price of this step: the unit cost */
  public double getPrice() {
    return price;
  }

  /** @return the number of households working for the firm */
  public double getEmployees() {
    return employees;
  }

  /** @return the wages paid this step: wage x labour coefficient x output */
  public double getWageBill() {
    return wageBill;
  }

  /** @return the sector the firm produces for */
  public Sector getProductionSector() {
    return productionSector;
  }

  /** @return the production function of the firm */
  public ProductionFunction getProductionFunction() {
    return productionFunction;
  }

  /** @return the elasticity of substitution of the CES production functions */
  public double getElasticity() {
    return foundation.getInitValues().getFirm().getElasticity();
  }

  public double[] getInitialCirculatingInputCoefficients() {
    return initialCirculatingInputCoefficients;
  }

  public double[] getInitialFixedInputCoefficients() {
    return initialFixedInputCoefficients;
  }

  public double getInitialLaborInputCoefficient() {
    return initialLaborInputCoefficient;
  }

  public double[] getCirculatingInputCoefficients() {
    return circulatingInputCoefficients;
  }

  public double[] getFixedInputCoefficients() {
    return fixedInputCoefficients;
  }

  public double getLaborInputCoefficient() {
    return laborInputCoefficient;
  }

  /**
   * @param pSector the index of a good
   * @return whether the good is a circulating input of the initial technique
   */
  public boolean isNeededCirculatingCapital(final int pSector) {
    return initialCirculatingInputCoefficients[pSector] > 0.0;
  }

  /**
   * @param pSector the index of a good
   * @return whether the good is a fixed input of the initial technique
   */
  public boolean isNeededFixedCapital(final int pSector) {
    return initialFixedInputCoefficients[pSector] > 0.0;
  }
}
