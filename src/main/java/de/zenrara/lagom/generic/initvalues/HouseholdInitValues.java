/*
 * Holds the household parameters for one simulation run; each field carries @InitValue so that the
 * InitValuesManager passed to the constructor can place it in an inspector tab. The consumption
 * technology is kept both as an index and as a name. Each setter derives one from the other by
 * walking ConsumptionTechnologyFactory's name list, so the order of that list defines the indexes.
 * The per-sector mutation bounds are arrays sized by the inherited sector count, each paired with
 * a scalar default: setting the default refills the array, and setting the array updates the
 * default when all its entries agree. validate rejects the run when the name lookup has failed.
 */
package de.zenrara.lagom.generic.initvalues;

import de.zenrara.lagom.annotations.Description;
import de.zenrara.lagom.annotations.InitValue;
import de.zenrara.lagom.annotations.MatrixDescription;
import de.zenrara.lagom.annotations.NameInUI;
import de.zenrara.lagom.annotations.Variability;
import de.zenrara.lagom.exceptions.ValueValidationException;
import de.zenrara.lagom.generic.consumptiontechnology.ConsumptionTechnologyFactory;
import de.zenrara.lagom.toolbox.ArrayTools;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import net.sf.oval.constraint.NotNegative;

@Variability("fixed for each simulation")
public class HouseholdInitValues extends InitValuesWithSectors implements Serializable {

  /**
   * Sentinel for a failed name lookup. It is negative, so it can never equal a list position
   * (positions start at 0), and validate tests for exactly this value.
   */
  private final static int UNKNOWN_CONSUMPTION_TECHNOLOGY = -1;

  // Parameter fields

  @InitValue(inspector = "Household", posInInspector = 200)
  @NameInUI("Employers Sampling Rate")
  @Description("The number of speculative applications a household sends to firms is calculated by multiplying the number of firms with this quotient")
  private double observedEmployersQuotient = 0.1;

  @InitValue(inspector = "Household", posInInspector = 100)
  @NameInUI("Suppliers Sampling Rate")
  @Description("The number of observed suppliers for a sector's good is calculated by multiplying the number of firms in the supplying sector with this quotient")
  private double observedSuppliersQuotient = 1.0;

  @InitValue(inspector = "Household", posInInspector = 700)
  @NameInUI("Savings Rate")
  @Description("The share of unexpected income the household saves")
  private double savingRate = 0.1;

  @InitValue(inspector = "Data", posInInspector = 601)
  @NameInUI("savings")
  @Description("The total amount of savings")
  private double savings = 0.0;

  // Consumption technology fields

  @InitValue(inspector = "Data", posInInspector = 103)
  @NameInUI("Consumption Elasticity of Substitution")
  @Description("The elasticity of substitution between consumption goods")
  private double consumptionElasticity = 2.0;

  /**
   * Position of the chosen technology in ConsumptionTechnologyFactory's name list. It starts at
   * the sentinel and stays there until a name setter finds a match, so a new object passes
   * validate only because the constructor resolves the default name.
   */
  @NotNegative
  @InitValue(inspector = "Household", posInInspector = 4000, readOnly = true)
  @NameInUI("Consumption Technology")
  @Description("The 'consumption technology' determines the preference structure")
  private int consumptionTechnology = UNKNOWN_CONSUMPTION_TECHNOLOGY; // serves as signal value (no 'unknown' value available)
  /**
   * Kept alongside the index, but getConsumptionTechnologyName does not return this field; it
   * recomputes the name from the index.
   */
  @InitValue
  private String consumptionTechnologyName = ConsumptionTechnologyFactory.getDefaultConsumptionTechnologyName();

  /**
   * One lower bound per sector. It stays null until setArrayValues or a setter assigns it, and it
   * is rebuilt with the new length whenever numSectorsChanged is called on this object.
   */
  @InitValue(inspector = "Household", posInInspector = 1010, exclude = "defaultConsumptionTechnologyMutationMin")
  @MatrixDescription(rowNames = "getSectorNames")
  @NameInUI("Consumption Coefficients Mutation Lower Bound")
  @Description("The lower bound of the consumption coefficients' mutation interval")
  private double consumptionTechnologyMutationMin[];
  /**
   * Scalar partner of the array above; the two fields name each other in exclude, and
   * setDefaultConsumptionTechnologyMutationMin refills the array from this value.
   */
  @InitValue(readOnly = true, exclude = "consumptionTechnologyMutationMin")
  private double defaultConsumptionTechnologyMutationMin = -0.05;

  /**
   * Upper bounds per sector, handled like the lower bounds: null until first assigned and rebuilt
   * when the sector count changes.
   */
  @InitValue(inspector = "Household", posInInspector = 1011, exclude = "defaultConsumptionTechnologyMutationMax")
  @MatrixDescription(rowNames = "getSectorNames")
  @NameInUI("Consumption Coefficients Mutation Upper Bound")
  @Description("The upper bound of the consumption coefficients' mutation interval")
  private double consumptionTechnologyMutationMax[];
  @InitValue(readOnly = true, exclude = "consumptionTechnologyMutationMax")
  private double defaultConsumptionTechnologyMutationMax = 0.05;

  @InitValue(inspector = "Household", posInInspector = 1000)
  @NameInUI("Initial Consumption Coefficients Mutation")
  @Description("The initial consumption coefficients are variated maximally by this factor")
  private double initialConsumptionTechnologyMutation = 0.05;

  @InitValue(inspector = "Household", posInInspector = 1000)
  @NameInUI("Technology Imitation Factor")
  @Description("When a household imitates the consumption coefficients of another household, the Imitation Factor determines the level of imitation (1 equals full imitation)")
  private double imitationFactor = 0.5d;

  @InitValue(inspector = "Household", posInInspector = 800)
  @NameInUI("expected income change rate")
  @Description("expected income change rate")
  private double expectedIncomeUpdateRate = 0.25;

  /**
   * Java runs the field initializers only after super(pIVM) returns, so consumptionTechnologyName
   * already holds the factory default here; passing it through the setter moves the index from -1
   * to that name's position.
   */
  HouseholdInitValues(final InitValuesManager pIVM) {
    super(pIVM);
    // explicitly set consumption Technology name
    setConsumptionTechnologyName(consumptionTechnologyName);
  }

  /**
   * Called from numSectorsChanged after the shared sector count changes. Each default goes back
   * through its setter, which builds a new array of the new length, so per-sector values that
   * differed are replaced by the scalar. Example: with 12 sectors and a default of -0.05, the
   * lower-bound array becomes 12 entries of -0.05.
   */
  @Override
  public void setArrayValues() {
    setDefaultConsumptionTechnologyMutationMin(defaultConsumptionTechnologyMutationMin);
    setDefaultConsumptionTechnologyMutationMax(defaultConsumptionTechnologyMutationMax);
  }

  @Override
  public void validate(final List<String> pWarnings) throws ValueValidationException {
    // Only the value set by a failed name lookup is caught here; an index past the end of the list is
    // not.
    if (consumptionTechnology == UNKNOWN_CONSUMPTION_TECHNOLOGY)
    {
      throw new ValueValidationException("Unknown Consumption Technology"); //TODO output values that are unknown?
    }
  }

  public double getObservedEmployersQuotient() {
    return observedEmployersQuotient;
  }

  public void setObservedEmployersQuotient(final double pObservedEmployersQuotient) {
    observedEmployersQuotient = pObservedEmployersQuotient;
  }

  public double getObservedSuppliersQuotient() {
    return observedSuppliersQuotient;
  }

  public void setObservedSuppliersQuotient(final double pObservedSuppliersQuotient) {
    observedSuppliersQuotient = pObservedSuppliersQuotient;
  }

  public double getSavingRate() {
    return savingRate;
  }

  public void setSavingRate(final double pSavingRate) {
    savingRate = pSavingRate;
  }

  /**
   * Copies the factory's names into a new list in iteration order, the same order the index
   * setters count through, so position i in this list is technology index i.
   */
  public List<String> domConsumptionTechnology() {
    final LinkedList<String> lNames = new LinkedList<String>();
    for (final String lName : ConsumptionTechnologyFactory.getConsumptionTechnologiesNames()) {
      lNames.add(lName);
    }
    return lNames;
  }

  public int getConsumptionTechnology() {
    return consumptionTechnology;
  }

  /**
   * Stores the index, then walks the names, assigning each one and stopping right after the entry
   * at the index. Example: with names A, B, C and index 1, A is assigned (count 0), then B (count
   * -1), and the loop breaks, leaving B. An index past the end leaves the last name, and -1 leaves
   * the first.
   */
  public void setConsumptionTechnology(final int pConsumptionTechnology) {
    consumptionTechnology = pConsumptionTechnology;
    int lCount = pConsumptionTechnology;
    for (final String lName : ConsumptionTechnologyFactory.getConsumptionTechnologiesNames()) {
      consumptionTechnologyName = lName;
      if (--lCount < 0)
      {
        break;
      }
    }
  }

  /**
   * Counts the index down to zero while walking the list. For -1 or an index beyond the list the
   * loop ends without a match; the assert then fails when assertions are on (the GUI launcher
   * enables them by default), and otherwise the fallback text is returned.
   */
  public String getConsumptionTechnologyName() {
    int lIndex = consumptionTechnology;
    for (final String lName : ConsumptionTechnologyFactory.getConsumptionTechnologiesNames()) {
      if (lIndex == 0) {
        return lName;
      }
      lIndex--;
    }
    assert false;
    return "ConsumptionTechnology unknown";
  }

  /**
   * Stores the name as given, then sets the index to the position of the first equal entry, or to
   * the sentinel when none matches. A null name never matches, because equals is called on the
   * list entries. Example: with names A, B, C, the name "C" gives index 2.
   */
  public void setConsumptionTechnologyName(final String pName) {
    consumptionTechnologyName = pName;
    int lIndex = 0;
    for (final String lName : ConsumptionTechnologyFactory.getConsumptionTechnologiesNames()) {
      if (lName.equals(pName)) {
        // found
        consumptionTechnology = lIndex;
        return;
      }
      lIndex++;
    }
    // not found
    consumptionTechnology = UNKNOWN_CONSUMPTION_TECHNOLOGY;
  }

  public double[] getConsumptionTechnologyMutationMin() {
    return consumptionTechnologyMutationMin;
  }

  /**
   * Stores the caller's array reference, then moves the scalar default to the array's common value
   * when checkForDefault finds one; an array with mixed values keeps the previous default.
   */
  public void setConsumptionTechnologyMutationMin(final double[] pConsumptionTechnologyMutationMin) {
    consumptionTechnologyMutationMin = pConsumptionTechnologyMutationMin;
    defaultConsumptionTechnologyMutationMin = checkForDefault(defaultConsumptionTechnologyMutationMin,
            pConsumptionTechnologyMutationMin);
  }

  /**
   * Computes the default from the array through ArrayTools instead of returning the stored scalar;
   * checkForDefault treats a NaN from this same call as meaning that the entries differ.
   */
  public double getDefaultConsumptionTechnologyMutationMin() {
    return ArrayTools.allElementsHaveSameValue(consumptionTechnologyMutationMin);
  }

  /**
   * Sets the scalar and replaces the current array with numSectors copies of the new value,
   * discarding any per-sector values.
   */
  public void setDefaultConsumptionTechnologyMutationMin(final double pDefaultConsumptionTechnologyMutationMin) {
    defaultConsumptionTechnologyMutationMin = pDefaultConsumptionTechnologyMutationMin;
    consumptionTechnologyMutationMin = createArray(defaultConsumptionTechnologyMutationMin);
  }

  public double[] getConsumptionTechnologyMutationMax() {
    return consumptionTechnologyMutationMax;
  }

  /**
   * Same pairing as the lower bound: store the array, then adopt its common value as the default
   * if it has one.
   */
  public void setConsumptionTechnologyMutationMax(final double[] pConsumptionTechnologyMutationMax) {
    consumptionTechnologyMutationMax = pConsumptionTechnologyMutationMax;
    defaultConsumptionTechnologyMutationMax = checkForDefault(defaultConsumptionTechnologyMutationMax,
            pConsumptionTechnologyMutationMax);
  }

  public double getDefaultConsumptionTechnologyMutationMax() {
    return ArrayTools.allElementsHaveSameValue(consumptionTechnologyMutationMax);
  }

  /**
   * Refills every sector's upper bound with the new value.
   */
  public void setDefaultConsumptionTechnologyMutationMax(final double pDefaultConsumptionTechnologyMutationMax) {
    defaultConsumptionTechnologyMutationMax = pDefaultConsumptionTechnologyMutationMax;
    consumptionTechnologyMutationMax = createArray(defaultConsumptionTechnologyMutationMax);
  }

  public double getInitialConsumptionTechnologyMutation() {
    return initialConsumptionTechnologyMutation;
  }

  public void setInitialConsumptionTechnologyMutation(final double pInitialConsumptionTechnologyMutation) {
    initialConsumptionTechnologyMutation = pInitialConsumptionTechnologyMutation;
  }

  public double getImitationFactor() {
    return imitationFactor;
  }

  public void setImitationFactor(final double pImitationFactor) {
    imitationFactor = pImitationFactor;
  }

  public double getConsumptionElasticity() {
    return consumptionElasticity;
  }

  public void setConsumptionElasticity(final double pConsumptionElasticity) {
    consumptionElasticity = pConsumptionElasticity;
  }

  public double getExpectedIncomeUpdateRate() {
    return expectedIncomeUpdateRate;
  }

  public double getSavings() {
    return savings;
  }

  public void setSavings(final double pSavings) {
    savings = pSavings;
  }

  public void setExpectedIncomeUpdateRate(final double pExpectedIncomeUpdateRate) {
    expectedIncomeUpdateRate = pExpectedIncomeUpdateRate;
  }
}
