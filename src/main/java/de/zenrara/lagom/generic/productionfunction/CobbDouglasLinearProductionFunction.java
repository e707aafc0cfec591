package de.zenrara.lagom.generic.productionfunction;

/** TODO */
public class CobbDouglasLinearProductionFunction extends ProductionFunction {

    public String getName() {
        return "Cobb-Douglas Linear Production Function";
    }

    public CobbDouglasLinearProductionFunction() {
    }

    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        return 1.0;
    }
}
