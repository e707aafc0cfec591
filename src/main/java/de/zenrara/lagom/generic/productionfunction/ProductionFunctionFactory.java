/*
 * Keeps a static registry from display name to production function class and builds configured
 * instances by name. Names come from each class's getName, so a class is registered by
 * instantiating it once. Constructing a factory registers the built-in functions, and a lookup by
 * name succeeds only for classes registered this way or through addFunction.
 */
package de.zenrara.lagom.generic.productionfunction;

import de.zenrara.lagom.exceptions.ParameterParserException;
import de.zenrara.lagom.generic.Firm;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

import net.sf.oval.constraint.NotNull;
import net.sf.oval.guard.Guarded;

@Guarded
public class ProductionFunctionFactory {
    /**
     * Shared by all factory instances; the TreeMap keeps the names sorted, which sets the order of
     * the name list.
     */
    private static final Map<String, Class<? extends ProductionFunction>> mapPF;

    static {
        mapPF = new TreeMap<String, Class<? extends ProductionFunction>>();

    }

    public static String getDefaultProductionFunctionName() {
        return "Linear Nested in Leontieff Production Function";
    }

    public static void addFunction(@NotNull Class<? extends ProductionFunction> pClass) {
        try {
            // A later class with the same name replaces the earlier one; a failure to instantiate
            // is printed and swallowed, leaving that class unregistered.
            mapPF.put(pClass.newInstance().getName(), pClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ProductionFunctionFactory() {
        addFunction(CobbDouglasLinearProductionFunction.class);
        addFunction(ConstantElasticityProductionFunction.class);
        addFunction(ConstantElasticityProductionFunction2.class);
        addFunction(ConstantLinearProductionFunction.class);
        addFunction(LinearNestedInLeontieffProductionFunction.class);
        addFunction(PureLinearProductionFunction.class);

        addFunction(CobbDouglasProductionFunction.class);
        addFunction(NonConvexCobbDouglasBasedProductionFunction.class);

        addFunction(AlternativeNonConvexCobbDouglasBasedProductionFunction.class);

        addFunction(PureCesProductionFunction.class);
        addFunction(AlternativeCesProductionFunction.class);
        addFunction(CesNestedInCesProductionFunction.class);

        addFunction(CobbDouglasInitEquiProductionFunction.class);


    }


    public static ProductionFunction buildProductionFunctionWithName(
            @NotNull String pName, @NotNull Firm pFirm, int pNumSectors) throws ParameterParserException {
        Class<? extends ProductionFunction> lClass = mapPF.get(pName);
        if (lClass == null) {
            throw new ParameterParserException("The production function "
                    + pName + " is unknown.");
        }
        try {
            // setFirm runs before init so that init can already reach the firm.
            ProductionFunction lPF = lClass.newInstance();
            lPF.setFirm(pFirm);
            lPF.init(pNumSectors);
            return lPF;
        } catch (InstantiationException e) {
            throw new ParameterParserException("The production function "
                    + pName + " is unknown.");
        } catch (IllegalAccessException e) {
            throw new ParameterParserException("The production function "
                    + pName + " can't be constructed.");
        }
    }

    public static Collection<String> getProductionFunctionsNames() {
        // Returns a copy, so callers can change the list without touching the registry.
        return new LinkedList<>(mapPF.keySet());
    }


}
