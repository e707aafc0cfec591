/*
 * Exercises ArrayTools on small fixed inputs. The tests cover a random array drawn from a seeded
 * RandomGenerator that must hit a given sum with positive entries, detection of a common value
 * that returns NaN when values differ in one or two dimensions, and element-wise arithmetic on two
 * three-element arrays.
 */
package de.zenrara.lagom.toolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zenrara.lagom.toolbox.math.RandomGenerator;

import org.junit.Test;

public class ArrayToolsTest
{
    @Test
    public void randomArrayHasTheGivenSum()
    {
        // The fixed seed makes the draw reproducible; the call takes 5 values that must sum to 10.
        double[] lArray = ArrayTools.randomArrayWithSum(new RandomGenerator(7), 5, 10);
        assertEquals(5, lArray.length);
        assertEquals(10, ArrayTools.sumDouble(lArray), 1e-9);
        assertTrue(ArrayTools.allValuesAreHigher(lArray, 0));
    }

    @Test
    public void sameValueOrNaN()
    {
        // In double arithmetic 0.1 + 0.2 differs from 0.3 in the last bit, yet the call still
        // reports 0.3 rather than NaN, so its comparison is not exact equality.
        assertEquals(0.3, ArrayTools.allElementsHaveSameValue(new double[] { 0.3, 0.1 + 0.2, 0.3 }), 0);
        assertTrue(Double.isNaN(ArrayTools.allElementsHaveSameValue(new double[] { 0.3, 0.3, 0.4 })));
        assertEquals(2, ArrayTools.allElementsHaveSameValue(new double[][] { { 2, 2 }, { 2, 2 } }), 0);
        assertTrue(Double.isNaN(ArrayTools.allElementsHaveSameValue(new double[][] { { 2, 2 }, { 2, 3 } })));
    }

    @Test
    public void elementWiseOperations()
    {
        double[] lA = { 1, 4, 6 };
        double[] lB = { 2, 2, 3 };
        assertArrayEquals(new double[] { 3, 6, 9 }, ArrayTools.addArrays(lA, lB), 0);
        assertArrayEquals(new double[] { -1, 2, 3 }, ArrayTools.subtractArrays(lA, lB), 0);
        assertArrayEquals(new double[] { 2, 8, 18 }, ArrayTools.multiplyArrays(lA, lB), 0);
        // Division is element by element: 1/2 = 0.5, 4/2 = 2 and 6/3 = 2.
        assertArrayEquals(new double[] { 0.5, 2, 2 }, ArrayTools.divideArrays(lA, lB), 0);
        assertArrayEquals(new double[] { 2, 4, 6 }, ArrayTools.maxArrays(lA, lB), 0);
        assertArrayEquals(new double[] { 1, 2, 3 }, ArrayTools.minArrays(lA, lB), 0);
        assertArrayEquals(new double[] { 1, 16, 36 }, ArrayTools.powArray(lA, 2), 0);
        // The scalar product is 1·2 + 4·2 + 6·3 = 2 + 8 + 18 = 28.
        assertEquals(28, ArrayTools.scalarArrays(lA, lB), 0);
    }
}
