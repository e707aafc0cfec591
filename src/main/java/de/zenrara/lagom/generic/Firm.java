package de.zenrara.lagom.generic;

import de.zenrara.lagom.exceptions.ParameterParserException;
import de.zenrara.lagom.generic.initvalues.FirmInitValues;
import de.zenrara.lagom.generic.productionfunction.ProductionFunction;
import de.zenrara.lagom.generic.productionfunction.ProductionFunctionFactory;
import de.zenrara.lagom.toolbox.ArrayTools;
import de.zenrara.lagom.toolbox.ProbeBase;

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

  /**
   * Takes the initial technique of its sector from the firm parameters: column j of the input
   * coefficient matrices for sector j.
   *
   * @param pFoundation the model
   * @param pSector the sector the firm produces for
   * @param pNumber the number of the firm within its sector
   */
  public Firm(final Foundation pFoundation, final Sector pSector, final int pNumber) throws ParameterParserException {
    super("Firm", pSector.getProbeName() + "." + (pNumber + 1), new String[] {}, new String[] {});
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
