package de.zenrara.lagom.toolbox.gui;

import java.awt.Color;

/** TODO */
public class VariableInfoAndValueBase
{
    public Color getColor() { return Color.BLACK; }
    public boolean isShowGrid() { return false; }
    public boolean isShowLog() { return false; }
    public double getMinValue() { return 0; }
    public double getMaxValue() { return 1; }
    public double getSpan() { return 1; }
    public double normalizeValue(double pValue) { return pValue; }
}
