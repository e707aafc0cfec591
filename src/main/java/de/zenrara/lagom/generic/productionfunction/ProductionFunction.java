package de.zenrara.lagom.generic.productionfunction;

import de.zenrara.lagom.generic.Firm;
import de.zenrara.lagom.generic.Foundation;
import de.zenrara.lagom.toolbox.ArrayTools;
import de.zenrara.lagom.toolbox.math.DoubleInterval;
import de.zenrara.lagom.toolbox.math.FloatMath;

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
