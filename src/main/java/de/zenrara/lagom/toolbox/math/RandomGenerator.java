package de.zenrara.lagom.toolbox.math;

import ec.util.MersenneTwisterFast;

/**
 * A seeded random number generator over MASON's MersenneTwisterFast.
 */
public class RandomGenerator
{
    private final MersenneTwisterFast random;

    /**
     * @param pSeed the seed; the same seed gives the same sequence
     */
    public RandomGenerator(long pSeed)
    {
        random = new MersenneTwisterFast(pSeed);
    }

    /**
     * @return a uniform random number in [0, 1)
     */
    public double nextDouble()
    {
        return random.nextDouble();
    }

    /**
     * @param pBound the exclusive upper bound, greater than 0
     * @return a uniform random integer in [0, pBound)
     */
    public int nextInt(int pBound)
    {
        return random.nextInt(pBound);
    }
}
