/*
 * Holds the parameters that size and pace a simulation: the counts of sectors, firms per sector
 * and households, the start time and period length, the random seed and whether to profile. Only
 * the sector count reaches beyond this object: its setter tells the shared InitValuesManager,
 * while every other setter only stores its value.
 */
package de.zenrara.lagom.generic.initvalues;

import de.zenrara.lagom.annotations.Description;
import de.zenrara.lagom.annotations.InitValue;
import de.zenrara.lagom.annotations.NameInUI;
import de.zenrara.lagom.annotations.Variability;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

@Variability("fixed for each simulation")
public class FoundationInitValues extends InitValuesWithSectors {

  /**
   * Its priority of 1000 is the highest among the shown parameters. Sector names have a priority
   * of 100.
   */
  @InitValue(inspector = "Foundation", posInInspector = 100, priority = 1000)
  @NameInUI("Number of Sectors")
  @Description("The number of sectors, each producing one good")
  private int numberOfSectors = 10;

  /**
   * The firm count is per sector. With the defaults of 10 sectors and 5 firms per sector, there
   * are 50 firms.
   */
  @InitValue(inspector = "Foundation", posInInspector = 200)
  @NameInUI("Firms per Sector")
  @Description("The number of firms in each sector")
  private int firmsPerSector = 5;

  @InitValue(inspector = "Foundation", posInInspector = 300)
  @NameInUI("Number of Households")
  @Description("The number of households")
  private int numberOfHouseholds = 100;

  /**
   * The start time is a double, so steps can be placed at fractional times.
   */
  @InitValue(inspector = "Foundation", posInInspector = 400)
  @NameInUI("Start Time")
  @Description("The time of the first step, e.g. the year")
  private double startTime = 2000;

  /**
   * The period length is the time added for each step. With a start of 2000 and a length of 0.25,
   * the steps fall at 2000, 2000.25 and so on.
   */
  @InitValue(inspector = "Foundation", posInInspector = 500)
  @NameInUI("Period Length")
  @Description("The time one step takes, e.g. 1 for a year or 0.25 for a quarter")
  private double periodLength = 1;

  @InitValue(inspector = "Foundation", posInInspector = 600)
  @NameInUI("Seed")
  @Description("The seed of the random numbers; the same seed gives the same run")
  private int seed = 1;

  /**
   * When this is true, the run records the millisecond timings of the Profiler class for each
   * phase.
   */
  @InitValue(inspector = "Foundation", posInInspector = 700)
  @NameInUI("Use Profiler")
  @Description("Records the milliseconds each phase of a step takes")
  private boolean useProfiler = false;

  FoundationInitValues(final InitValuesManager pIVM) {
    super(pIVM);
  }

  public int getNumberOfSectors() {
    return numberOfSectors;
  }

  /**
   * Resizes every per-sector array and matrix of all parameter objects.
   */
  public void setNumberOfSectors(final int pNumberOfSectors) {
    // The count is stored before the manager is notified. The same notification call is made once
    // by GenericInitValues with the default of 10.
    numberOfSectors = pNumberOfSectors;
    initValuesManager.numSectorsChanged(pNumberOfSectors);
  }

  public int getFirmsPerSector() {
    return firmsPerSector;
  }

  public void setFirmsPerSector(final int pFirmsPerSector) {
    firmsPerSector = pFirmsPerSector;
  }

  public int getNumberOfHouseholds() {
    return numberOfHouseholds;
  }

  public void setNumberOfHouseholds(final int pNumberOfHouseholds) {
    numberOfHouseholds = pNumberOfHouseholds;
  }

  public double getStartTime() {
    return startTime;
  }

  public void setStartTime(final double pStartTime) {
    startTime = pStartTime;
  }

  public double getPeriodLength() {
    return periodLength;
  }

  public void setPeriodLength(final double pPeriodLength) {
    periodLength = pPeriodLength;
  }

  public int getSeed() {
    return seed;
  }

  public void setSeed(final int pSeed) {
    seed = pSeed;
  }

  public boolean isUseProfiler() {
    return useProfiler;
  }

  public void setUseProfiler(final boolean pUseProfiler) {
    useProfiler = pUseProfiler;
  }
}
