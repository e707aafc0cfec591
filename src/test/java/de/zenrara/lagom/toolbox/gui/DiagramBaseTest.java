/*
 * Drives the program's GUI state and checks its diagrams by rendering them. Each test starts a
 * GUIStateImplementation, finds a diagram by class through DiagramOf, and either draws the
 * diagram's portrayal into an off-screen image to count the pixels of one colour, or stores the
 * diagram options into a byte stream and recalls them into a second session. Every session is
 * closed in a finally block, so its console is disposed even when an assertion fails.
 */
package de.zenrara.lagom.toolbox.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.zenrara.lagom.generic.mason.FirmVectorDiagram;
import de.zenrara.lagom.generic.mason.GUIStateImplementation;
import de.zenrara.lagom.generic.mason.SectorBarDiagram;
import de.zenrara.lagom.generic.mason.SectorLineChart;
import de.zenrara.lagom.toolbox.ProbeBase;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import sim.display.SimStateXT;
import sim.portrayal.BarChartPortrayal;
import sim.portrayal.DrawInfo2D;
import sim.portrayal.LineChartPortrayal;
import sim.portrayal.SimplePortrayal2D;

/** The diagrams of the program's GUI state (need a display, e.g. xvfb-run). */
public class DiagramBaseTest
{
    /** After some steps the cells show the recorded values in the variables' colours; black hides. */
    @Test
    public void cellsShowTheRun()
    {
        GUIStateImplementation lGUI = new GUIStateImplementation();
        try
        {
            // Twenty steps after start give the line chart a history of recorded values to draw.
            lGUI.start();
            for (int i = 0; i < 20; i++)
                lGUI.step();
            DiagramOf lLine = new DiagramOf(lGUI, SectorLineChart.class);
            VariableInfoAndValueBase lOutput = lLine.info();
            assertEquals("output", lOutput.getName());
            ProbeBase lSector = probe(lGUI, "Sector");
            // The line is drawn in the darker shade of the variable's colour, so that exact RGB
            // value is the one counted.
            Color lLineColor = lOutput.getColor().darker();
            // More than 100 of the 60 000 pixels must carry the line colour.
            assertTrue(pixels(new LineChartPortrayal(lLine.diagram.getHandler()), lSector, lLineColor) > 100);
            // After the switch to colour index 0, no pixel of the former line colour may remain.
            lOutput.setColorIndex(0);
            assertEquals(0, pixels(new LineChartPortrayal(lLine.diagram.getHandler()), lSector, lLineColor));

            DiagramOf lVector = new DiagramOf(lGUI, FirmVectorDiagram.class);
            ProbeBase lFirm = probe(lGUI, "Firm");
            // The vector diagram's first variable shows exactly the firm's first vector value.
            assertArrayEquals(lFirm.getVectorValue(0), lVector.info().getValues(lFirm), 0);
            // Bars use the variable's own colour, not a darker shade.
            assertTrue(pixels(new BarChartPortrayal(lVector.diagram.getHandler()), lFirm, lVector.info().getColor()) > 100);
        }
        finally
        {
            close(lGUI);
        }
    }

    /** A stored display file restores the options in a new session, whose variables appear at the start. */
    @Test
    public void stateIsRecalled() throws Exception
    {
        // The stored display file is kept in memory, so no file is written.
        ByteArrayOutputStream lFile = new ByteArrayOutputStream();
        GUIStateImplementation lFirst = new GUIStateImplementation();
        try
        {
            lFirst.start();
            DiagramOf lLine = new DiagramOf(lFirst, SectorLineChart.class);
            // The transposition flag lives on the handler, while the log flag lives on the
            // variable info; both are changed before storing.
            lLine.diagram.getHandler().setTransposed(true);
            lLine.info().setShowLog(true);
            lFirst.storeDiagramState(lFile);
        }
        finally
        {
            close(lFirst);
        }
        GUIStateImplementation lSecond = new GUIStateImplementation();
        try
        {
            // The state is recalled before start, and the handler's transposition is already
            // visible at that point.
            lSecond.recallDiagramState(new ByteArrayInputStream(lFile.toByteArray()));
            DiagramOf lLine = new DiagramOf(lSecond, SectorLineChart.class);
            assertTrue(lLine.diagram.getHandler().isTransposed());
            lSecond.start();
            assertTrue(lLine.info().isShowLog());
            // The bar diagram keeps its log flag off, because only the line chart's flag was set.
            assertFalse(new DiagramOf(lSecond, SectorBarDiagram.class).info().isShowLog());
        }
        finally
        {
            close(lSecond);
        }
    }

    /** A diagram of the GUI state and its first variable. */
    private static class DiagramOf
    {
        final DiagramBase diagram;

        /**
         * All diagrams are scanned and the last match wins; with no match, the diagram is null and
         * info() then fails.
         */
        DiagramOf(GUIStateImplementation pGUI, Class<?> pClass)
        {
            DiagramBase lFound = null;
            for (DiagramBase lDiagram : pGUI.getDiagrams())
                if (pClass.isInstance(lDiagram))
                    lFound = lDiagram;
            diagram = lFound;
        }

        VariableInfoAndValueBase info()
        {
            // An empty list of variable infos makes getFirst throw.
            return diagram.getHandler().getVariableInfos().getFirst();
        }
    }

    private static ProbeBase probe(GUIStateImplementation pGUI, String pGroup)
    {
        // The GUI's state is cast to SimStateXT to reach its probe manager, and the first probe of
        // the group is used.
        return ((SimStateXT) pGUI.state).getProbeManager().getProbes(pGroup).get(0);
    }

    /** Draws a 400 x 150 cell and counts its pixels of the colour. */
    private static int pixels(SimplePortrayal2D pPortrayal, ProbeBase pProbe, Color pColor)
    {
        // TYPE_INT_RGB has no alpha, so getRGB returns opaque values that compare directly with
        // Color.getRGB.
        BufferedImage lImage = new BufferedImage(400, 150, BufferedImage.TYPE_INT_RGB);
        pPortrayal.draw(pProbe, lImage.createGraphics(), new DrawInfo2D(new Rectangle2D.Double(200, 75, 400, 150),
                new Rectangle2D.Double(0, 0, 400, 150)));
        int lCount = 0;
        // Only exact RGB matches are counted, over all 400 × 150 = 60 000 pixels.
        for (int iX = 0; iX < 400; iX++)
            for (int iY = 0; iY < 150; iY++)
                if (lImage.getRGB(iX, iY) == pColor.getRGB())
                    lCount++;
        return lCount;
    }

    private static void close(GUIStateImplementation pGUI)
    {
        // The session is finished, quit, and then has its console window disposed, in that order.
        pGUI.finish();
        pGUI.quit();
        pGUI.console.dispose();
    }
}
