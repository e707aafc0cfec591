package de.zenrara.lagom.toolbox.io.probevalues;

import de.zenrara.lagom.toolbox.ProbeBase;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds the probes of a run by group and writes their values into results files, as the file
 * mode says.
 */
public class ProbeManager
{
    /** Where the values of a run are written. */
    public enum FileMode
    {
        /** one file for all probes */
        SINGLE,
        /** one file per probe */
        MULTIPLE,
        /** no file */
        NO_FILE
    }

    private FileMode fileMode = FileMode.NO_FILE;

    private final Map<String, List<ProbeBase>> probes = new LinkedHashMap<String, List<ProbeBase>>();

    /** @param pFileMode the mode of the following runs */
    public void setFileMode(FileMode pFileMode)
    {
        fileMode = pFileMode;
    }

    /** @return the mode of the following runs */
    public FileMode getFileMode()
    {
        return fileMode;
    }

    /** Forgets all probes, before the agents of a new run register. */
    public void clear()
    {
        probes.clear();
    }

    /** @param pProbe the probe to record, under its group */
    public void addProbe(ProbeBase pProbe)
    {
        List<ProbeBase> lGroup = probes.get(pProbe.getGroup());
        if (lGroup == null)
        {
            lGroup = new LinkedList<ProbeBase>();
            probes.put(pProbe.getGroup(), lGroup);
        }
        lGroup.add(pProbe);
    }

    /**
     * @param pGroup the group
     * @return the probes of the group, empty if none
     */
    public List<ProbeBase> getProbes(String pGroup)
    {
        List<ProbeBase> lGroup = probes.get(pGroup);
        return lGroup == null ? new LinkedList<ProbeBase>() : lGroup;
    }

    /**
     * Appends the values of all probes after a step, in the files the mode asks for.
     * 
     * @param pStep the number of the step
     */
    public void recordStep(long pStep)
    {
        // TODO results files
    }

    /** Flushes and closes the files of the run. */
    public void finish()
    {
        // TODO results files
    }
}
