/*
 * Holds the emission parameters a simulation starts from: one emission intensity per sector and
 * one yearly reduction share for all sectors. Each value is read and written through its getter
 * and setter and appears under the Emissions inspector.
 */
package de.zenrara.lagom.generic.initvalues;

import de.zenrara.lagom.annotations.Description;
import de.zenrara.lagom.annotations.InitValue;
import de.zenrara.lagom.annotations.MatrixDescription;
import de.zenrara.lagom.annotations.NameInUI;
import de.zenrara.lagom.annotations.Variability;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

@Variability("fixed for each simulation")
public class EmissionsInitValues extends InitValuesWithSectors {

  @InitValue(inspector = "Emissions", posInInspector = 100)
  @MatrixDescription(rowNames = "getSectorNames")
  @NameInUI("Emission Intensity")
  @Description("The emissions per unit of output of each sector at the start time")
  private double emissionIntensity[];

  @InitValue(inspector = "Emissions", posInInspector = 200)
  @NameInUI("Yearly Intensity Reduction")
  @Description("The share by which every emission intensity falls each year")
  private double intensityReduction = 0.02;

  EmissionsInitValues(final InitValuesManager pIVM) {
    super(pIVM);
  }

  @Override
  public void setArrayValues() {
    // The per-sector intensities are filled through the base class's createArray with the default
    // 1.0. The scalar intensityReduction needs no rebuilding here and keeps its field default of
    // 0.02.
    emissionIntensity = createArray(1.0);
  }

  public double[] getEmissionIntensity() {
    return emissionIntensity;
  }

  public void setEmissionIntensity(final double[] pEmissionIntensity) {
    emissionIntensity = pEmissionIntensity;
  }

  public double getIntensityReduction() {
    return intensityReduction;
  }

  public void setIntensityReduction(final double pIntensityReduction) {
    intensityReduction = pIntensityReduction;
  }
}
