package de.zenrara.lagom.generic.productionfunction;

/** TODO */
public class NonConvexCobbDouglasBasedProductionFunction extends ProductionFunction {

    public String getName() {
        return "Non-Convex Cobb-Douglas Based Production Function";
    }

    public NonConvexCobbDouglasBasedProductionFunction() {
    }

    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        return 1.0;
    }
}
