package de.zenrara.lagom.toolbox;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpersTest
{
    /** Rounds up (or down) to the leading digit(s), not below the smallest exponent; 0 gives 0. */
    @Test
    public void ceilScentificRoundsToLeadingDigit()
    {
        assertEquals(4, Helpers.ceilScentific(3.7, -10, 0, false), 0);
        assertEquals(0.04, Helpers.ceilScentific(0.037, -10, 0, false), 1e-15);
        assertEquals(3, Helpers.ceilScentific(3.7, -10, 0, true), 0);
        assertEquals(-3, Helpers.ceilScentific(-3.7, -10, 0, false), 0);
        assertEquals(38, Helpers.ceilScentific(37.4, -10, 1, false), 0);
        assertEquals(0.1, Helpers.ceilScentific(0.037, -1, 0, false), 1e-15);
        // 0.3 / 0.1 is 2.9999999999999996 and 0.3 * 10 is 3.0000000000000004: neither rounds on.
        assertEquals(0.3, Helpers.ceilScentific(0.3, -10, 0, false), 1e-15);
        assertEquals(0, Helpers.ceilScentific(0, -1, 0, false), 0);
    }
}
