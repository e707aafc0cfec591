package de.zenrara.lagom.toolbox.gui;

import java.util.Properties;

import sim.display.Controller;
import sim.display.GUIStateXT;

/** TODO */
public abstract class DiagramBase
{
    protected DiagramBase(GUIStateXT pState, Controller pController, int pX, int pY, boolean pVisible)
    {
    }

    public void reset() { }
    public void update() { }
    public void quit() { }
    public void storeState(Properties pState) { }
    public void recallState(Properties pState) { }
}
