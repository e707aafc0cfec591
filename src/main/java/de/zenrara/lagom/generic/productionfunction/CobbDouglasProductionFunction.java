/*
 * Uniform Cobb-Douglas: every needed input, labour included, gets the same exponent 1/(n+1), where
 * n counts the circulating and fixed goods with a positive initial coefficient. Each factor
 * divides the amount by its initial cost weight and multiplies it by the exponent before raising
 * it to that exponent. The weight is the coefficient for circulating goods, the depreciation rate
 * times the coefficient for fixed goods and the wage times the coefficient for labour.
 */
package de.zenrara.lagom.generic.productionfunction;

public class CobbDouglasProductionFunction extends ProductionFunction {

    public String getName() {
        return "Cobb-Douglas Uniform Production Function";
    }
    public CobbDouglasProductionFunction() {
    }

    public double compute(double[] pCirculating, double[]  pFixed, double pLabor, int pNumSectors) {
        double lProd = 1;
        double lNumNonZeroCoeffs = 0;

        /* count the non-zero coefficients */
        for (int iSector = 0; iSector < pNumSectors; iSector++) {
            if (firm.getInitialCirculatingInputCoefficients()[iSector] > 0.0) {
                lNumNonZeroCoeffs++;
            }

            if (firm.getInitialFixedInputCoefficients()[iSector] > 0.0) {
                lNumNonZeroCoeffs++;
            }

        }
        // The added 1 stands for labour, which always enters; one circulating good plus labour
        // gives 1/2 = 0.5.
        double lExponent = 1.0 / (lNumNonZeroCoeffs + 1);

        for (int iSector = 0; iSector < pNumSectors; iSector++) {
            /* Circulating goods */
            if (firm.getInitialCirculatingInputCoefficients()[iSector] > 0.0) {
                double lCoeffCirc = firm.getInitialCirculatingInputCoefficients()[iSector];
                // Example with exponent 0.5: amount 2 at coefficient 0.5 gives (2 * 0.5 /
                // 0.5)^0.5, about 1.41.
                lProd *= Math.pow(pCirculating[iSector]*lExponent / lCoeffCirc, lExponent);
            }

            /* Fixed goods */
            if (firm.getInitialFixedInputCoefficients()[iSector] > 0.0) {
                double lCoeffFixed = firm.getInitialFixedInputCoefficients()[iSector];
                double lDepreciationRate = firm.getProductionSector()
                        .getInitFixedCapitalDepreciationRate(iSector);
                lProd *= Math.pow(pFixed[iSector]*lExponent / (lDepreciationRate * lCoeffFixed), lExponent);
            }

        }

        double lCoeffLabor = firm.getInitialLaborInputCoefficient();
        double lWage = firm.getProductionSector().calcInitWage();
        lProd *= Math.pow(pLabor*lExponent / (lWage * lCoeffLabor), lExponent);

        return lProd;
    }

}
