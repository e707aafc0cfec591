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
     * of initial unit cost and rho = (elasticity - 1) / elasticity, inside and outside. Elasticity 1
     * gives rho = 0 and the limits: Y_g the geometric mean of x_k / a_k, and f = prod_g Y_g^S_g.
     */
    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        CostShares lCostShares = costShares(pCirculating, pFixed, pLabor, pNumSectors);
        double[] lInner = new double[3];
        double[] lInnerInit = new double[3];
        int[] lGroupSize = new int[3];
        double ls = 0.0;
        double lElasticity = firm.getElasticity();
        double lExponent = (lElasticity - 1) / lElasticity;

        for (NeededInput lInput : lCostShares.inputs) {
            // At rho = 0 the inner sums hold the logarithms.
            lInner[lInput.group] += cesTerm(lInput.amount, lExponent);
            lInnerInit[lInput.group] += cesTerm(lInput.initial, lExponent);
            lGroupSize[lInput.group]++;
        }
        for (int iGroup = 0; iGroup < 3; iGroup++) {
            if (lCostShares.groupShare[iGroup] > 0.0) {
                // Y_g^rho is the quotient of the two inner sums; at rho = 0, ln Y_g is their
                // difference over the group's size.
                ls += lCostShares.groupShare[iGroup] * (lExponent == 0.0
                        ? (lInner[iGroup] - lInnerInit[iGroup]) / lGroupSize[iGroup] : lInner[iGroup] / lInnerInit[iGroup]);
            }
        }
        return lExponent == 0.0 ? Math.exp(ls) : Math.pow(ls, 1.0 / lExponent);
    }
}
