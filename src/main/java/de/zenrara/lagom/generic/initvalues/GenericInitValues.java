/*
 * Builds the complete parameter set of the model. Every parameter object is created with one
 * shared InitValuesManager, and the manager is then told the starting sector count once. Callers
 * reach each part through its getter, and the manager getter exposes the object through which
 * sector-count changes are spread.
 */
package de.zenrara.lagom.generic.initvalues;

import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

/**
 * Creates all parameter objects of the model, registered with one {@link InitValuesManager}, and
 * sizes their per-sector arrays.
 */
public class GenericInitValues {

  /**
   * The manager must be declared first. Field initializers run in declaration order, so it exists
   * before each parameter object below is handed it.
   */
  private final InitValuesManager initValuesManager = new InitValuesManager();
  private final FoundationInitValues foundation = new FoundationInitValues(initValuesManager);
  private final SectorInitValues sector = new SectorInitValues(initValuesManager);
  private final FirmInitValues firm = new FirmInitValues(initValuesManager);
  private final HouseholdInitValues household = new HouseholdInitValues(initValuesManager);
  private final FinancialInitValues financial = new FinancialInitValues(initValuesManager);
  private final GovernmentInitValues government = new GovernmentInitValues(initValuesManager);
  private final ImportExportInitValues importExport = new ImportExportInitValues(initValuesManager);
  private final EmissionsInitValues emissions = new EmissionsInitValues(initValuesManager);

  public GenericInitValues() {
    // The constructor body runs after every field initializer. As a result, all eight parameter
    // objects already hold the manager when it learns the sector count, 10 by default.
    initValuesManager.numSectorsChanged(foundation.getNumberOfSectors());
  }

  public InitValuesManager getInitValuesManager() {
    return initValuesManager;
  }

  public FoundationInitValues getFoundation() {
    return foundation;
  }

  public SectorInitValues getSector() {
    return sector;
  }

  public FirmInitValues getFirm() {
    return firm;
  }

  public HouseholdInitValues getHousehold() {
    return household;
  }

  public FinancialInitValues getFinancial() {
    return financial;
  }

  public GovernmentInitValues getGovernment() {
    return government;
  }

  public ImportExportInitValues getImportExport() {
    return importExport;
  }

  public EmissionsInitValues getEmissions() {
    return emissions;
  }
}
