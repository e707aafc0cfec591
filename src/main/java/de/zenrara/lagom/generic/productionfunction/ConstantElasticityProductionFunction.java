package de.zenrara.lagom.generic.productionfunction;

/** TODO */
public class ConstantElasticityProductionFunction extends ProductionFunction {

    public String getName() {
        return "Constant Elasticity Production Function";
    }

    public ConstantElasticityProductionFunction() {
    }

    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        return 1.0;
    }
}
