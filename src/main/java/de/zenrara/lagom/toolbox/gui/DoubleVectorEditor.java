package de.zenrara.lagom.toolbox.gui;

import de.zenrara.lagom.annotations.MatrixDescription;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesBase;

/**
 * A window with a table that shows a vector of doubles as a column and lets the user edit it. The
 * rows are labelled with the names given by the {@link MatrixDescription}, or the numbers from 1 on.
 * Edits are written into the vector itself.
 */
public class DoubleVectorEditor extends DoubleMatrixEditor
{
    /**
     * Opens the window.
     * 
     * @param pValues the vector, edited in place
     * @param pTitle the title of the window
     * @param pDescription names the methods of pIVB that give the row labels, or null
     * @param pIVB the object holding the vector
     * @param pEditable whether the cells can be edited
     * @throws ReflectiveOperationException if a label method can't be called
     */
    public DoubleVectorEditor(double[] pValues, String pTitle, MatrixDescription pDescription, InitValuesBase pIVB,
            boolean pEditable) throws ReflectiveOperationException
    {
        super(new double[][] { pValues }, true, pTitle, pDescription, pIVB, pEditable);
    }
}
