package de.zenrara.lagom.toolbox;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ForecastToolsTest
{
    @Test
    public void oneStepReturnsTheSmoothedValues()
    {
        // base 0.75 * (10 + 2) + 0.25 * 14 = 12.5; trend 0.75 * 2 + 0.25 * (12.5 - 10) = 2.125
        assertArrayEquals(new double[] { 12.5, 2.125 }, ForecastTools.updateHolt(10, 2, 14), 1e-12);
        // observed 28 over seasonality 2 gives the same base and trend;
        // seasonality 0.75 * 2 + 0.25 * 28 / 12.5 = 2.06
        assertArrayEquals(new double[] { 12.5, 2.125, 2.06 }, ForecastTools.updateWinter(10, 2, 2, 28), 1e-12);
    }
}
