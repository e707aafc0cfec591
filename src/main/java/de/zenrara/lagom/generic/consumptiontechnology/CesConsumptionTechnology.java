/*
 * Computes a household's CES spending shares and the utility of a basket. It is one of the two
 * consumption technologies that the factory registers under the string returned by getName.
 */
package de.zenrara.lagom.generic.consumptiontechnology;

/**
 * CES preferences: utility (sum_j c_j q_j^r)^(1/r) with r = (s-1)/s; the spending share of good j
 * is c_j^s p_j^(1-s) / sum_k c_k^s p_k^(1-s).
 */
public class CesConsumptionTechnology extends ConsumptionTechnology {

    public String getName() {
        return "CES Consumption Technology";
    }

    public double[] computeDemandShares(double[] pCoefficients, double[] pPrices, double pElasticity) {
        double[] lShares = new double[pCoefficients.length];
        double lSum = 0.0;
        for (int iGood = 0; iGood < pCoefficients.length; iGood++) {
            // Each good's share is its c^s times p^(1-s), divided by the sum over all goods. With
            // c = {0.5, 0.5}, p = {1, 4} and s = 0.5, the terms are 0.707 and 1.414 and their sum
            // is 2.121, so the shares are 1/3 and 2/3. Below s = 1 the dearer good takes the
            // larger share.
            lShares[iGood] = Math.pow(pCoefficients[iGood], pElasticity) * Math.pow(pPrices[iGood], 1.0 - pElasticity);
            lSum += lShares[iGood];
        }
        for (int iGood = 0; iGood < pCoefficients.length; iGood++) {
            lShares[iGood] /= lSum;
        }
        return lShares;
    }

    public double computeUtility(double[] pCoefficients, double[] pQuantities, double pElasticity) {
        double lExponent = (pElasticity - 1.0) / pElasticity;
        double lSum = 0.0;
        for (int iGood = 0; iGood < pCoefficients.length; iGood++) {
            lSum += pCoefficients[iGood] * Math.pow(pQuantities[iGood], lExponent);
        }
        return Math.pow(lSum, 1.0 / lExponent);
    }
}
