package de.zenrara.lagom.generic.productionfunction;

public class ConstantElasticityProductionFunction extends ProductionFunction {

    public String getName() {
        return "Constant Elasticity Production Function";
    }

    public ConstantElasticityProductionFunction() {
    }

    /**
     * CES over all needed inputs with the cost shares as weights: f = (sum_k s_k r_k^rho)^(1/rho),
     * where r_k = x_k / a_k and rho = (elasticity - 1) / elasticity. Example: elasticity 0.5 gives
     * rho = -1, so f is the share-weighted harmonic mean of the r_k. Elasticity 1 gives rho = 0
     * and the limit f = prod_k r_k^s_k.
     */
    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        double ls = 0.0;
        double lElasticity = firm.getElasticity();
        double lExponent = (lElasticity - 1) / lElasticity;
        if (lExponent == 0.0) {
            return costShares(pCirculating, pFixed, pLabor, pNumSectors).cobbDouglas();
        }

        for (NeededInput lInput : costShares(pCirculating, pFixed, pLabor, pNumSectors).inputs) {
            ls += lInput.share * Math.pow(lInput.ratio, lExponent);
        }
        return Math.pow(ls, 1.0 / lExponent);
    }
}
