/*
 * Holds the trade parameters: one import share of household consumption and a real export demand
 * per sector. These are edited under the Import inspector.
 */
package de.zenrara.lagom.generic.initvalues;

import de.zenrara.lagom.annotations.Description;
import de.zenrara.lagom.annotations.InitValue;
import de.zenrara.lagom.annotations.MatrixDescription;
import de.zenrara.lagom.annotations.NameInUI;
import de.zenrara.lagom.annotations.Variability;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

@Variability("fixed for each simulation")
public class ImportExportInitValues extends InitValuesWithSectors {

  /**
   * The import share is a single scalar for all goods. With the default of 0.1, consumption of 100
   * would put 10 into imports, by the description.
   */
  @InitValue(inspector = "Import", posInInspector = 100)
  @NameInUI("Import Share")
  @Description("The share of the household consumption spent on imported goods")
  private double importShare = 0.1;

  @InitValue(inspector = "Import", posInInspector = 200)
  @MatrixDescription(rowNames = "getSectorNames")
  @NameInUI("Exports")
  @Description("The real demand from abroad for the good of each sector per period")
  private double exports[];

  ImportExportInitValues(final InitValuesManager pIVM) {
    super(pIVM);
  }

  @Override
  public void setArrayValues() {
    // Exports default to 1.0 for every sector. The array is rebuilt through the base class's
    // createArray.
    exports = createArray(1.0);
  }

  public double getImportShare() {
    return importShare;
  }

  public void setImportShare(final double pImportShare) {
    importShare = pImportShare;
  }

  public double[] getExports() {
    return exports;
  }

  /**
   * The setter keeps the given array itself, not a copy.
   */
  public void setExports(final double[] pExports) {
    exports = pExports;
  }
}
