package de.zenrara.lagom.generic.productionfunction;

public class ConstantElasticityProductionFunction2 extends ProductionFunction {

    public String getName() {
        return "Constant Elasticity Production Function 2";
    }

    public ConstantElasticityProductionFunction2() {
    }

    /**
     * CES over linear group aggregates: f = (sum_g S_g X_g^rho)^(1/rho), where X_g is the
     * cost-weighted sum of group g (circulating, fixed, labour) over its initial value, S_g the
     * group's share of initial unit cost and rho = (elasticity - 1) / elasticity. Elasticity 1
     * gives rho = 0 and the limit f = prod_g X_g^S_g.
     */
    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        CostShares lCostShares = costShares(pCirculating, pFixed, pLabor, pNumSectors);
        double ls = 0.0;
        double lElasticity = firm.getElasticity();
        double lExponent = (lElasticity - 1) / lElasticity;

        for (int iGroup = 0; iGroup < 3; iGroup++) {
            if (lCostShares.groupShare[iGroup] > 0.0) {
                ls += lCostShares.groupShare[iGroup] * cesTerm(lCostShares.groupIndex[iGroup], lExponent);
            }
        }
        return lExponent == 0.0 ? Math.exp(ls) : Math.pow(ls, 1.0 / lExponent);
    }
}
