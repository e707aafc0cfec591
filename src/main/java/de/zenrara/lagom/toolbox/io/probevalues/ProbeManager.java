package de.zenrara.lagom.toolbox.io.probevalues;

import de.zenrara.lagom.exceptions.ParameterParserException;
import de.zenrara.lagom.toolbox.ProbeBase;
import de.zenrara.lagom.toolbox.io.FileWriterCSV;
import de.zenrara.lagom.toolbox.io.ValueInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Collections;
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

    /** the open files of the current run, empty before its first step */
    private final List<ResultsFile> files = new LinkedList<ResultsFile>();

    /** @param pFileMode the mode of the following runs */
    public void setFileMode(FileMode pFileMode)
    {
        fileMode = pFileMode;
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
        if (fileMode == FileMode.NO_FILE)
        {
            return;
        }
        if (files.isEmpty())
        {
            List<ProbeBase> lAll = new LinkedList<ProbeBase>();
            for (List<ProbeBase> lGroup : probes.values())
            {
                lAll.addAll(lGroup);
            }
            if (fileMode == FileMode.SINGLE)
            {
                files.add(new ResultsFile("results.csv", lAll));
            }
            else
            {
                for (ProbeBase lProbe : lAll)
                {
                    files.add(new ResultsFile("results_" + lProbe.getProbeName().replaceAll("[^A-Za-z0-9._-]", "_") + ".csv",
                            Collections.singletonList(lProbe)));
                }
            }
        }
        for (ResultsFile lFile : files)
        {
            lFile.writeStep(pStep);
        }
    }

    /** Flushes and closes the files of the run. */
    public void finish()
    {
        for (ResultsFile lFile : files)
        {
            lFile.writer.close();
        }
        files.clear();
    }

    /** One results file in the working folder: a header, then one line per step. */
    private static class ResultsFile extends FileWriterCSV
    {
        private final PrintWriter writer;
        private final List<ProbeValueInfo> values = new LinkedList<ProbeValueInfo>();

        ResultsFile(String pFileName, List<ProbeBase> pProbes)
        {
            try
            {
                writer = new PrintWriter(new File(System.getProperty("user.dir"), pFileName));
            }
            catch (FileNotFoundException e)
            {
                throw new IllegalStateException(e);
            }
            addTextAndSep("step");
            for (ProbeBase lProbe : pProbes)
            {
                for (int i = 0; i < lProbe.getScalarNames().length; i++)
                {
                    addTextAndSep(lProbe.getProbeName() + " " + lProbe.getScalarNames()[i]);
                    values.add(new ProbeValueInfo(lProbe, ValueInfo.Type.SCALAR_dOUBLE, i));
                }
                for (int i = 0; i < lProbe.getVectorNames().length; i++)
                {
                    for (int iComponent = 1; iComponent <= lProbe.getVectorValue(i).length; iComponent++)
                    {
                        addTextAndSep(lProbe.getProbeName() + " " + lProbe.getVectorNames()[i] + " " + iComponent);
                    }
                    values.add(new ProbeValueInfo(lProbe, ValueInfo.Type.VECTOR_dOUBLE, i));
                }
            }
            addLineFeed();
        }

        /** Appends the text to the file. */
        @Override
        public void addText(String pText)
        {
            writer.print(pText);
        }

        void writeStep(long pStep)
        {
            addTextAndSep(Long.toString(pStep));
            for (ProbeValueInfo lValue : values)
            {
                try
                {
                    writeValue(lValue);
                }
                catch (ReflectiveOperationException | ParameterParserException e)
                {
                    throw new IllegalStateException(e);
                }
            }
            addLineFeed();
        }
    }

    /** One recorded variable of a probe, read through the probe's getter. */
    private static class ProbeValueInfo extends ValueInfo
    {
        private final ProbeBase probe;
        private final int index;

        ProbeValueInfo(ProbeBase pProbe, Type pType, int pIndex)
        {
            probe = pProbe;
            type = pType;
            index = pIndex;
        }

        /** @return the current value: a Double for a scalar, a double[] for a vector */
        @Override
        @SuppressWarnings("unchecked")
        public <T> T invokeGetter()
        {
            return (T) (type == Type.SCALAR_dOUBLE ? probe.getScalarValue(index) : probe.getVectorValue(index));
        }
    }
}
