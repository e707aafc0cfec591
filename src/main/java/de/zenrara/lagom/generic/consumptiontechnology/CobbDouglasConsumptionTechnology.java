package de.zenrara.lagom.generic.consumptiontechnology;

import de.zenrara.lagom.toolbox.ArrayTools;

/**
 * Cobb-Douglas preferences: utility prod_j q_j^(c_j / sum c); the spending share of good j is
 * c_j / sum c, whatever the prices and the elasticity.
 */
public class CobbDouglasConsumptionTechnology extends ConsumptionTechnology {

    public String getName() {
        return "Cobb-Douglas Consumption Technology";
    }

    public double[] computeDemandShares(double[] pCoefficients, double[] pPrices, double pElasticity) {
        return ArrayTools.multiplyArray(1.0 / ArrayTools.sumDouble(pCoefficients), pCoefficients);
    }

    public double computeUtility(double[] pCoefficients, double[] pQuantities, double pElasticity) {
        double lSum = ArrayTools.sumDouble(pCoefficients);
        double lProd = 1.0;
        for (int iGood = 0; iGood < pCoefficients.length; iGood++) {
            lProd *= Math.pow(pQuantities[iGood], pCoefficients[iGood] / lSum);
        }
        return lProd;
    }
}
