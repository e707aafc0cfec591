package de.zenrara.lagom.toolbox;

/** TODO */
public class Helpers
{
    public static double ceilScentific(double pValue, int pMinExponent, int pExtraDigits, boolean pRoundDown)
    {
        return pValue;
    }

    public static String formatScentific(double pValue, int pCoefs)
    {
        return Double.toString(pValue);
    }
}
