package de.zenrara.lagom.toolbox;

import java.lang.reflect.Method;

/**
 * An object whose variables are recorded: by the diagrams and into the results files. The
 * recorded variables are public getters without arguments, found by reflection: "output" is read
 * by getOutput(). Scalars return double, vectors double[].
 */
public abstract class ProbeBase
{
    private final String group;
    private final String probeName;
    private final String[] scalarNames;
    private final String[] vectorNames;
    private final Method[] scalarGetters;
    private final Method[] vectorGetters;

    /**
     * @param pGroup the group of probes this one belongs to, e.g. "Firm"
     * @param pProbeName the name of this probe, e.g. "Firm 1.2"
     * @param pScalarNames the names of the recorded scalar variables
     * @param pVectorNames the names of the recorded vector variables
     */
    protected ProbeBase(String pGroup, String pProbeName, String[] pScalarNames, String[] pVectorNames)
    {
        group = pGroup;
        probeName = pProbeName;
        scalarNames = pScalarNames;
        vectorNames = pVectorNames;
        scalarGetters = findGetters(pScalarNames);
        vectorGetters = findGetters(pVectorNames);
    }

    private Method[] findGetters(String[] pNames)
    {
        Method[] lGetters = new Method[pNames.length];
        for (int i = 0; i < pNames.length; i++)
        {
            try
            {
                lGetters[i] = getClass().getMethod("get" + StringTools.firstCharToUpperCase(pNames[i]));
            }
            catch (NoSuchMethodException e)
            {
                throw new IllegalArgumentException("Didn't found the getter of " + pNames[i] + " in " + probeName, e);
            }
        }
        return lGetters;
    }

    /** @return the group of this probe */
    public String getGroup()
    {
        return group;
    }

    /** @return the name of this probe */
    public String getProbeName()
    {
        return probeName;
    }

    /** @return the name drawn in the header of this probe's diagram cell */
    public String portrayalName()
    {
        return probeName;
    }

    /** @return whether only the highest cell of a diagram shows its name */
    public boolean showOnlyPortrayalNameForTheHighestProbe()
    {
        return false;
    }

    /** @return the names of the recorded scalar variables */
    public String[] getScalarNames()
    {
        return scalarNames;
    }

    /** @return the names of the recorded vector variables */
    public String[] getVectorNames()
    {
        return vectorNames;
    }

    /**
     * @param pIndex index into {@link #getScalarNames()}
     * @return the current value
     */
    public double getScalarValue(int pIndex)
    {
        return (Double) invoke(scalarGetters[pIndex]);
    }

    /**
     * @param pIndex index into {@link #getVectorNames()}
     * @return the current value
     */
    public double[] getVectorValue(int pIndex)
    {
        return (double[]) invoke(vectorGetters[pIndex]);
    }

    private Object invoke(Method pGetter)
    {
        try
        {
            return pGetter.invoke(this);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString()
    {
        return probeName;
    }
}
