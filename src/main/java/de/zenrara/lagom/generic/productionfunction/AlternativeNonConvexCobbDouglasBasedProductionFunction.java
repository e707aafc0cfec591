package de.zenrara.lagom.generic.productionfunction;

/** TODO */
public class AlternativeNonConvexCobbDouglasBasedProductionFunction extends ProductionFunction {

    public String getName() {
        return "Alternative Non-Convex Cobb-Douglas Based Production Function";
    }

    public AlternativeNonConvexCobbDouglasBasedProductionFunction() {
    }

    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        return 1.0;
    }
}
