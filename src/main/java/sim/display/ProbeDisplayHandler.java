package sim.display;

import de.zenrara.lagom.toolbox.gui.VariableInfoAndValueBase;

import java.util.LinkedList;

/** TODO */
public class ProbeDisplayHandler
{
    public LinkedList<VariableInfoAndValueBase> getVariableInfos() { return new LinkedList<VariableInfoAndValueBase>(); }
    public boolean isTransposed() { return false; }
    public int getSmooth() { return 1; }
}
