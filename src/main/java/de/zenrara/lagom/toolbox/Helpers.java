package de.zenrara.lagom.toolbox;

import de.zenrara.lagom.toolbox.math.FloatMath;

import java.text.DecimalFormat;

/**
 * Small helpers for the scales and labels of the diagrams.
 */
public class Helpers
{
    /**
     * Rounds a value to its leading digit(s) in scientific notation: 3.7 gives 4, 0.037 gives 0.04,
     * and with pRoundDown 3.7 gives 3. Rounding up means towards plus infinity, so -3.7 gives -3.
     * 
     * @param pValue the value to round; 0 gives 0
     * @param pMinExponent the smallest power of ten the result is a multiple of: 0.037 with -1 gives 0.1
     * @param pExtraDigits how many digits after the leading one are kept: 37.4 with 1 gives 38
     * @param pRoundDown whether to round down instead of up
     * @return the rounded value
     */
    public static double ceilScentific(double pValue, int pMinExponent, int pExtraDigits, boolean pRoundDown)
    {
        if (pValue == 0)
            return 0;
        int lExponent = Math.max(pMinExponent, (int) Math.floor(Math.log10(Math.abs(pValue))) - pExtraDigits);
        // Multiplying with the inverse power for negative exponents keeps 0.04 exact instead of
        // 4 * 0.01 = 0.04000000000000001.
        double lUnit = Math.pow(10, Math.abs(lExponent));
        double lDigits = lExponent < 0 ? pValue * lUnit : pValue / lUnit;
        // A relative tolerance against rounding errors of the division, so that 0.3 is not rounded
        // up to 0.4.
        double lTolerance = FloatMath.DEFAULT_TOLERANCE * Math.abs(lDigits);
        lDigits = pRoundDown ? Math.floor(lDigits + lTolerance) : Math.ceil(lDigits - lTolerance);
        return lExponent < 0 ? lDigits / lUnit : lDigits * lUnit;
    }

    /**
     * A short label in scientific notation: 2000 gives "2E3", 0.25 with one coefficient "2.5E-1".
     * One more decimal is shown where it is not zero, so that 12 gives "1.2E1" and is told apart
     * from 10.
     * 
     * @param pValue the value
     * @param pCoefs the number of decimals of the mantissa that are always shown
     * @return the label
     */
    public static String formatScentific(double pValue, int pCoefs)
    {
        StringBuilder lPattern = new StringBuilder("0");
        if (pCoefs > 0)
            lPattern.append('.');
        for (int i = 0; i < pCoefs; i++)
            lPattern.append('0');
        if (pCoefs == 0)
            lPattern.append('.');
        return new DecimalFormat(lPattern.append("#E0").toString()).format(pValue);
    }
}
