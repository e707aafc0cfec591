package de.zenrara.lagom.toolbox.gui;

import de.zenrara.lagom.annotations.MatrixDescription;
import de.zenrara.lagom.toolbox.io.initvalues.InitValuesBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A window with a table that shows a matrix of doubles and lets the user edit it. The first column
 * holds the row labels, the header the column labels: the names given by the
 * {@link MatrixDescription}, or the numbers from 1 on. Edits are written into the matrix itself.
 */
public class DoubleMatrixEditor
{
    /**
     * Opens the window.
     * 
     * @param pValues the matrix [row][column], edited in place
     * @param pTitle the title of the window
     * @param pDescription names the methods of pIVB that give the row and column labels, or null
     * @param pIVB the object holding the matrix
     * @param pEditable whether the cells can be edited
     * @throws ReflectiveOperationException if a label method can't be called
     */
    public DoubleMatrixEditor(double[][] pValues, String pTitle, MatrixDescription pDescription, InitValuesBase pIVB,
            boolean pEditable) throws ReflectiveOperationException
    {
        this(pValues, false, pTitle, pDescription, pIVB, pEditable);
    }

    /**
     * @param pTransposed whether the rows of the table are the columns of pValues, so a vector given
     *            as the one row of pValues is shown as a column
     */
    DoubleMatrixEditor(final double[][] pValues, final boolean pTransposed, String pTitle,
            MatrixDescription pDescription, InitValuesBase pIVB, final boolean pEditable)
            throws ReflectiveOperationException
    {
        final int lNumRows = pTransposed ? pValues[0].length : pValues.length;
        final int lNumColumns = pTransposed ? pValues.length : pValues[0].length;
        final String[] lRowNames = getLabels(pDescription == null ? new String[0] : pDescription.rowNames(), pIVB,
                lNumRows);
        final String[] lColumnNames = getLabels(pDescription == null ? new String[0] : pDescription.columnNames(),
                pIVB, lNumColumns);

        JTable lTable = new JTable(new AbstractTableModel()
        {
            private static final long serialVersionUID = 1L;

            public int getRowCount()
            {
                return lNumRows;
            }

            public int getColumnCount()
            {
                return lNumColumns + 1;
            }

            @Override
            public String getColumnName(int pColumn)
            {
                return pColumn == 0 ? "" : lColumnNames[pColumn - 1];
            }

            @Override
            public Class<?> getColumnClass(int pColumn)
            {
                return pColumn == 0 ? String.class : Double.class;
            }

            @Override
            public boolean isCellEditable(int pRow, int pColumn)
            {
                return pEditable && pColumn > 0;
            }

            public Object getValueAt(int pRow, int pColumn)
            {
                if (pColumn == 0)
                    return lRowNames[pRow];
                return pTransposed ? pValues[pColumn - 1][pRow] : pValues[pRow][pColumn - 1];
            }

            @Override
            public void setValueAt(Object pValue, int pRow, int pColumn)
            {
                if (pTransposed)
                    pValues[pColumn - 1][pRow] = (Double) pValue;
                else
                    pValues[pRow][pColumn - 1] = (Double) pValue;
                fireTableCellUpdated(pRow, pColumn);
            }
        });
        // shows all digits, not the three decimals of the default number renderer
        lTable.setDefaultRenderer(Double.class, new DefaultTableCellRenderer());
        // a cell being edited is written when the user turns to another window, e.g. to save
        lTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        lTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        JFrame lFrame = new JFrame(pTitle);
        lFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        lFrame.add(new JScrollPane(lTable));
        lFrame.pack();
        lFrame.setVisible(true);
    }

    /**
     * @return the labels given by the String[] results of pIVB's methods named pMethodNames, one
     *         after the other; numbers from 1 where they give none
     */
    private static String[] getLabels(String[] pMethodNames, InitValuesBase pIVB, int pCount)
            throws ReflectiveOperationException
    {
        List<String> lNames = new ArrayList<String>();
        for (String lMethodName : pMethodNames)
        {
            lNames.addAll(Arrays.asList((String[]) pIVB.getClass().getMethod(lMethodName).invoke(pIVB)));
        }
        String[] lLabels = new String[pCount];
        for (int iLabel = 0; iLabel < pCount; iLabel++)
        {
            lLabels[iLabel] = iLabel < lNames.size() ? lNames.get(iLabel) : String.valueOf(iLabel + 1);
        }
        return lLabels;
    }
}
