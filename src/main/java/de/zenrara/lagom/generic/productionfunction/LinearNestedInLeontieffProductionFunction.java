package de.zenrara.lagom.generic.productionfunction;

public class LinearNestedInLeontieffProductionFunction extends ProductionFunction {

    public String getName() {
        return "Linear Nested in Leontieff Production Function";
    }

    public LinearNestedInLeontieffProductionFunction() {
    }

    /**
     * Leontief over linear group aggregates: f = min_g X_g, where X_g = sum_{k in g} w_k x_k /
     * sum_{k in g} w_k a_k for the groups circulating, fixed and labour (weights: circulating 1,
     * fixed the depreciation rate, labour the initial wage). Groups without needed inputs are left
     * out. Example: starting from the initial coefficients, doubling only the circulating inputs
     * leaves the output at 1.
     */
    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        CostShares lCostShares = costShares(pCirculating, pFixed, pLabor, pNumSectors);
        double lMin = Double.POSITIVE_INFINITY;

        for (int iGroup = 0; iGroup < 3; iGroup++) {
            if (lCostShares.groupShare[iGroup] > 0.0) {
                lMin = Math.min(lMin, lCostShares.groupIndex[iGroup]);
            }
        }
        return lMin;
    }
}
