/*
 * Holds the parameters firms start from. These are the name of their production function, the
 * elasticity for the CES functions, three sets of initial input coefficients and the bounds by
 * which a coefficient may change when a firm tries a new technique. setArrayValues fills the
 * per-sector coefficients with defaults, and validate checks the chosen production function
 * against the names that ProductionFunctionFactory knows.
 */
package de.zenrara.lagom.generic.initvalues;

import de.zenrara.lagom.annotations.Description;
import de.zenrara.lagom.annotations.InitValue;
import de.zenrara.lagom.annotations.MatrixDescription;
import de.zenrara.lagom.annotations.NameInUI;
import de.zenrara.lagom.annotations.Variability;
import de.zenrara.lagom.exceptions.ValueValidationException;
import de.zenrara.lagom.generic.productionfunction.ProductionFunctionFactory;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

import java.util.List;

@Variability("fixed for each simulation")
public class FirmInitValues extends InitValuesWithSectors {

  /**
   * The default name comes from ProductionFunctionFactory, so it matches one of that factory's
   * names. A name set later is checked only in validate.
   */
  @InitValue(inspector = "Firm", posInInspector = 100)
  @NameInUI("Production Function")
  @Description("The name of the production function of the firms")
  private String productionFunctionName = ProductionFunctionFactory.getDefaultProductionFunctionName();

  /**
   * A single elasticity is shared by all firms. Per the description it matters only to the CES
   * production functions.
   */
  @InitValue(inspector = "Firm", posInInspector = 200)
  @NameInUI("Elasticity of Substitution")
  @Description("The elasticity of substitution between the inputs of the CES production functions")
  private double elasticity = 0.5;

  /**
   * The row is the good used up and the column is the using sector. Entry [2][0] is the amount of
   * good 2 that sector 0 uses per unit of its output.
   */
  @InitValue(inspector = "Firm", posInInspector = 300)
  @MatrixDescription(rowNames = "getSectorNames", columnNames = "getSectorNames")
  @NameInUI("Initial Circulating Input Coefficients")
  @Description("The amount of each good (row) used up per unit of output of each sector (column)")
  private double initialCirculatingInputCoefficients[][];

  /**
   * This matrix has the same row and column orientation as the circulating matrix, but it holds
   * fixed capital. How fast that capital wears out is set per good in SectorInitValues.
   */
  @InitValue(inspector = "Firm", posInInspector = 400)
  @MatrixDescription(rowNames = "getSectorNames", columnNames = "getSectorNames")
  @NameInUI("Initial Fixed Input Coefficients")
  @Description("The amount of each good (row) held as fixed capital per unit of output of each sector (column)")
  private double initialFixedInputCoefficients[][];

  /**
   * This array holds one labour coefficient per sector.
   */
  @InitValue(inspector = "Firm", posInInspector = 500)
  @MatrixDescription(rowNames = "getSectorNames")
  @NameInUI("Initial Labour Input Coefficient")
  @Description("The labour needed per unit of output in each sector")
  private double initialLaborInputCoefficient[];

  /**
   * The lower and upper bounds are relative changes. By the description, with -0.05 and 0.05 a
   * coefficient of 0.5 may move to anywhere between 0.475 and 0.525. Neither validate nor the
   * setters compare the two bounds.
   */
  @InitValue(inspector = "Firm", posInInspector = 600)
  @NameInUI("Coefficient Mutation Lower Bound")
  @Description("The lower bound of the relative change of an input coefficient when a firm tries a new technique")
  private double coefficientMutationMin = -0.05;

  @InitValue(inspector = "Firm", posInInspector = 700)
  @NameInUI("Coefficient Mutation Upper Bound")
  @Description("The upper bound of the relative change of an input coefficient when a firm tries a new technique")
  private double coefficientMutationMax = 0.05;

  FirmInitValues(final InitValuesManager pIVM) {
    super(pIVM);
  }

  @Override
  public void setArrayValues() {
    // The defaults are 0.03 for every circulating entry, 0.2 for every fixed entry and 0.5 for
    // labour. They are created through the base class's createMatrix and createArray.
    initialCirculatingInputCoefficients = createMatrix(0.03);
    initialFixedInputCoefficients = createMatrix(0.2);
    initialLaborInputCoefficient = createArray(0.5);
  }

  @Override
  public void validate(final List<String> pWarnings) throws ValueValidationException {
    if (!ProductionFunctionFactory.getProductionFunctionsNames().contains(productionFunctionName)) {
      throw new ValueValidationException("Unknown Production Function: " + productionFunctionName);
    }
  }

  public String getProductionFunctionName() {
    return productionFunctionName;
  }

  public void setProductionFunctionName(final String pProductionFunctionName) {
    productionFunctionName = pProductionFunctionName;
  }

  public double getElasticity() {
    return elasticity;
  }

  public void setElasticity(final double pElasticity) {
    elasticity = pElasticity;
  }

  public double[][] getInitialCirculatingInputCoefficients() {
    return initialCirculatingInputCoefficients;
  }

  public void setInitialCirculatingInputCoefficients(final double[][] pCoefficients) {
    // The setter keeps a reference to the given array rather than a copy. Later changes to that
    // array therefore show up here.
    initialCirculatingInputCoefficients = pCoefficients;
  }

  public double[][] getInitialFixedInputCoefficients() {
    return initialFixedInputCoefficients;
  }

  public void setInitialFixedInputCoefficients(final double[][] pCoefficients) {
    initialFixedInputCoefficients = pCoefficients;
  }

  public double[] getInitialLaborInputCoefficient() {
    return initialLaborInputCoefficient;
  }

  public void setInitialLaborInputCoefficient(final double[] pCoefficients) {
    initialLaborInputCoefficient = pCoefficients;
  }

  public double getCoefficientMutationMin() {
    return coefficientMutationMin;
  }

  public void setCoefficientMutationMin(final double pCoefficientMutationMin) {
    coefficientMutationMin = pCoefficientMutationMin;
  }

  public double getCoefficientMutationMax() {
    return coefficientMutationMax;
  }

  public void setCoefficientMutationMax(final double pCoefficientMutationMax) {
    coefficientMutationMax = pCoefficientMutationMax;
  }
}
