/*
 * Holds the government's single parameter, the tax rate, as a share of household income. It
 * defaults to 0.2. Because this class has no per-sector values, it overrides no base method.
 */
package de.zenrara.lagom.generic.initvalues;

import de.zenrara.lagom.annotations.Description;
import de.zenrara.lagom.annotations.InitValue;
import de.zenrara.lagom.annotations.NameInUI;
import de.zenrara.lagom.annotations.Variability;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

@Variability("fixed for each simulation")
public class GovernmentInitValues extends InitValuesWithSectors {

  @InitValue(inspector = "Government", posInInspector = 100)
  @NameInUI("Tax Rate")
  @Description("The share of the household income the government takes as tax")
  private double taxRate = 0.2;

  GovernmentInitValues(final InitValuesManager pIVM) {
    super(pIVM);
  }

  public double getTaxRate() {
    return taxRate;
  }

  public void setTaxRate(final double pTaxRate) {
    taxRate = pTaxRate;
  }
}
