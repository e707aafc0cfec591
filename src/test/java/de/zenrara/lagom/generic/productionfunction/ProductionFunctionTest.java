/*
 * Checks every production function that ProductionFunctionFactory can build against the economic
 * properties the functions share. A Foundation is built, and its init values are edited before
 * buildAgents so that the built firms have some zero input coefficients. For each registered name,
 * elasticity and chosen firm, the test builds a function and calls compute on scaled copies of
 * that firm's initial coefficients. The second test mutates the default function's coefficients
 * within ±0.05 and feeds the mutated coefficients back into compute.
 */
package de.zenrara.lagom.generic.productionfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.zenrara.lagom.exceptions.ParameterParserException;
import de.zenrara.lagom.generic.Firm;
import de.zenrara.lagom.generic.Foundation;
import de.zenrara.lagom.toolbox.ArrayTools;
import de.zenrara.lagom.toolbox.io.probevalues.ProbeManager;
import de.zenrara.lagom.toolbox.math.DoubleInterval;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class ProductionFunctionTest {

    /** The functions that give 1 at the initial coefficients. */
    private static final List<Class<?>> NORMED = Arrays.asList(CobbDouglasLinearProductionFunction.class,
            ConstantElasticityProductionFunction.class, ConstantElasticityProductionFunction2.class,
            LinearNestedInLeontieffProductionFunction.class, NonConvexCobbDouglasBasedProductionFunction.class,
            AlternativeNonConvexCobbDouglasBasedProductionFunction.class, CesNestedInCesProductionFunction.class);

    /**
     * Every registered function, for a firm of sector 1 (no good 1 as circulating input, no fixed
     * capital) and one of sector 2 (all inputs), at elasticities 0.5 and 1: 1 at the initial
     * coefficients, finite, homogeneous of degree one, and inputs with a zero initial coefficient do
     * not count. Unknown names are refused.
     */
    @Test
    public void testAllFunctionsByName() throws Exception {
        Foundation lF = new Foundation(new ProbeManager());
        // These edits come before buildAgents so that the firms built from the init values carry
        // the zeroed coefficients of good 1.
        lF.getInitValues().getFirm().getInitialCirculatingInputCoefficients()[0][0] = 0.0;
        for (double[] lRow : lF.getInitValues().getFirm().getInitialFixedInputCoefficients()) {
            lRow[0] = 0.0;
        }
        lF.getInitValues().getSector().getInitialWage()[1] = 2.0;
        lF.getInitValues().getSector().getFixedCapitalDepreciationRate()[3] = 0.3;
        lF.buildAgents();
        Collection<String> lNames = ProductionFunctionFactory.getProductionFunctionsNames();
        // This count must change whenever a function is added to or removed from the factory.
        assertEquals(13, lNames.size());
        for (double lElasticity : new double[] {0.5, 1.0}) {
            // The elasticity is set on the init values after the agents exist, and each function
            // is built afresh below, after this setting.
            lF.getInitValues().getFirm().setElasticity(lElasticity);
            for (String lName : lNames) {
                // Indices 0 and 5 are taken as one firm of sector 1 and one of sector 2, as the
                // test's description states.
                for (Firm lFirm : new Firm[] {lF.getFirms().get(0), lF.getFirms().get(5)}) {
                    ProductionFunction lPF = ProductionFunctionFactory.buildProductionFunctionWithName(lName, lFirm, 10);
                    assertEquals(lName, lPF.getName());
                    // The arrays are cloned so that the scaling below leaves the firm's own
                    // coefficients untouched.
                    double[] lC = lFirm.getInitialCirculatingInputCoefficients().clone();
                    double[] lX = lFirm.getInitialFixedInputCoefficients().clone();
                    double lL = lFirm.getInitialLaborInputCoefficient();
                    // Only the classes in NORMED are checked for output 1; the other functions are
                    // checked only for the properties below.
                    if (NORMED.contains(lPF.getClass())) {
                        assertEquals(lName, 1.0, lPF.compute(lC, lX, lL, 10), 1e-9);
                    }
                    // Inputs get unequal factors, 1 + 0.1i for circulating and 2 − 0.1i for fixed;
                    // for example, i = 3 gives 1.3 and 1.7, so no uniform rescaling hides a fault.
                    for (int i = 0; i < 10; i++) {
                        lC[i] *= 1 + 0.1 * i;
                        lX[i] *= 2 - 0.1 * i;
                    }
                    double lOut = lPF.compute(lC, lX, lL, 10);
                    assertTrue(lName, lOut > 0.0 && lOut < Double.POSITIVE_INFINITY);
                    // Degree-one homogeneity means that doubling every input and the labour
                    // coefficient doubles the output; the tolerance is relative to lOut.
                    assertEquals(lName, 2 * lOut, lPF.compute(ArrayTools.multiplyArray(2, lC),
                            ArrayTools.multiplyArray(2, lX), 2 * lL, 10), 1e-9 * lOut);
                    if (!(lPF instanceof ConstantLinearProductionFunction)) {
                        for (int i = 0; i < 10; i++) {
                            // Five is added only to inputs the firm does not need, so the output
                            // must stay exactly the same (delta 0).
                            lC[i] += lFirm.isNeededCirculatingCapital(i) ? 0.0 : 5.0;
                            lX[i] += lFirm.isNeededFixedCapital(i) ? 0.0 : 5.0;
                        }
                        assertEquals(lName, lOut, lPF.compute(lC, lX, lL, 10), 0.0);
                    }
                }
            }
        }
        // An unknown name must raise ParameterParserException; if the call returns, fail() ends
        // the test.
        try {
            ProductionFunctionFactory.buildProductionFunctionWithName("No Such Function", lF.getFirms().get(0), 10);
            fail();
        } catch (ParameterParserException e) {
        }
    }

    /** The default function keeps its output when its coefficients are mutated. */
    @Test
    public void testMutateCoefficientsKeepsOutput() throws Exception {
        Foundation lF = new Foundation(new ProbeManager());
        lF.buildAgents();
        ProductionFunction lPF = ProductionFunctionFactory.buildProductionFunctionWithName(
                ProductionFunctionFactory.getDefaultProductionFunctionName(), lF.getFirms().get(0), 10);
        // Arrays.fill stores the same interval object in all ten slots, and its first slot also
        // serves as the labour interval.
        DoubleInterval[] lVar = new DoubleInterval[10];
        Arrays.fill(lVar, new DoubleInterval(-0.05, 0.05));
        ProductionFunction.VariatorResults lR = lPF.mutateCoefficients(lVar, lVar, lVar[0], 10);
        assertNotEquals(0.03, lR.circulatingInputCoefficientsVariation[0], 1e-6);
        // The mutated coefficients still give output 1 when they are passed to compute.
        assertEquals(1.0, lPF.compute(lR.circulatingInputCoefficientsVariation,
                lR.fixedInputCoefficientsVariation, lR.laborInputCoefficientVariation, 10), 1e-9);
    }
}
