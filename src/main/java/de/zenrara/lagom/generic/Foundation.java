package de.zenrara.lagom.generic;

import de.zenrara.lagom.generic.initvalues.GenericInitValues;
import de.zenrara.lagom.generic.productionfunction.ProductionFunctionFactory;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;
import de.zenrara.lagom.toolbox.io.probevalues.ProbeManager;
import de.zenrara.lagom.toolbox.math.RandomGenerator;

import java.util.LinkedList;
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

  private final List<Sector> sectors = new LinkedList<Sector>();
  private final List<Firm> firms = new LinkedList<Firm>();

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

  /**
   * Builds the agents afresh from the current parameters.
   */
  public void buildAgents() throws Exception {
    randomGenerator = new RandomGenerator(initValues.getFoundation().getSeed());
    sectors.clear();
    firms.clear();
    for (int iSector = 0; iSector < initValues.getFoundation().getNumberOfSectors(); iSector++) {
      final Sector lSector = new Sector(this, iSector);
      sectors.add(lSector);
      for (int iFirm = 0; iFirm < initValues.getFoundation().getFirmsPerSector(); iFirm++) {
        firms.add(new Firm(this, lSector, iFirm));
      }
    }
  }

  /** One step of the economy. */
  public void step(final SimState pState) {
    // TODO the model
  }
}
