package de.zenrara.lagom.generic.productionfunction;

public class PureCesProductionFunction extends ProductionFunction {

    public String getName() {
        return "Pure Ces Production function";
    }


    public PureCesProductionFunction() {
    }

    /**
     * CES function with weighted inputs, where r = (elasticity - 1) / elasticity. Example:
     * elasticity 2 gives r = 0.5, so the weights are a for circulating, d^2 * f for fixed, and w^2
     * * l for labor. Each term is then (weight * amount)^0.5. At an elasticity of exactly 1, r is
     * zero and the result is the Cobb-Douglas prod_k r_k^s_k with the cost shares s_k.
     */
    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        double ls = 0.0;
        double lElasticity = firm.getElasticity();
        double lExponent = (lElasticity - 1) / lElasticity;
        if (lExponent == 0.0) {
            return costShares(pCirculating, pFixed, pLabor, pNumSectors).cobbDouglas();
        }

        for (int iSector = 0; iSector < pNumSectors; iSector++) {
            /* Circulating goods */
            if (firm.getInitialCirculatingInputCoefficients()[iSector] > 0.0) {
                double lCoeffCirc = firm.getInitialCirculatingInputCoefficients()[iSector];
                double lCoeffFunction = 1.0 / (Math.pow(lCoeffCirc, (lExponent - 1) / lExponent));
                ls += Math.pow(pCirculating[iSector] * lCoeffFunction, lExponent);
            }

            if (firm.getInitialFixedInputCoefficients()[iSector] > 0.0) {
                double lCoeffFixed = firm.getInitialFixedInputCoefficients()[iSector];
                double lDepreciationRate = firm.getProductionSector()
                        .getInitFixedCapitalDepreciationRate(iSector);
                double lCoeffFunction = Math.pow(lDepreciationRate, 1.0 / lExponent) / (Math.pow(lCoeffFixed, (lExponent - 1) / lExponent));
                ls += Math.pow(lCoeffFunction * pFixed[iSector], lExponent);
            }
        }
        double lCoeffLabor = firm.getInitialLaborInputCoefficient();
        double lWage = firm.getProductionSector().calcInitWage();
        double lCoeffFunction = Math.pow(lWage, 1.0 / lExponent) / (Math.pow(lCoeffLabor, (lExponent - 1) / lExponent));
        ls += Math.pow(lCoeffFunction * pLabor, lExponent);
        double lResult = (Math.pow(ls, 1.0 / lExponent));
        // Holds only when assertions are enabled. It requires at least one term, which labor
        // always provides.
        assert lResult > 0.0;
        return lResult;
    }

}
