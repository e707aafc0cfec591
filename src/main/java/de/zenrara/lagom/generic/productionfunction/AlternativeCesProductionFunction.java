package de.zenrara.lagom.generic.productionfunction;

/**
 * CES function with no input weights: the result is (sum of input^r)^(1/r), where r = (elasticity
 * - 1) / elasticity.
 */
public class AlternativeCesProductionFunction extends ProductionFunction {

    public String getName() {
        return "Alternative Ces Production function";
    }


    public AlternativeCesProductionFunction() {
    }

    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        double ls = 0.0;
        double lElasticity = firm.getElasticity();
        // An elasticity of 2 gives r = 0.5, so inputs 4, 9 and 1 give (2 + 3 + 1)^2 = 36. An
        // elasticity of exactly 1 makes r zero.
        double lExponent = (lElasticity - 1) / lElasticity;

        // An input enters the sum only if its initial coefficient is positive, whatever amount is
        // passed for it.
        for (int iSector = 0; iSector < pNumSectors; iSector++) {
            /* Circulating goods */
            if (firm.getInitialCirculatingInputCoefficients()[iSector] > 0.0) {
                ls += Math.pow(pCirculating[iSector], lExponent);
            }

            if (firm.getInitialFixedInputCoefficients()[iSector] > 0.0) {
                double lCoeffFixed = firm.getInitialFixedInputCoefficients()[iSector];
                double lDepreciationRate = firm.getProductionSector()
                        .getInitFixedCapitalDepreciationRate(iSector);
                ls += Math.pow(pFixed[iSector], lExponent);
            }
        }
        double lCoeffLabor = firm.getInitialLaborInputCoefficient();
        double lWage = firm.getProductionSector().calcInitWage();
        ls += Math.pow(pLabor, lExponent);

        double lResult = (Math.pow(ls, 1.0 / lExponent));
        assert lResult > 0.0;
        return lResult;
    }

}
