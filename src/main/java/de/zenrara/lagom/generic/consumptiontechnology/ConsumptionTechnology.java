package de.zenrara.lagom.generic.consumptiontechnology;

/**
 * The preference structure of a household: how it splits its spending over the goods and how
 * much utility a basket of goods gives. The coefficients c_j sum to 1.
 */
public abstract class ConsumptionTechnology {

    /** @return the name the factory lists */
    public abstract String getName();

    /**
     * @param pCoefficients the consumption coefficients c_j
     * @param pPrices the prices p_j
     * @param pElasticity the elasticity of substitution s
     * @return the share of spending for each good; the shares sum to 1
     */
    public abstract double[] computeDemandShares(double[] pCoefficients, double[] pPrices, double pElasticity);

    /**
     * @param pCoefficients the consumption coefficients c_j
     * @param pQuantities the consumed quantities q_j
     * @param pElasticity the elasticity of substitution s
     * @return the utility of the basket
     */
    public abstract double computeUtility(double[] pCoefficients, double[] pQuantities, double pElasticity);
}
