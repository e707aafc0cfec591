/*
 * Holds the financial sector's only parameter, the interest rate, which defaults to 0.02.
 */
package de.zenrara.lagom.generic.initvalues;

import de.zenrara.lagom.annotations.Description;
import de.zenrara.lagom.annotations.InitValue;
import de.zenrara.lagom.annotations.NameInUI;
import de.zenrara.lagom.annotations.Variability;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesManager;

@Variability("fixed for each simulation")
public class FinancialInitValues extends InitValuesWithSectors {

  /**
   * The rate is a plain scalar, so this class needs no setArrayValues override. The value stays at
   * 0.02 until setInterestRate replaces it.
   */
  @InitValue(inspector = "Financial", posInInspector = 100)
  @NameInUI("Interest Rate")
  @Description("The interest rate the financial sector pays on savings per period")
  private double interestRate = 0.02;

  FinancialInitValues(final InitValuesManager pIVM) {
    super(pIVM);
  }

  public double getInterestRate() {
    return interestRate;
  }

  public void setInterestRate(final double pInterestRate) {
    interestRate = pInterestRate;
  }
}
