package de.zenrara.lagom.generic.productionfunction;

/** TODO */
public class LinearNestedInLeontieffProductionFunction extends ProductionFunction {

    public String getName() {
        return "Linear Nested in Leontieff Production Function";
    }

    public LinearNestedInLeontieffProductionFunction() {
    }

    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        return 1.0;
    }
}
