package de.zenrara.lagom.toolbox.gui;

import de.zenrara.lagom.toolbox.ProbeBase;

import java.util.HashMap;
import java.util.Map;

import sim.util.DoubleBag;

/**
 * A recorded scalar variable of a line chart: besides the current values it keeps the history of
 * every probe. Its range is that of the recorded values, without zero.
 */
public class VariableInfoValueHistory extends VariableInfoAndValueBase
{
    private final Map<ProbeBase, DoubleBag> history = new HashMap<ProbeBase, DoubleBag>();
    private int containerLength;

    /**
     * @param pName the name of the variable in the probes
     * @param pNumber the position of the variable, which picks its first colour
     */
    public VariableInfoValueHistory(String pName, int pNumber)
    {
        super(pName, pNumber);
        clear();
    }

    /** Forgets all values and histories. */
    @Override
    public void clear()
    {
        super.clear();
        history.clear();
        containerLength = 0;
        min = Double.POSITIVE_INFINITY;
        max = Double.NEGATIVE_INFINITY;
    }

    /**
     * Stores the current value of a probe and appends it to its history.
     * 
     * @param pProbe the probe
     * @param pValues its value, as the only element
     */
    @Override
    public void addValues(ProbeBase pProbe, double[] pValues)
    {
        super.addValues(pProbe, pValues);
        DoubleBag lHistory = history.get(pProbe);
        if (lHistory == null)
        {
            lHistory = new DoubleBag();
            history.put(pProbe, lHistory);
        }
        lHistory.add(pValues[0]);
        containerLength = Math.max(containerLength, lHistory.numObjs);
    }

    /**
     * @param pProbe the probe
     * @return the length of its history
     */
    public int getProbeLength(ProbeBase pProbe)
    {
        return history.get(pProbe).numObjs;
    }

    /**
     * @param pProbe the probe
     * @param pIndex the step counted from the first value recorded for the probe
     * @return the value recorded then
     */
    public double getValueAtIndex(ProbeBase pProbe, int pIndex)
    {
        return history.get(pProbe).objs[pIndex];
    }

    /** @return the length of the longest history */
    public int getContainerLength()
    {
        return containerLength;
    }

    /** @return true: the inspector shows the options and the scale only */
    public boolean hideContainerLength()
    {
        return true;
    }
}
