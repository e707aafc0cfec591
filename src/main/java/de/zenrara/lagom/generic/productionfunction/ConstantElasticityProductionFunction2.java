package de.zenrara.lagom.generic.productionfunction;

/** TODO */
public class ConstantElasticityProductionFunction2 extends ProductionFunction {

    public String getName() {
        return "Constant Elasticity Production Function 2";
    }

    public ConstantElasticityProductionFunction2() {
    }

    public double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        return 1.0;
    }
}
