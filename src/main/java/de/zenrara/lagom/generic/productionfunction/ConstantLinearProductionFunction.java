/*
 * Output is the plain sum of all circulating amounts plus all fixed amounts. Each group counts
 * only when the firm's initial coefficients for it sum to more than zero, and labour does not
 * enter the result.
 */
package de.zenrara.lagom.generic.productionfunction;

import de.zenrara.lagom.toolbox.ArrayTools;

public class ConstantLinearProductionFunction extends ProductionFunction {

        public String getName() {
            return "Constant Linear Production Function";
        }

    public ConstantLinearProductionFunction() {
    }

    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        double lc = 0.0;
        double lf = 0.0;

        if(ArrayTools.sumDouble(firm.getInitialCirculatingInputCoefficients()) > 0.0) {
            lc = ArrayTools.sumDouble(pCirculating);
        }
        if(ArrayTools.sumDouble(firm.getInitialFixedInputCoefficients()) > 0.0) {
            lf = ArrayTools.sumDouble(pFixed);
        }
        return (lc+lf);
    }
}
