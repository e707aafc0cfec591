package de.zenrara.lagom.generic.productionfunction;

public class CobbDouglasLinearProductionFunction extends ProductionFunction {

    public String getName() {
        return "Cobb-Douglas Linear Production Function";
    }

    public CobbDouglasLinearProductionFunction() {
    }

    /**
     * Cobb-Douglas over linear group aggregates: f = prod_g X_g^S_g, where X_g is the
     * cost-weighted sum of group g (circulating, fixed, labour) over its initial value and S_g the
     * group's share of initial unit cost. The exponents sum to 1.
     */
    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        CostShares lCostShares = costShares(pCirculating, pFixed, pLabor, pNumSectors);
        double lProd = 1.0;

        for (int iGroup = 0; iGroup < 3; iGroup++) {
            if (lCostShares.groupShare[iGroup] > 0.0) {
                lProd *= Math.pow(lCostShares.groupIndex[iGroup], lCostShares.groupShare[iGroup]);
            }
        }
        return lProd;
    }
}
