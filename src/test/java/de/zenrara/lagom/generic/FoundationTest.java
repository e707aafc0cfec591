/*
 * Runs the default model without a GUI by stepping the schedule of a SimStateImplementation
 * directly, and checks three things: how total output, prices, emissions and savings develop; that
 * a seed fixes a run; and that household consumption coefficients stay valid under imitation and
 * mutation. Each test starts the state, steps it and finishes it.
 */
package de.zenrara.lagom.generic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.zenrara.lagom.generic.mason.SimStateImplementation;

import java.util.Arrays;

import org.junit.Test;

public class FoundationTest {

  /**
   * Sums the output of every sector. Along the way it asserts that each output is positive and
   * finite and each price is within 0.05 of 1, so every step that a caller sums is checked as
   * well.
   */
  private static double totalOutput(final Foundation pFoundation) {
    double lOutput = 0.0;
    for (final Sector lSector : pFoundation.getSectors()) {
      assertTrue(lSector.getOutput() > 0.0 && !Double.isInfinite(lSector.getOutput()));
      assertEquals(1.0, lSector.getPrice(), 0.05);
      lOutput += lSector.getOutput();
    }
    return lOutput;
  }

  @Test
  public void defaultEconomyGrowsToALevelAtStablePrices() {
    final SimStateImplementation lState = new SimStateImplementation(1);
    lState.start();
    final Foundation lFoundation = lState.getFoundation();
    double lFirstIntensity = 0.0;
    double lOutputAt100 = 0.0;
    for (int iStep = 0; iStep < 150; iStep++) {
      lState.schedule.step(lState);
      final double lOutput = totalOutput(lFoundation);
      if (iStep == 0) {
        // After the first step, total output is exactly 100 within 1e-9. Its emissions per unit of
        // output become the baseline intensity for the last check.
        assertEquals(100.0, lOutput, 1e-9);
        lFirstIntensity = lFoundation.getEmissions().getEmissions() / lOutput;
      }
      if (iStep == 100) {
        lOutputAt100 = lOutput;
      }
    }
    final double lOutput = totalOutput(lFoundation);
    assertTrue(lOutput > 150.0);
    // A ratio near 1 between the output at step 150 and at step 100 means growth has levelled off.
    // For example, 180 against 170 gives about 1.06, which passes the 0.1 tolerance.
    assertEquals(1.0, lOutput / lOutputAt100, 0.1);
    // By the end, emissions per unit of output must be below half of the first step's value.
    assertTrue(lFoundation.getEmissions().getEmissions() / lOutput < 0.5 * lFirstIntensity);
    double lSavings = 0.0;
    for (final Household lHousehold : lFoundation.getHouseholds()) {
      lSavings += lHousehold.getSavings();
    }
    assertTrue(lSavings > 0.0);
    // The financial sector's deposits must equal the summed savings of all households.
    assertEquals(lSavings, lFoundation.getFinancialSector().getDeposits(), 1e-9);
    lState.finish();
  }

  private static double[] run(final int pSeed) {
    // The constructor's seed 1 is replaced by setSeed before start, so the run depends only on
    // pSeed.
    final SimStateImplementation lState = new SimStateImplementation(1);
    lState.setSeed(pSeed);
    lState.start();
    for (int iStep = 0; iStep < 20; iStep++) {
      lState.schedule.step(lState);
    }
    lState.finish();
    final Foundation lFoundation = lState.getFoundation();
    // Firm outputs come first, then each household's first consumption coefficient, placed after
    // the firms by offsetting with the number of firms.
    final double[] lResult = new double[lFoundation.getFirms().size() + lFoundation.getHouseholds().size()];
    for (int iFirm = 0; iFirm < lFoundation.getFirms().size(); iFirm++) {
      lResult[iFirm] = lFoundation.getFirms().get(iFirm).getOutput();
    }
    for (int iHousehold = 0; iHousehold < lFoundation.getHouseholds().size(); iHousehold++) {
      lResult[lFoundation.getFirms().size() + iHousehold] =
          lFoundation.getHouseholds().get(iHousehold).getConsumptionCoefficients()[0];
    }
    return lResult;
  }

  @Test
  public void sameSeedGivesSameRun() {
    // The same seed must give identical arrays, since the delta is 0, while a different seed must
    // differ in at least one entry.
    assertArrayEquals(run(7), run(7), 0.0);
    assertFalse(Arrays.equals(run(7), run(8)));
  }

  @Test
  public void imitatingAndMutatingHouseholdsKeepCoefficientsSummingToOne() {
    final SimStateImplementation lState = new SimStateImplementation(1);
    // These household parameters are set on the init values before start.
    lState.getFoundation().getInitValues().getHousehold().setDefaultConsumptionTechnologyMutationMin(-0.5);
    lState.getFoundation().getInitValues().getHousehold().setDefaultConsumptionTechnologyMutationMax(0.5);
    lState.getFoundation().getInitValues().getHousehold().setImitationFactor(1.0);
    lState.start();
    final Household lHousehold = lState.getFoundation().getHouseholds().get(0);
    for (int iStep = 0; iStep < 10; iStep++) {
      final double[] lBefore = lHousehold.getConsumptionCoefficients().clone();
      lState.schedule.step(lState);
      // Each step must change the first household's coefficients, while every household's
      // coefficients stay positive and sum to 1 within 1e-9.
      assertFalse(Arrays.equals(lBefore, lHousehold.getConsumptionCoefficients()));
      for (final Household lOther : lState.getFoundation().getHouseholds()) {
        double lSum = 0.0;
        for (final double lCoefficient : lOther.getConsumptionCoefficients()) {
          assertTrue(lCoefficient > 0.0);
          lSum += lCoefficient;
        }
        assertEquals(1.0, lSum, 1e-9);
      }
    }
    lState.finish();
  }
}
