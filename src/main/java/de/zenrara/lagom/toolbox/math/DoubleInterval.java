package de.zenrara.lagom.toolbox.math;

/**
 * A closed interval of doubles.
 */
public class DoubleInterval
{
    private final double min;
    private final double max;

    /**
     * @param pMin the lower bound
     * @param pMax the upper bound
     */
    public DoubleInterval(double pMin, double pMax)
    {
        min = pMin;
        max = pMax;
    }

    /**
     * @param pRandom the generator to draw from
     * @return a value drawn uniformly from the interval
     */
    public double getRandomValue(RandomGenerator pRandom)
    {
        return min + (max - min) * pRandom.nextDouble();
    }
}
