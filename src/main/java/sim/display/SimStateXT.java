package sim.display;

import de.zenrara.lagom.toolbox.io.probevalues.ProbeManager;

import java.io.File;

import sim.engine.SimState;

/**
 * A SimState whose parameters are read from and written to scenario files, whose agents are
 * recorded by a {@link ProbeManager} and whose time runs from a start time in periods of a given
 * length.
 */
public abstract class SimStateXT extends SimState
{
    private static final long serialVersionUID = 1L;

    private final ProbeManager probeManager = new ProbeManager();

    public SimStateXT( long pSeed )
    {
        super( pSeed );
    }

    /** @return the manager of the probes of this simulation */
    public ProbeManager getProbeManager()
    {
        return probeManager;
    }

    /** Reads all parameters from the scenario file. */
    public abstract void readInitValuesFromCSV( File pFile ) throws Exception;

    /** Writes all parameters to the scenario file. */
    public abstract void writeInitValuesToCSV( File pFile ) throws Exception;

    /** @return the seed of the random numbers, a parameter of the scenario */
    public abstract int getSeed();

    /** Stores the seed and reseeds the random numbers of the model. */
    public abstract void setSeed( int pSeed );

    /** @return the time of step 0 */
    public abstract double getStartTime();

    /** @return the time one step takes */
    public abstract double getPeriodLength();
}
