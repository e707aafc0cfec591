/*
 * Cobb-Douglas output whose exponents are the firm's initial cost shares, so they sum to 1 and
 * scaling every input by a factor scales the result by the same factor. A first pass over the
 * sectors adds up the initial costs w_k a_k of the needed inputs. A second pass raises each amount
 * to its cost over that total. Labour is always included, and goods with a zero initial
 * coefficient are skipped.
 */
package de.zenrara.lagom.generic.productionfunction;

public class CobbDouglasInitEquiProductionFunction extends ProductionFunction {

    public String getName() {
        return "Cobb-Douglas Initial Equilibrium";
    }
    public CobbDouglasInitEquiProductionFunction() {
    }

    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        double lProd = 1;
        // Total initial cost: circulating coefficient 0.2, fixed coefficient 2 at depreciation 0.1
        // and labour coefficient 0.5 at wage 1.2 give 0.2 + 0.2 + 0.6 = 1.0.
        double lTotalCoeff = 0.0;


        for (int iSector = 0; iSector < pNumSectors; iSector++) {
            /* Circulating goods */
            if (firm.getInitialCirculatingInputCoefficients()[iSector] > 0.0) {
                double lCoeffCirc = firm.getInitialCirculatingInputCoefficients()[iSector];

                lTotalCoeff += lCoeffCirc;
            }

            /* Fixed goods */
            if (firm.getInitialFixedInputCoefficients()[iSector] > 0.0) {
                double lCoeffFixed = firm.getInitialFixedInputCoefficients()[iSector];
                double lDepreciationRate = firm.getProductionSector()
                        .getInitFixedCapitalDepreciationRate(iSector);
                lTotalCoeff += lDepreciationRate*lCoeffFixed;
            }
        }

        double lCoeffLabor = firm.getInitialLaborInputCoefficient();
        double lWage = firm.getProductionSector().calcInitWage();
        lTotalCoeff += lWage * lCoeffLabor;

        // This pass needs the complete total from the first one; with the numbers above the
        // exponents are 0.2, 0.2 and 0.6.
        for (int iSector = 0; iSector < pNumSectors; iSector++) {
            /* Circulating goods */
            if (firm.getInitialCirculatingInputCoefficients()[iSector] > 0.0) {
                double lCoeffCirc = firm.getInitialCirculatingInputCoefficients()[iSector];
                lProd *= Math.pow(pCirculating[iSector], lCoeffCirc / lTotalCoeff);
            }

            /* Fixed goods */
            if (firm.getInitialFixedInputCoefficients()[iSector] > 0.0) {
                double lCoeffFixed = firm.getInitialFixedInputCoefficients()[iSector];
                double lDepreciationRate = firm.getProductionSector()
                        .getInitFixedCapitalDepreciationRate(iSector);
                lProd *= Math.pow(pFixed[iSector], lDepreciationRate * lCoeffFixed / lTotalCoeff);
            }

        }
        lProd *= Math.pow(pLabor, lWage * lCoeffLabor / lTotalCoeff);
        return lProd;
    }

}
