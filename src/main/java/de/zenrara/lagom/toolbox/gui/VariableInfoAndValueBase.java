package de.zenrara.lagom.toolbox.gui;

import de.zenrara.lagom.toolbox.Helpers;
import de.zenrara.lagom.toolbox.ProbeBase;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

/**
 * One recorded variable of a diagram: its options (colour, grid, log scale), the current values
 * of every probe and the range of all values recorded since the last reset. A scalar variable has
 * one value per probe, a vector variable one per component. The getters and setters are the
 * options shown by a MASON inspector.
 */
public class VariableInfoAndValueBase
{
    /** The colours to choose from; black hides the variable. */
    private static final Color[] COLORS = { Color.BLACK, Color.RED, Color.BLUE, Color.GREEN, Color.MAGENTA,
            Color.ORANGE, Color.CYAN, Color.GRAY };

    /** The names of {@link #COLORS} in the inspector. */
    private static final String[] COLOR_NAMES = { "Black (hidden)", "Red", "Blue", "Green", "Magenta", "Orange",
            "Cyan", "Gray" };

    /** The range is rounded to two leading digits, see {@link Helpers#ceilScentific}. */
    private static final int RANGE_EXTRA_DIGITS = 1;

    /** Values below 1E-10 are rounded to it or to zero. */
    private static final int RANGE_MIN_EXPONENT = -10;

    private final String name;
    private int colorIndex;
    private boolean showGrid;
    private boolean showLog;
    private final Map<ProbeBase, double[]> values = new HashMap<ProbeBase, double[]>();

    /** The smallest value recorded since the last reset; a bar's range starts at zero. */
    protected double min = 0;

    /** The largest value recorded since the last reset. */
    protected double max = 0;

    /** {@link #min} rounded down, kept because the portrayals ask for it at every point. */
    private double lowerEnd = 0;

    /** {@link #max} rounded up. */
    private double upperEnd = 0;

    /**
     * @param pName the name of the variable in the probes
     * @param pNumber the position of the variable, which picks its first colour
     */
    public VariableInfoAndValueBase(String pName, int pNumber)
    {
        name = pName;
        colorIndex = 1 + pNumber % (COLORS.length - 1);
        showGrid = pNumber == 0;
    }

    /**
     * Forgets all values. The range of a bar starts at zero, so it always holds zero.
     */
    public void clear()
    {
        values.clear();
        min = 0;
        max = 0;
        lowerEnd = 0;
        upperEnd = 0;
    }

    /**
     * Stores the current values of a probe and widens the range.
     * 
     * @param pProbe the probe
     * @param pValues its values: one for a scalar variable, the components of a vector
     */
    public void addValues(ProbeBase pProbe, double[] pValues)
    {
        values.put(pProbe, pValues);
        for (double lValue : pValues)
        {
            min = Math.min(min, lValue);
            max = Math.max(max, lValue);
        }
        lowerEnd = Helpers.ceilScentific(min, RANGE_MIN_EXPONENT, RANGE_EXTRA_DIGITS, true);
        upperEnd = Helpers.ceilScentific(max, RANGE_MIN_EXPONENT, RANGE_EXTRA_DIGITS, false);
    }

    /**
     * @param pProbe the probe
     * @return its current values
     */
    public double[] getValues(ProbeBase pProbe)
    {
        return values.get(pProbe);
    }

    /**
     * @param pProbe the probe
     * @return whether values of the probe were recorded
     */
    public boolean probeExist(ProbeBase pProbe)
    {
        return values.containsKey(pProbe);
    }

    /** @return the name of the variable */
    public String getName()
    {
        return name;
    }

    /** @return the colour; black means hidden */
    public Color getColor()
    {
        return COLORS[colorIndex];
    }

    /** @return true: the colour is chosen by {@link #getColorIndex()} */
    public boolean hideColor()
    {
        return true;
    }

    /** @return the index of the colour in {@link #domColorIndex()} */
    public int getColorIndex()
    {
        return colorIndex;
    }

    /** @param pColorIndex the index of the colour in {@link #domColorIndex()} */
    public void setColorIndex(int pColorIndex)
    {
        colorIndex = pColorIndex;
    }

    /** @return the names of the colours, for the list in the inspector */
    public String[] domColorIndex()
    {
        return COLOR_NAMES;
    }

    /** @return whether a grid is drawn in the scale of this variable */
    public boolean isShowGrid()
    {
        return showGrid;
    }

    /** @param pShowGrid whether a grid is drawn in the scale of this variable */
    public void setShowGrid(boolean pShowGrid)
    {
        showGrid = pShowGrid;
    }

    /** @return whether the scale is logarithmic */
    public boolean isShowLog()
    {
        return showLog;
    }

    /** @param pShowLog whether the scale is logarithmic */
    public void setShowLog(boolean pShowLog)
    {
        showLog = pShowLog;
    }

    /** @return the lower end of the scale: the smallest value rounded down, at least 1 in log scale */
    public double getMinValue()
    {
        return showLog ? Math.max(1, lowerEnd) : lowerEnd;
    }

    /** @return the upper end of the scale: the largest value rounded up, in log scale at least the lower end */
    public double getMaxValue()
    {
        return showLog ? Math.max(getMinValue(), upperEnd) : upperEnd;
    }

    /** @return the difference of the ends of the scale */
    public double getSpan()
    {
        return getMaxValue() - getMinValue();
    }

    /** @return true: the inspector shows the ends of the scale only */
    public boolean hideSpan()
    {
        return true;
    }

    /**
     * @param pValue a value; in log scale at least 1
     * @return its place on the scale: 0 at the lower end, 1 at the upper end; 0.5 if the scale is a
     *         single value
     */
    public double normalizeValue(double pValue)
    {
        double lMin = getMinValue();
        double lMax = getMaxValue();
        if (lMax == lMin)
            return 0.5;
        if (showLog)
            return Math.log10(pValue / lMin) / Math.log10(lMax / lMin);
        return (pValue - lMin) / (lMax - lMin);
    }
}
