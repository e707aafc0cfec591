/*
 * Writes ValueInfo values as comma-separated text through one abstract sink, addText, which
 * subclasses implement to decide where the text goes. writeValue picks a layout from the value's
 * Type and boxes primitive arrays so the generic helpers can walk them. Every scalar, vector
 * element and matrix element is followed by SEPERATOR. The matrixInOneRow flag, set before
 * writing, chooses between one line for the whole matrix and one line per row.
 */
package de.zenrara.lagom.toolbox.io;

import de.zenrara.lagom.exceptions.ParameterParserException;
import de.zenrara.lagom.toolbox.ArrayTools;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class FileWriterCSV {
	public final static String SEPERATOR = ",";
	private boolean matrixInOneRow = false;

	public FileWriterCSV() {

	}


	public abstract void addText(String pText);

	public void addTextAndLF(String pAdditionalText) {
		addText(pAdditionalText);
		addLineFeed();
	}

	public void addTextAndSep(String pAdditionalText) {
		addText(pAdditionalText + SEPERATOR);
	}

	
	public void addLineFeed() {
		addText("\n");
	}
	
	public void writeValue(ValueInfo pVI) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, ParameterParserException {
		
		// Primitive double and int arrays are converted to boxed arrays first because writeVector
		// and writeMatrix take T[], which a primitive array cannot fill. A null matrix writes
		// nothing, and types without a case here, such as UNKNOWN, throw.
		switch (pVI.getType()) {
		case SCALAR_dOUBLE:
		case SCALAR_BOOLEAN:
		case SCALAR_STRING:
		case SCALAR_iNT:
			writeSkalar(pVI.<Object> invokeGetter());
			break;
		case VECTOR_dOUBLE:
			writeVector(ArrayTools.convertToDouble((double[])pVI.invokeGetter()));
			break;
		case MATRIX_dOUBLE: {
			double[][] lMatrixD = pVI.invokeGetter();
			if (lMatrixD != null) {

			this.writeMatrix(ArrayTools.convertToDouble(lMatrixD));
			}
			break;
		}
		case VECTOR_STRING:
			writeVector(pVI.<String[]> invokeGetter());
			break;
		case VECTOR_iNT:
			writeVector(ArrayTools.convertToInteger((int[])pVI.invokeGetter()));
			break;
		case MULTILINE_STRING:
			writeMultiLineText(pVI.invokeGetter());
			break;
		default:
			throw new ParameterParserException("Type not supported for writing");
			
		}

	}
	
	private void writeMultiLineText(MultiLineText pMultiLineText) {
		List<String> lText = pMultiLineText.getText();
		for (String lLine : lText) {
			this.addTextAndLF(lLine);
		}
		// The closing @end marker comes after the last line feed and gets no line feed of its own.
		addText("@end");
	}
	protected <T> void writeSkalar(T pScalar) {
		addText(pScalar.toString() + SEPERATOR);
	}

	protected <T> void writeVector(T[] pVector) {
		String lLine = new String();
		for (T lScalar : pVector) {
			lLine += lScalar.toString() + SEPERATOR;
		}
		addText(lLine);
	}

	protected <T> void writeMatrix(T[][] pMatrix) {
		if (matrixInOneRow) {
			String lLine = new String();
			for (T[] lRowValues : pMatrix) {
				for (T lValue : lRowValues) {
					lLine += lValue.toString() + SEPERATOR;
				}

			}
			addText(lLine);
		} else {
			// Per-row mode puts a line feed after every row but the last, so a 2x2 matrix a,b /
			// c,d gives "a,b," LF "c,d,". One-row mode gives "a,b,c,d,".
			int lMatrixRows = pMatrix.length;
			int lActualRow = 0;

			for (T[] lRowValues : pMatrix) {

				lActualRow++;
				String lLine = new String();
				for (T lValue : lRowValues) {
					lLine += lValue.toString() + SEPERATOR;
				}

				if (lActualRow < lMatrixRows) {
					addTextAndLF(lLine);
				} else {
					addText(lLine);
				}

			}
		}
	}


	public boolean isMatrixInOneRow() {
		return matrixInOneRow;
	}


	public void setMatrixInOneRow(boolean pMatrixInOneRow) {
		matrixInOneRow = pMatrixInOneRow;
	}

}
