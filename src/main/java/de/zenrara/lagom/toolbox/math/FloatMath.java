package de.zenrara.lagom.toolbox.math;

/**
 * This class provides comparisons of floating point numbers within a relative tolerance.
 */
public class FloatMath
{
    /** The relative tolerance of the comparisons without a given tolerance. */
    public static final double DEFAULT_TOLERANCE = 1.0e-9;

    /**
     * Whether both values differ by at most the default relative tolerance.
     * 
     * @param pValue1
     * @param pValue2
     * @return true if approximately equal
     */
    public static boolean approxEqual(double pValue1, double pValue2)
    {
        return approxEqual(pValue1, pValue2, DEFAULT_TOLERANCE);
    }

    /**
     * Whether both values differ by at most pTolerance relative to the larger absolute value
     * (absolute for values below 1).
     * 
     * @param pValue1
     * @param pValue2
     * @param pTolerance the relative tolerance, e.g. 0.1 for 10 %
     * @return true if approximately equal
     */
    public static boolean approxEqual(double pValue1, double pValue2, double pTolerance)
    {
        double lScale = Math.max(1.0, Math.max(Math.abs(pValue1), Math.abs(pValue2)));
        return Math.abs(pValue1 - pValue2) <= pTolerance * lScale;
    }

    /**
     * @param pValue1
     * @param pValue2
     * @return true if pValue1 is greater than or approximately equal to pValue2
     */
    public static boolean greaterOrApproxEqual(double pValue1, double pValue2)
    {
        return pValue1 > pValue2 || approxEqual(pValue1, pValue2);
    }

    /**
     * @param pValue1
     * @param pValue2
     * @return true if pValue1 is lower than or approximately equal to pValue2
     */
    public static boolean lowerOrApproxEqual(double pValue1, double pValue2)
    {
        return pValue1 < pValue2 || approxEqual(pValue1, pValue2);
    }
}
