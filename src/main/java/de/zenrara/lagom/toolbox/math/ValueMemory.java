package de.zenrara.lagom.toolbox.math;

/**
 * Remembers the last n values added and gives their average, for smoothing.
 */
public class ValueMemory
{
    private final double[] values;
    private int count = 0;
    private int next = 0;

    /**
     * @param pSize how many values are averaged; 1 or less means no smoothing
     */
    public ValueMemory(int pSize)
    {
        values = new double[Math.max(1, pSize)];
    }

    /**
     * @param pValue the value to remember; the oldest one is forgotten when the memory is full
     */
    public void add(double pValue)
    {
        values[next] = pValue;
        next = (next + 1) % values.length;
        count = Math.min(count + 1, values.length);
    }

    /**
     * @return the average of the remembered values, NaN if none was added
     */
    public double average()
    {
        double lSum = 0.0;
        for (int i = 0; i < count; i++)
            lSum += values[i];
        return lSum / count;
    }
}
