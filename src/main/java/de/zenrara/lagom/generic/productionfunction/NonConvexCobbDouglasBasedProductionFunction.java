package de.zenrara.lagom.generic.productionfunction;

public class NonConvexCobbDouglasBasedProductionFunction extends ProductionFunction {

    public String getName() {
        return "Non-Convex Cobb-Douglas Based Production Function";
    }

    public NonConvexCobbDouglasBasedProductionFunction() {
    }

    /**
     * f = 2A - G, with the linear A = sum_k s_k r_k and the Cobb-Douglas G = prod_k r_k^s_k over
     * the needed inputs, r_k = x_k / a_k and s_k the cost shares. Since G &lt;= A, f &gt;= A &gt; 0.
     */
    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        CostShares lCostShares = costShares(pCirculating, pFixed, pLabor, pNumSectors);
        return 2 * lCostShares.linear() - lCostShares.cobbDouglas();
    }
}
