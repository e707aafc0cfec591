package de.zenrara.lagom.generic;

import de.zenrara.lagom.generic.initvalues.GenericInitValues;
import de.zenrara.lagom.generic.productionfunction.ProductionFunctionFactory;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;
import de.zenrara.lagom.toolbox.io.probevalues.ProbeManager;
import de.zenrara.lagom.toolbox.math.RandomGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sim.engine.SimState;
import sim.engine.Steppable;

/**
 * The model: it holds the parameters, builds the agents from them at every start and is the one
 * Steppable on the schedule.
 */
public class Foundation implements Steppable {

  private static final long serialVersionUID = 1L;

  private static RandomGenerator randomGenerator = new RandomGenerator(1);

  /** Constructed first: it registers the production functions that the parameters name. */
  private final ProductionFunctionFactory productionFunctionFactory = new ProductionFunctionFactory();
  private final GenericInitValues initValues = new GenericInitValues();
  private final ProbeManager probeManager;

  private final List<Sector> sectors = new ArrayList<Sector>();
  private final List<Firm> firms = new ArrayList<Firm>();
  private final List<Household> households = new ArrayList<Household>();
  private Government government;
  private FinancialSector financialSector;
  private ImportExport importExport;
  private Emissions emissions;
  /** Only set when the profiler is used. */
  private Profiler profiler;

  /**
   * @param pProbeManager the manager the agents register with as probes
   */
  public Foundation(final ProbeManager pProbeManager) {
    probeManager = pProbeManager;
  }

  /** @return the random numbers of the model */
  public static RandomGenerator getRandomGenerator() {
    return randomGenerator;
  }

  /** @return the manager of all parameters */
  public InitValuesManager getInitValuesManager() {
    return initValues.getInitValuesManager();
  }

  /** @return all parameter objects */
  public GenericInitValues getInitValues() {
    return initValues;
  }

  /** @return whether the milliseconds of each phase are recorded */
  public boolean useProfiler() {
    return initValues.getFoundation().isUseProfiler();
  }

  /** @return the sectors of the current run */
  public List<Sector> getSectors() {
    return sectors;
  }

  /** @return the firms of the current run */
  public List<Firm> getFirms() {
    return firms;
  }

  /** @return the households of the current run */
  public List<Household> getHouseholds() {
    return households;
  }

  /** @return the financial sector of the current run */
  public FinancialSector getFinancialSector() {
    return financialSector;
  }

  /** @return the emissions of the current run */
  public Emissions getEmissions() {
    return emissions;
  }

  /** Reseeds the random numbers of the model from the seed parameter. */
  public void reseed() {
    randomGenerator = new RandomGenerator(initValues.getFoundation().getSeed());
  }

  /**
   * Builds the agents afresh from the current parameters, reseeds the random numbers and registers
   * every agent as probe. Household h starts to work for firm h modulo the number of firms.
   */
  public void buildAgents() throws Exception {
    reseed();
    sectors.clear();
    firms.clear();
    households.clear();
    for (int iSector = 0; iSector < initValues.getFoundation().getNumberOfSectors(); iSector++) {
      final Sector lSector = new Sector(this, iSector);
      sectors.add(lSector);
      for (int iFirm = 0; iFirm < initValues.getFoundation().getFirmsPerSector(); iFirm++) {
        firms.add(new Firm(this, lSector, iFirm));
      }
    }
    double lWageBills = 0.0;
    for (final Firm lFirm : firms) {
      lWageBills += lFirm.getWageBill();
    }
    for (int iHousehold = 0; iHousehold < initValues.getFoundation().getNumberOfHouseholds(); iHousehold++) {
      households.add(new Household(this, iHousehold, firms.get(iHousehold % firms.size())));
    }
    for (final Household lHousehold : households) {
      lHousehold.initIncome();
    }
    government = new Government(initValues.getGovernment().getTaxRate() * lWageBills);
    financialSector = new FinancialSector();
    importExport = new ImportExport(initValues.getImportExport().getExports());
    emissions = new Emissions(initValues.getEmissions().getEmissionIntensity(),
        initValues.getEmissions().getIntensityReduction());
    profiler = useProfiler() ? new Profiler() : null;

    probeManager.clear();
    for (final Sector lSector : sectors) {
      probeManager.addProbe(lSector);
    }
    for (final Firm lFirm : firms) {
      probeManager.addProbe(lFirm);
    }
    for (final Household lHousehold : households) {
      probeManager.addProbe(lHousehold);
    }
    probeManager.addProbe(financialSector);
    probeManager.addProbe(government);
    probeManager.addProbe(importExport);
    probeManager.addProbe(emissions);
    if (profiler != null) {
      probeManager.addProbe(profiler);
    }
  }

  /**
   * One step of the economy: firms produce last step's demand, sectors sum up, households work,
   * save and consume, the government spends, the rest of the world trades, the financial sector
   * holds the savings and the emissions follow from the output. The demand of this step is the
   * output of the next.
   */
  public void step(final SimState pState) {
    final long lSteps = pState.schedule.getSteps();
    if (profiler != null) {
      profiler.startStep();
    }
    for (final Firm lFirm : firms) {
      lFirm.takeDemandAsOutput();
    }
    for (final Firm lFirm : firms) {
      lFirm.produce();
    }
    endPhase(0);
    final double[] lPrices = new double[sectors.size()];
    for (final Sector lSector : sectors) {
      lSector.update();
      lPrices[lSector.getIndex()] = lSector.getPrice();
    }
    endPhase(1);
    for (final Household lHousehold : households) {
      lHousehold.searchEmployer(firms);
    }
    double lTax = 0.0;
    double lImports = 0.0;
    for (final Household lHousehold : households) {
      lHousehold.consume(lPrices);
      lTax += lHousehold.getTax();
      lImports += lHousehold.getImports();
    }
    for (final Household lHousehold : households) {
      lHousehold.adaptConsumptionCoefficients(households.get(randomGenerator.nextInt(households.size())));
    }
    endPhase(2);
    government.step(lTax, sectors);
    endPhase(3);
    importExport.step(lImports, sectors);
    endPhase(4);
    financialSector.step(households);
    endPhase(5);
    emissions.step(sectors, lSteps * initValues.getFoundation().getPeriodLength());
    endPhase(6);
    probeManager.recordStep(lSteps);
  }

  private void endPhase(final int pPhase) {
    if (profiler != null) {
      profiler.endPhase(pPhase);
    }
  }

  /**
   * @param pList the elements to draw from
   * @param pCount the number of elements to draw
   * @return pCount different elements (all if pCount is larger) in random order
   */
  static <T> List<T> sample(final List<T> pList, final int pCount) {
    final List<T> lSample = new ArrayList<T>(pList);
    final int lCount = Math.min(pCount, lSample.size());
    for (int iPos = 0; iPos < lCount; iPos++) {
      Collections.swap(lSample, iPos, iPos + randomGenerator.nextInt(lSample.size() - iPos));
    }
    return lSample.subList(0, lCount);
  }
}
