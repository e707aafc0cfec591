package de.zenrara.lagom.toolbox.gui;

import de.zenrara.lagom.toolbox.ProbeBase;

/** TODO */
public class VariableInfoValueHistory extends VariableInfoAndValueBase
{
    public boolean probeExist(ProbeBase pProbe) { return false; }
    public int getProbeLength(ProbeBase pProbe) { return 0; }
    public double getValueAtIndex(ProbeBase pProbe, int pIndex) { return 0; }
    public int getContainerLength() { return 0; }
}
