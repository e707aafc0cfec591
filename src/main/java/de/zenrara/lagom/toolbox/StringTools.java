package de.zenrara.lagom.toolbox;

/**
 * This class provides tools for strings.
 */
public class StringTools
{
    /**
     * Returns the string with its first character in upper case: "rate" gives "Rate".
     * 
     * @param pString a non-empty string
     * @return the changed string
     */
    public static String firstCharToUpperCase(String pString)
    {
        return pString.substring(0, 1).toUpperCase() + pString.substring(1);
    }
}
