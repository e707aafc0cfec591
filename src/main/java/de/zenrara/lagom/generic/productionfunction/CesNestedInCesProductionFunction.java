package de.zenrara.lagom.generic.productionfunction;

/** TODO */
public class CesNestedInCesProductionFunction extends ProductionFunction {

    public String getName() {
        return "Ces Nested in Ces Production Function";
    }

    public CesNestedInCesProductionFunction() {
    }

    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        return 1.0;
    }
}
