package de.zenrara.lagom.generic.consumptiontechnology;

import de.zenrara.lagom.exceptions.ParameterParserException;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Registry of the consumption technologies by name. Unlike the production function factory it is
 * filled when the class is loaded, so it can be used without an instance.
 */
public class ConsumptionTechnologyFactory {
    /**
     * Maps each technology's getName() to its class; a TreeMap, so the names come back sorted.
     */
    private static final Map<String, Class<? extends ConsumptionTechnology>> mapCT;

    static {
        mapCT = new TreeMap<String, Class<? extends ConsumptionTechnology>>();
        addTechnology(CesConsumptionTechnology.class);
        addTechnology(CobbDouglasConsumptionTechnology.class);
    }

    private static void addTechnology(Class<? extends ConsumptionTechnology> pClass) {
        try {
            mapCT.put(pClass.getDeclaredConstructor().newInstance().getName(), pClass);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /** @return the name of the CES technology, the default */
    public static String getDefaultConsumptionTechnologyName() {
        return "CES Consumption Technology";
    }

    /** @return the names of all technologies, sorted */
    public static Collection<String> getConsumptionTechnologiesNames() {
        return new LinkedList<>(mapCT.keySet());
    }

    /**
     * @param pName the name of a technology
     * @return a new instance of the technology
     * @throws ParameterParserException if no technology has that name
     */
    public static ConsumptionTechnology buildConsumptionTechnologyWithName(String pName) throws ParameterParserException {
        Class<? extends ConsumptionTechnology> lClass = mapCT.get(pName);
        if (lClass == null) {
            throw new ParameterParserException("The consumption technology " + pName + " is unknown.");
        }
        try {
            return lClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ParameterParserException("The consumption technology " + pName + " can't be constructed.");
        }
    }
}
