package de.zenrara.lagom.toolbox.gui;

import java.awt.Rectangle;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JFrame;

import sim.display.Controller;
import sim.display.Display2D;
import sim.display.GUIStateXT;
import sim.display.ProbeDisplayHandler;
import sim.display.SimStateXT;

/**
 * A diagram of the probes of one group: a MASON display in its own frame, listed in the console's
 * Displays tab, with one cell per probe. Its state (frame bounds and visibility, options of the
 * diagram and of each variable) is stored into and recalled from properties whose keys start with
 * the name of the diagram's class.
 */
public abstract class DiagramBase
{
    private final GUIStateXT state;
    private final String group;
    private final String prefix;
    private final Display2D display;
    private final JFrame frame;
    private final ProbeDisplayHandler handler;

    /** The state recalled last, for the variables that appear at the next reset. */
    private Properties recalledState = new Properties();

    /**
     * Creates the display and its frame and registers the frame with the controller.
     * 
     * @param pState the GUI state
     * @param pController the console
     * @param pX the left edge of the frame
     * @param pY the top edge of the frame
     * @param pVisible whether the frame is shown
     * @param pGroup the group of the probes shown
     * @param pKind the kind of diagram
     */
    protected DiagramBase(GUIStateXT pState, Controller pController, int pX, int pY, boolean pVisible, String pGroup,
            ProbeDisplayHandler.Kind pKind)
    {
        state = pState;
        group = pGroup;
        prefix = getClass().getSimpleName() + ".";
        display = new Display2D(ProbeDisplayHandler.CELL_WIDTH, 2 * ProbeDisplayHandler.CELL_HEIGHT, pState, 1);
        // The frame is packed to two cells before the handler lays out the cells of no probes.
        frame = display.createFrame();
        handler = new ProbeDisplayHandler(display, pKind);
        // "SectorBarDiagram" is titled "Sector Bar Diagram".
        frame.setTitle(getClass().getSimpleName().replaceAll("(?<=[a-z])(?=[A-Z])", " "));
        frame.setLocation(pX, pY);
        pController.registerFrame(frame);
        frame.setVisible(pVisible);
    }

    /** @return the handler of the probes and variables */
    public ProbeDisplayHandler getHandler()
    {
        return handler;
    }

    /** Takes the probes of the group from the model that has just started. */
    public void reset()
    {
        display.reset();
        List<VariableInfoAndValueBase> lAdded = handler.reset(((SimStateXT) state.state).getProbeManager()
                .getProbes(group));
        for (VariableInfoAndValueBase lInfo : lAdded)
        {
            recallVariable(lInfo, recalledState);
        }
    }

    /** Records the values after a step and repaints. */
    public void update()
    {
        handler.update();
    }

    /** Closes the frame. */
    public void quit()
    {
        frame.dispose();
    }

    /**
     * Stores the state of the diagram; the recalled state of variables that did not appear yet is
     * stored again.
     * 
     * @param pState the properties to write into
     */
    public void storeState(Properties pState)
    {
        for (Map.Entry<Object, Object> lEntry : recalledState.entrySet())
        {
            if (((String) lEntry.getKey()).startsWith(prefix))
                pState.put(lEntry.getKey(), lEntry.getValue());
        }
        Rectangle lBounds = frame.getBounds();
        pState.setProperty(prefix + "bounds", lBounds.x + "," + lBounds.y + "," + lBounds.width + ","
                + lBounds.height);
        pState.setProperty(prefix + "visible", Boolean.toString(frame.isVisible()));
        pState.setProperty(prefix + "transposed", Boolean.toString(handler.isTransposed()));
        pState.setProperty(prefix + "smooth", Integer.toString(handler.getSmooth()));
        for (VariableInfoAndValueBase lInfo : handler.getVariableInfos())
        {
            String lPrefix = prefix + lInfo.getName() + ".";
            pState.setProperty(lPrefix + "color", Integer.toString(lInfo.getColorIndex()));
            pState.setProperty(lPrefix + "grid", Boolean.toString(lInfo.isShowGrid()));
            pState.setProperty(lPrefix + "log", Boolean.toString(lInfo.isShowLog()));
        }
    }

    /**
     * Recalls the state of the diagram; keys that are missing leave their part unchanged.
     * 
     * @param pState the properties to read from
     */
    public void recallState(Properties pState)
    {
        recalledState = pState;
        String[] lBounds = pState.getProperty(prefix + "bounds", "").split(",");
        if (lBounds.length == 4)
            frame.setBounds(Integer.parseInt(lBounds[0]), Integer.parseInt(lBounds[1]), Integer.parseInt(lBounds[2]),
                    Integer.parseInt(lBounds[3]));
        frame.setVisible(Boolean.parseBoolean(pState.getProperty(prefix + "visible", "" + frame.isVisible())));
        handler.setTransposed(Boolean.parseBoolean(pState.getProperty(prefix + "transposed", ""
                + handler.isTransposed())));
        handler.setSmooth(Integer.parseInt(pState.getProperty(prefix + "smooth", "" + handler.getSmooth())));
        for (VariableInfoAndValueBase lInfo : handler.getVariableInfos())
        {
            recallVariable(lInfo, pState);
        }
        display.repaint();
    }

    private void recallVariable(VariableInfoAndValueBase pInfo, Properties pState)
    {
        String lPrefix = prefix + pInfo.getName() + ".";
        pInfo.setColorIndex(Integer.parseInt(pState.getProperty(lPrefix + "color", "" + pInfo.getColorIndex())));
        pInfo.setShowGrid(Boolean.parseBoolean(pState.getProperty(lPrefix + "grid", "" + pInfo.isShowGrid())));
        pInfo.setShowLog(Boolean.parseBoolean(pState.getProperty(lPrefix + "log", "" + pInfo.isShowLog())));
    }
}
