package de.zenrara.lagom.generic.productionfunction;

/**
 * CES function with no input weights: the result is (sum of input^r)^(1/r), where r = (elasticity
 * - 1) / elasticity. At an elasticity of exactly 1, r is zero and the result is the uniform
 * Cobb-Douglas, the geometric mean of the inputs.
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
        // elasticity of exactly 1 makes r zero: then ls sums the logarithms of the inputs.
        double lExponent = (lElasticity - 1) / lElasticity;
        int lNumInputs = 1;

        // An input enters the sum only if its initial coefficient is positive, whatever amount is
        // passed for it.
        for (int iSector = 0; iSector < pNumSectors; iSector++) {
            /* Circulating goods */
            if (firm.getInitialCirculatingInputCoefficients()[iSector] > 0.0) {
                ls += cesTerm(pCirculating[iSector], lExponent);
                lNumInputs++;
            }

            if (firm.getInitialFixedInputCoefficients()[iSector] > 0.0) {
                ls += cesTerm(pFixed[iSector], lExponent);
                lNumInputs++;
            }
        }
        ls += cesTerm(pLabor, lExponent);

        double lResult = lExponent == 0.0 ? Math.exp(ls / lNumInputs) : (Math.pow(ls, 1.0 / lExponent));
        assert lResult > 0.0;
        return lResult;
    }

}
