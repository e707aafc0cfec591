/*
 * Linear output valued at initial prices: circulating amounts count one to one, fixed amounts are
 * weighted by their depreciation rate and labour by the initial wage. Goods with a zero initial
 * coefficient are left out.
 */
package de.zenrara.lagom.generic.productionfunction;

public class PureLinearProductionFunction extends ProductionFunction {

    public String getName() {
        return "Pure Linear Production Function";
    }
    public PureLinearProductionFunction() {
    }

    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        double lc = 0.0;
        double lf = 0.0;
        for (int iSector = 0; iSector < pNumSectors; iSector++) {
            /* Circulating goods */
            if (firm.getInitialCirculatingInputCoefficients()[iSector] > 0.0) {
                lc += pCirculating[iSector];

            }
            if (firm.getInitialFixedInputCoefficients()[iSector] > 0.0) {
                double lDepreciationRate = firm.getProductionSector()
                        .getInitFixedCapitalDepreciationRate(iSector);
                lf += pFixed[iSector] * lDepreciationRate;
            }
        }

        // Example: circulating 3, fixed 10 at rate 0.1 and labour 2 at wage 1.5 give 3 + 1 + 3 =
        // 7.
        return (lc + lf + pLabor * firm.getProductionSector().calcInitWage());
    }
}
