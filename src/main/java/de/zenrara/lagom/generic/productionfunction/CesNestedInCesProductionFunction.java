package de.zenrara.lagom.generic.productionfunction;

public class CesNestedInCesProductionFunction extends ProductionFunction {

    public String getName() {
        return "Ces Nested in Ces Production Function";
    }

    public CesNestedInCesProductionFunction() {
    }

    /**
     * CES over CES group aggregates: f = (sum_g S_g Y_g^rho)^(1/rho) with
     * Y_g = (sum_{k in g} x_k^rho)^(1/rho) / (sum_{k in g} a_k^rho)^(1/rho), the unweighted CES of
     * the group's amounts over its value at the initial coefficients a_k. S_g is the group's share
     * of initial unit cost and rho = (elasticity - 1) / elasticity, inside and outside.
     */
    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        CostShares lCostShares = costShares(pCirculating, pFixed, pLabor, pNumSectors);
        double[] lInner = new double[3];
        double[] lInnerInit = new double[3];
        double ls = 0.0;
        double lElasticity = firm.getElasticity();
        double lExponent = (lElasticity - 1) / lElasticity;

        for (NeededInput lInput : lCostShares.inputs) {
            lInner[lInput.group] += Math.pow(lInput.amount, lExponent);
            lInnerInit[lInput.group] += Math.pow(lInput.initial, lExponent);
        }
        for (int iGroup = 0; iGroup < 3; iGroup++) {
            if (lCostShares.groupShare[iGroup] > 0.0) {
                // Y_g^rho is the quotient of the two inner sums.
                ls += lCostShares.groupShare[iGroup] * lInner[iGroup] / lInnerInit[iGroup];
            }
        }
        return Math.pow(ls, 1.0 / lExponent);
    }
}
