/*
 * Runs the program state for three steps with each ProbeManager file mode and inspects the CSV
 * files this produces. Before each test, user.dir is pointed at a temporary folder, and after it
 * the folder is restored, so the output files land in that folder and their count can be checked.
 * run() sets the mode before start and calls finish before the files are read, and assertLastValue
 * compares the last row against the probe's current values.
 */
package de.zenrara.lagom.toolbox.io.probevalues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zenrara.lagom.generic.mason.SimStateImplementation;
import de.zenrara.lagom.toolbox.ProbeBase;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProbeManagerTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final String workingFolder = System.getProperty("user.dir");

    @Before
    public void enterFolder()
    {
        System.setProperty("user.dir", folder.getRoot().getPath());
    }

    @After
    public void leaveFolder()
    {
        System.setProperty("user.dir", workingFolder);
    }

    /** Runs three steps of the program's own state in the given mode. */
    private SimStateImplementation run(ProbeManager.FileMode pMode)
    {
        SimStateImplementation lState = new SimStateImplementation(1);
        lState.getProbeManager().setFileMode(pMode);
        lState.start();
        for (int i = 0; i < 3; i++)
        {
            // Three steps give a header and three rows, four lines in all; the last row is
            // labelled step 2, so step numbers start at 0.
            lState.schedule.step(lState);
        }
        lState.finish();
        return lState;
    }

    private List<String> read(String pName) throws Exception
    {
        return Files.readAllLines(new File(folder.getRoot(), pName).toPath());
    }

    /** The last line holds the probe's current values in the columns its header names. */
    private void assertLastValue(List<String> pLines, ProbeBase pProbe, String pVariable, String pValue)
    {
        // Fields are split on commas, which assumes that no column name or value contains one.
        List<String> lHeader = Arrays.asList(pLines.get(0).split(","));
        String[] lLast = pLines.get(pLines.size() - 1).split(",");
        // The last row must have exactly as many fields as the header.
        assertEquals(lHeader.size(), lLast.length);
        // A column is named by the probe name, a space and the variable.
        assertEquals(pValue, lLast[lHeader.indexOf(pProbe.getProbeName() + " " + pVariable)]);
    }

    /** The second run writes its own file. */
    @Test
    public void singleFileHoldsEveryProbe() throws Exception
    {
        run(ProbeManager.FileMode.SINGLE);
        new File(folder.getRoot(), "results.csv").delete();
        SimStateImplementation lState = run(ProbeManager.FileMode.SINGLE);
        // Only results.csv is present afterwards, so the single mode writes no other files.
        assertEquals(1, folder.getRoot().list().length);
        List<String> lLines = read("results.csv");
        // Four lines are a header plus the rows of the three steps.
        assertEquals(4, lLines.size());
        assertTrue(lLines.get(0).startsWith("step,Sector 1 output,Sector 1 price,Sector 1 employment,"));
        assertTrue(lLines.get(3).startsWith("2,"));
        ProbeBase lSector = lState.getFoundation().getSectors().get(0);
        assertLastValue(lLines, lSector, "output", Double.toString(lSector.getScalarValue(0)));
        ProbeBase lHousehold = lState.getProbeManager().getProbes("Household").get(0);
        // Vector columns carry a 1-based index, so the suffix " 2" names element [1] of the
        // vector.
        assertLastValue(lLines, lHousehold, lHousehold.getVectorNames()[0] + " 2",
                Double.toString(lHousehold.getVectorValue(0)[1]));
    }

    @Test
    public void oneFilePerProbe() throws Exception
    {
        SimStateImplementation lState = run(ProbeManager.FileMode.MULTIPLE);
        ProbeBase lFirm = lState.getFoundation().getFirms().get(1);
        // The per-probe file name replaces the space in the probe name with an underscore: "Sector
        // 1.2" becomes results_Sector_1.2.csv. Firm index 1 is that probe.
        List<String> lLines = read("results_Sector_1.2.csv");
        assertEquals(lFirm.getProbeName(), "Sector 1.2");
        assertEquals(4, lLines.size());
        assertTrue(lLines.get(0).startsWith("step,Sector 1.2 " + lFirm.getScalarNames()[0] + ","));
        assertLastValue(lLines, lFirm, lFirm.getScalarNames()[0], Double.toString(lFirm.getScalarValue(0)));
        // The import/export probe writes its own file, also with a header and three rows.
        assertEquals(4, read("results_Import_Export.csv").size());
        int lProbes = 0;
        // One file per probe means the folder holds as many files as the seven groups have probes
        // in total.
        for (String lGroup : new String[] { "Sector", "Firm", "Household", "Financial", "Government", "ImportExport", "Emissions" })
        {
            lProbes += lState.getProbeManager().getProbes(lGroup).size();
        }
        assertEquals(lProbes, folder.getRoot().list().length);
    }

    @Test
    public void noFileWritesNothing()
    {
        run(ProbeManager.FileMode.NO_FILE);
        // The folder stays empty in this mode.
        assertEquals(0, folder.getRoot().list().length);
    }
}
