package de.zenrara.lagom.generic;

import de.zenrara.lagom.toolbox.ProbeBase;

import java.util.List;

/**
 * The rest of the world: it sells the households' imports and buys fixed real exports of each
 * sector.
 */
public class ImportExport extends ProbeBase {

  private final double[] exportsPerSector;
  private double imports;
  private double exports;
  private double balance;

  /** @param pExports the real exports of each sector */
  public ImportExport(final double[] pExports) {
    super("ImportExport", "Import/Export", new String[] {"imports", "exports", "balance"}, new String[] {});
    exportsPerSector = pExports;
  }

  /**
   * @param pImports the value of the households' imports this step
   * @param pSectors the sectors, each demanding its exports
   */
  void step(final double pImports, final List<Sector> pSectors) {
    imports = pImports;
    exports = 0.0;
    balance = -pImports;
    for (final Sector lSector : pSectors) {
      final double lExports = exportsPerSector[lSector.getIndex()];
      lSector.addDemand(lExports);
      exports += lExports;
      balance += lExports * lSector.getPrice();
    }
  }

  /** @return the value of the imports of this step */
  public double getImports() {
    return imports;
  }

  /** @return the real exports of all sectors */
  public double getExports() {
    return exports;
  }

  /** @return the value of the exports minus the imports */
  public double getBalance() {
    return balance;
  }
}
