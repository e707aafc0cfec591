package de.zenrara.lagom.toolbox;

/**
 * This class provides tools for forecasting based on the holt-winter algorithm.
 * 
 */
public class ForecastTools
{
    // One smoothing step for base and trend (Holt): returns {base, trend}
    public static double[] updateHolt(double pBase, double pTrend, double pObserved)
    {
        double lOldBase = pBase;
        double lOldTrend = pTrend;

        pBase = 0.75 * (lOldBase + lOldTrend)
	+ 0.25 * pObserved;
        // The trend update uses the newly computed base, so this must come after the base update.
        pTrend = 0.75 * lOldTrend
	+ 0.25 * (pBase - lOldBase);
        return new double[] { pBase, pTrend };
    }

    // One smoothing step for base, trend and multiplicative seasonality: returns {base, trend, seasonality}
    public static double[] updateWinter(double pBase, double pTrend,
	    double pSeasonnality, double pObserved)
    {
        double lOldBase = pBase;
        double lOldTrend = pTrend;
        double lOldSeasonnality = pSeasonnality;

        pBase = 0.75 * (lOldBase + lOldTrend)
	+ 0.25 * (pObserved / lOldSeasonnality);
        pTrend = 0.75 * lOldTrend
	+ 0.25 * (pBase - lOldBase);
        // The seasonality update divides by the new base, so it must come last.
        pSeasonnality = 0.75 * lOldSeasonnality
	+ 0.25 * (pObserved / pBase);
        return new double[] { pBase, pTrend, pSeasonnality };
    }
}
