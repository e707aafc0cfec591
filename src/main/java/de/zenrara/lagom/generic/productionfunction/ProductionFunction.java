package de.zenrara.lagom.generic.productionfunction;

import de.zenrara.lagom.generic.Firm;
import de.zenrara.lagom.generic.Foundation;
import de.zenrara.lagom.toolbox.ArrayTools;
import de.zenrara.lagom.toolbox.math.DoubleInterval;
import de.zenrara.lagom.toolbox.math.FloatMath;

import java.util.ArrayList;
import java.util.List;

public abstract class ProductionFunction {
    /**
     * Floor for the coefficients of needed inputs, so variation can never push them to zero or
     * below.
     */
    public static final double MIN_COEFF_FOR_NEEDED_CAPITAL = 1.0e-10;
    public static final double MIN_COEFF_FOR_NEEDED_LABOR = 1.0e-10;
    /**
     * Must be set through setFirm before compute, because every subclass reads the firm's
     * coefficients from it.
     */
    Firm firm;

    /**
     * The arrays have pNumSectors entries. Sectors whose input is not needed keep 0.
     */
    public class VariatorResults {
        public double[] circulatingInputCoefficientsVariation;
        public double[] fixedInputCoefficientsVariation;
        public double laborInputCoefficientVariation;

        VariatorResults(int pNumSectors) {
            this.circulatingInputCoefficientsVariation = new double[pNumSectors];
            this.fixedInputCoefficientsVariation = new double[pNumSectors];
        }
    }


    /**
     * A needed input k of the cost-share functions: its group (0 circulating, 1 fixed, 2 labour),
     * its cost share s_k, its initial coefficient a_k, its amount x_k and r_k = x_k / a_k.
     */
    protected static class NeededInput {
        final int group;
        double share;
        final double initial;
        final double amount;
        final double ratio;

        NeededInput(int pGroup, double pCost, double pInitial, double pAmount) {
            this.group = pGroup;
            this.share = pCost;
            this.initial = pInitial;
            this.amount = pAmount;
            this.ratio = pAmount / pInitial;
        }
    }

    /**
     * The needed inputs and their groups. A group without needed inputs has share 0.
     */
    protected static class CostShares {
        final List<NeededInput> inputs = new ArrayList<>();
        /** S_g = sum of s_k over the group. */
        final double[] groupShare = new double[3];
        /** X_g = sum of s_k r_k over the group / S_g. */
        final double[] groupIndex = new double[3];

        /** @return the linear A = sum_k s_k r_k */
        double linear() {
            double lSum = 0.0;
            for (NeededInput lInput : inputs) {
                lSum += lInput.share * lInput.ratio;
            }
            return lSum;
        }

        /** @return the Cobb-Douglas G = prod_k r_k^s_k */
        double cobbDouglas() {
            double lProd = 1.0;
            for (NeededInput lInput : inputs) {
                lProd *= Math.pow(lInput.ratio, lInput.share);
            }
            return lProd;
        }
    }

    /**
     * Collects the needed inputs (initial coefficient > 0; labour always) with their cost shares
     * s_k = w_k a_k / sum_j w_j a_j, where the cost weight w_k is 1 for circulating goods, the
     * depreciation rate of the good for fixed goods and the initial wage for labour, and sums them
     * into the groups circulating, fixed and labour: X_g is the cost-weighted sum of the group's
     * inputs over its value at the initial coefficients.
     */
    protected CostShares costShares(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors) {
        CostShares lCostShares = new CostShares();
        double lTotalCost = 0.0;

        for (int iSector = 0; iSector < pNumSectors; iSector++) {
            /* Circulating goods */
            if (firm.getInitialCirculatingInputCoefficients()[iSector] > 0.0) {
                double lCoeffCirc = firm.getInitialCirculatingInputCoefficients()[iSector];
                lCostShares.inputs.add(new NeededInput(0, lCoeffCirc, lCoeffCirc, pCirculating[iSector]));
            }

            /* Fixed goods */
            if (firm.getInitialFixedInputCoefficients()[iSector] > 0.0) {
                double lCoeffFixed = firm.getInitialFixedInputCoefficients()[iSector];
                double lDepreciationRate = firm.getProductionSector()
                        .getInitFixedCapitalDepreciationRate(iSector);
                lCostShares.inputs.add(new NeededInput(1, lDepreciationRate * lCoeffFixed, lCoeffFixed, pFixed[iSector]));
            }
        }
        double lCoeffLabor = firm.getInitialLaborInputCoefficient();
        double lWage = firm.getProductionSector().calcInitWage();
        lCostShares.inputs.add(new NeededInput(2, lWage * lCoeffLabor, lCoeffLabor, pLabor));

        // Until here each share holds the input's initial cost w_k a_k.
        for (NeededInput lInput : lCostShares.inputs) {
            lTotalCost += lInput.share;
        }
        for (NeededInput lInput : lCostShares.inputs) {
            lInput.share /= lTotalCost;
            lCostShares.groupShare[lInput.group] += lInput.share;
            lCostShares.groupIndex[lInput.group] += lInput.share * lInput.ratio;
        }
        for (int iGroup = 0; iGroup < 3; iGroup++) {
            if (lCostShares.groupShare[iGroup] > 0.0) {
                lCostShares.groupIndex[iGroup] /= lCostShares.groupShare[iGroup];
            }
        }
        return lCostShares;
    }

    /**
     * @return the term pValue^pExponent of a CES sum, or ln pValue when pExponent is 0 (elasticity 1),
     *         where the CES becomes a Cobb-Douglas
     */
    static double cesTerm(double pValue, double pExponent) {
        return pExponent == 0.0 ? Math.log(pValue) : Math.pow(pValue, pExponent);
    }

    public abstract double compute(double[] pCirculating, double[] pFixed, double pLabor, int pNumSectors);

    public abstract String getName();

    public void setFirm(Firm pFirm) {
        this.firm = pFirm;
    }

    /**
     * Called by the factory after setFirm. The default does nothing.
     */
    public void init(int pNumSectors) {
    }

    /**
     * Used to create variability in the production functions.
     * Each needed input coefficient (circulating, fixed and labor) is varied
     * randomly within the given intervals. The varied coefficients are then
     * scaled by a factor alpha>0 so that the production function yields the
     * same value as with the original coefficients.
     */
    public VariatorResults mutateCoefficients(DoubleInterval[] pCirculatingVar, DoubleInterval[] pFixedVar,
                                              DoubleInterval pLaborVar, int pNumSectors) {

        VariatorResults lVariatorResults = this.new VariatorResults(pNumSectors);

        double[] lCirculatingCoeffsInclVar = new double[pNumSectors];
        double[] lFixedCoeffsInclVar = new double[pNumSectors];

        double[] lCirculatingCoeffs = new double[pNumSectors];
        double[] lFixedCoeffs = new double[pNumSectors];

        double lLaborCoeff = Math.
                max(ProductionFunction.MIN_COEFF_FOR_NEEDED_LABOR,
                        firm.getLaborInputCoefficient());
        // The random draw is a relative change: a coefficient c with draw 0.1 becomes 1.1c, then
        // is floored.
        double lLaborCoeffInclVar = Math.
                max(ProductionFunction.MIN_COEFF_FOR_NEEDED_LABOR,
                        firm.getLaborInputCoefficient() + firm.getLaborInputCoefficient() * pLaborVar.getRandomValue(Foundation.getRandomGenerator()));

        for (int iSector = 0; iSector < pNumSectors; iSector++) {
            // Inputs that are not needed stay 0 in both arrays, so both compute calls see the same
            // set of inputs.
            if (firm.isNeededCirculatingCapital(iSector)) {
                lCirculatingCoeffs[iSector] = Math
                        .max(ProductionFunction.MIN_COEFF_FOR_NEEDED_CAPITAL,
                                firm.getCirculatingInputCoefficients()[iSector]);
                lCirculatingCoeffsInclVar[iSector] = Math
                        .max(ProductionFunction.MIN_COEFF_FOR_NEEDED_CAPITAL,
                                firm.getCirculatingInputCoefficients()[iSector] + firm.getCirculatingInputCoefficients()[iSector] * pCirculatingVar[iSector].getRandomValue(Foundation.getRandomGenerator()));
            }

            if (firm.isNeededFixedCapital(iSector)) {
                lFixedCoeffs[iSector] = Math
                        .max(ProductionFunction.MIN_COEFF_FOR_NEEDED_CAPITAL,
                                firm.getFixedInputCoefficients()[iSector]);
                lFixedCoeffsInclVar[iSector] = Math
                        .max(ProductionFunction.MIN_COEFF_FOR_NEEDED_CAPITAL,
                                firm.getFixedInputCoefficients()[iSector] + firm.getFixedInputCoefficients()[iSector] * pFixedVar[iSector].getRandomValue(Foundation.getRandomGenerator()));

            }
        }
        // alpha = output at the current coefficients divided by output at the varied ones.
        // Example: 10 / 8 gives alpha 1.25. Every varied coefficient is scaled by alpha. For
        // functions homogeneous of degree one, this restores the old output exactly.
        double lNormalize = this.compute(lCirculatingCoeffs, lFixedCoeffs, lLaborCoeff, pNumSectors) / this.compute(lCirculatingCoeffsInclVar, lFixedCoeffsInclVar, lLaborCoeffInclVar, pNumSectors);
        assert lNormalize > 0.0;

        lVariatorResults.laborInputCoefficientVariation = lNormalize * lLaborCoeffInclVar;
        lVariatorResults.circulatingInputCoefficientsVariation = ArrayTools.multiplyArray(lNormalize, lCirculatingCoeffsInclVar);
        lVariatorResults.fixedInputCoefficientsVariation = ArrayTools.multiplyArray(lNormalize, lFixedCoeffsInclVar);

        double lOldValue = this.compute(lCirculatingCoeffs, lFixedCoeffs, lLaborCoeff, pNumSectors);
        double lNewValue = this.compute(lVariatorResults.circulatingInputCoefficientsVariation,
                lVariatorResults.fixedInputCoefficientsVariation,
                lVariatorResults.laborInputCoefficientVariation, pNumSectors);

        // Checks that scaling restored the output within tolerance 0.1. The check runs only with
        // assertions enabled.
        assert FloatMath.approxEqual(lOldValue, lNewValue, 0.1);

        return lVariatorResults;
    }

}
