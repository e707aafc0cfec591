package de.zenrara.lagom.generic.productionfunction;

public class AlternativeNonConvexCobbDouglasBasedProductionFunction extends ProductionFunction {

    public String getName() {
        return "Alternative Non-Convex Cobb-Douglas Based Production Function";
    }

    public AlternativeNonConvexCobbDouglasBasedProductionFunction() {
    }

    /**
     * f = A^2 / G, with the linear A = sum_k s_k r_k and the Cobb-Douglas G = prod_k r_k^s_k over
     * the needed inputs, r_k = x_k / a_k and s_k the cost shares. Since G &lt;= A, f &gt;= A.
     */
    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        double lSum = 0.0;
        double lProd = 1.0;

        for (NeededInput lInput : costShares(pCirculating, pFixed, pLabor, pNumSectors).inputs) {
            lSum += lInput.share * lInput.ratio;
            lProd *= Math.pow(lInput.ratio, lInput.share);
        }
        return lSum * lSum / lProd;
    }
}
