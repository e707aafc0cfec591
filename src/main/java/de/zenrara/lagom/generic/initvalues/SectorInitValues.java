/*
 * Holds the per-sector data the sectors start from: their names, the depreciation rate of each
 * good used as fixed capital, the initial wage and the initial output. Sector reads the names for
 * its probe label and also reads the depreciation rates and wages by index. setArrayValues resets
 * all four arrays to defaults.
 */
package de.zenrara.lagom.generic.initvalues;

import de.zenrara.lagom.annotations.Description;
import de.zenrara.lagom.annotations.InitValue;
import de.zenrara.lagom.annotations.MatrixDescription;
import de.zenrara.lagom.annotations.NameInUI;
import de.zenrara.lagom.annotations.Variability;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

@Variability("fixed for each simulation")
public class SectorInitValues extends InitValuesWithSectors {

  /**
   * Its priority of 100 is below the 1000 given to the number of sectors.
   */
  @InitValue(inspector = "Sector", posInInspector = 100, priority = 100)
  @NameInUI("Sector Names")
  @Description("The names of the sectors")
  private String sectorNames[];

  @InitValue(inspector = "Sector", posInInspector = 200)
  @MatrixDescription(rowNames = "getSectorNames")
  @NameInUI("Fixed Capital Depreciation Rate")
  @Description("The share of each good used as fixed capital that wears out in a step")
  private double fixedCapitalDepreciationRate[];

  /**
   * The initial wage and initial output sit under the Data inspector, apart from the Sector
   * inspector above.
   */
  @InitValue(inspector = "Data", posInInspector = 100)
  @MatrixDescription(rowNames = "getSectorNames")
  @NameInUI("Initial Wage")
  @Description("The wage per unit of labour in each sector at the start")
  private double initialWage[];

  @InitValue(inspector = "Data", posInInspector = 200)
  @MatrixDescription(rowNames = "getSectorNames")
  @NameInUI("Initial Output")
  @Description("The output of each sector at the start")
  private double initialOutput[];

  SectorInitValues(final InitValuesManager pIVM) {
    super(pIVM);
  }

  /**
   * Names the sectors "Sector 1" and so on, and fills the arrays with their defaults.
   */
  @Override
  public void setArrayValues() {
    // The names are numbered from 1, so with numSectors = 3 they are "Sector 1", "Sector 2" and
    // "Sector 3". Each call replaces any names set before with these defaults.
    final String lNames[] = new String[numSectors];
    for (int iSector = 0; iSector < numSectors; iSector++) {
      lNames[iSector] = "Sector " + (iSector + 1);
    }
    // The name array goes through the overriding setter, so the base class receives it as well.
    setSectorNames(lNames);
    // The defaults are a depreciation rate of 0.1, a wage of 1.0 and an output of 10.0 for each
    // sector.
    fixedCapitalDepreciationRate = createArray(0.1);
    initialWage = createArray(1.0);
    initialOutput = createArray(10.0);
  }

  @Override
  public void setSectorNames(final String pNames[]) {
    // The field is set first and then the base class is given the same array. This keeps both
    // copies in step.
    sectorNames = pNames;
    super.setSectorNames(pNames);
  }

  public double[] getFixedCapitalDepreciationRate() {
    return fixedCapitalDepreciationRate;
  }

  public void setFixedCapitalDepreciationRate(final double[] pFixedCapitalDepreciationRate) {
    fixedCapitalDepreciationRate = pFixedCapitalDepreciationRate;
  }

  public double[] getInitialWage() {
    return initialWage;
  }

  public void setInitialWage(final double[] pInitialWage) {
    initialWage = pInitialWage;
  }

  public double[] getInitialOutput() {
    return initialOutput;
  }

  public void setInitialOutput(final double[] pInitialOutput) {
    initialOutput = pInitialOutput;
  }
}
