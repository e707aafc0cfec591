package de.zenrara.lagom.toolbox.gui;

import de.zenrara.lagom.annotations.MatrixDescription;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesBase;

/**
 * TODO
 */
public class DoubleMatrixEditor
{
    public DoubleMatrixEditor(double[][] pValues, String pTitle, MatrixDescription pDescription, InitValuesBase pIVB, boolean pEditable)
    {
    }
}
