/*
 * Reads an init-values CSV file in which a tag line (type tag, class, name, optional parameters)
 * is followed by the line or lines that hold its value. The constructor loads the whole file into
 * a TextBuffer, and one shared line iterator and lineNumber counter serve every read. Callers
 * therefore alternate getNextInitValueID and readInitValue in file order. Lines are split on
 * semicolons or commas, and double quotes and surrounding blanks are removed. Lines whose first
 * token is "//" are skipped.
 */
package de.zenrara.lagom.toolbox.io.initvalues;

import de.zenrara.lagom.exceptions.ParameterParserException;
import de.zenrara.lagom.toolbox.io.MultiLineText;
import de.zenrara.lagom.toolbox.io.TextBuffer;
import de.zenrara.lagom.toolbox.io.ValueInfo;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Iterator;

public class InitValuesFileReaderCSV 
{
	protected TextBuffer textBuffer = new TextBuffer();
	protected Iterator<String> iterLines;
	/**
	 * Counts the lines taken from the iterator, so after the first read it holds the 1-based
	 * number of the current line; used only in messages.
	 */
	int lineNumber = 0;
	protected InitValuesManager initValuesManager;
	
	public InitValuesFileReaderCSV(String pFileName, InitValuesManager pInitValuesManager) throws IOException
	{
		textBuffer.readFromFile(pFileName);
		
		iterLines = textBuffer.iterator();
		initValuesManager = pInitValuesManager;
	}
	
	/**
	 * Returns null when the file is exhausted or the line splits into no tokens; otherwise the
	 * returned valueID joins class and name.
	 */
	public ValueIDWithParamaters getNextInitValueID() throws ParameterParserException
	{
		String[] lLineTokens = getNextLineTokenized();
		if(lLineTokens == null || lLineTokens.length == 0)
			return null;
		
		ValueIDWithParamaters lResult = new ValueIDWithParamaters();
		
		// Lines with an unknown first token are skipped, and reading continues with the next line.
		if(!ValueInfo.Type.tagIsKnownType(lLineTokens[0]))
		{
			//check if this is a line which can be discarded without any information to the user
			boolean lWriteMessage = false;
			try
			{
				// A numeric first token is taken as a leftover value line and is dropped without a
				// message.
				Double.parseDouble(lLineTokens[0]);
			}
			catch(NumberFormatException e)
			{
				lWriteMessage = true;
			}
			
			if(lWriteMessage)
				initValuesManager.addToMessageDialog("Tag '" + lLineTokens[0] + "' is unknown, line" + lineNumber
													+ " will be ignored\n");
			
			// Recursion moves past the discarded line to the next tag line.
			return getNextInitValueID();
		}
		// A known tag needs at least three tokens.
		if(lLineTokens.length < 3)
			throw new ParameterParserException("A class and a name are missing after the tag at line:" + lineNumber);
		// Example: the line "D,Motor,speed,3" gives valueID "Motor.speed" and parameters {"3"}.
		lResult.valueID = lLineTokens[1] + "." + lLineTokens[2];
			
		if(lLineTokens.length > 3)
		{
			lResult.parameters = new String[lLineTokens.length-3];
			for(int lParameterNr = 0; lParameterNr < lLineTokens.length-3; lParameterNr++)
			{
				lResult.parameters[lParameterNr] = lLineTokens[lParameterNr+3];
			}
		}
		
		return lResult;
	}
	
	public class ValueIDWithParamaters
	{
		String valueID;
		String[] parameters = null;
	}
	

	/**
	 * Consumes the value lines for the entry last returned by getNextInitValueID; for matrices the
	 * first parameter, if any, is the row count.
	 */
	public void readInitValue(InitValueInfo pIVI, String[] pParameters) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, ParameterParserException
	{
		switch (pIVI.getType())
		{
			case SCALAR_dOUBLE:
				pIVI.invokeSetter(getNextDouble());
				break;
				
			case VECTOR_dOUBLE:
				pIVI.invokeSetter(getNextDoubleVector());
				break;
				
			case MATRIX_dOUBLE:
				pIVI.invokeSetter(getNextDoubleMatrix(pParameters!=null?pParameters[0]:null));
				break;
				
			case SCALAR_BOOLEAN:
				pIVI.invokeSetter(getNextBoolean());
				break;

			case SCALAR_STRING:
				pIVI.invokeSetter(getNextString());
				break;

			case VECTOR_STRING:
				pIVI.invokeSetter(getNextStringVector());
				break;
				
			case SCALAR_iNT:
				pIVI.invokeSetter(getNextInt());
				break;
				
			case VECTOR_iNT:
				pIVI.invokeSetter(getNextIntVector());
				break;
				
			case MULTILINE_STRING:
				pIVI.invokeSetter(getNextMultiLineText());
				break;
				
			default:
				throw new ParameterParserException("Unknown type: " + pIVI.getType().getTypeTag());
			
		}
	}
	
	private String getNextLine()
	{
		if(!iterLines.hasNext())
			return null;
		
		lineNumber++;
		return iterLines.next();
	}
	
	private String[] getNextLineTokenized()
	{
		String nextLine = getNextLine();
		if(nextLine == null)
			return null;
		
		// Example: the line "\"a\"; b ,c" becomes {"a","b","c"}; String.split drops trailing empty
		// tokens.
		String[] lLineTokens = nextLine.split(";|,");
		for(int iToken=0; iToken<lLineTokens.length; iToken++)
		{
			lLineTokens[iToken] = lLineTokens[iToken].replace("\"", "");
			lLineTokens[iToken] = lLineTokens[iToken].trim();
		}
		//if the comment tag is found we continue reading the next line
		if(lLineTokens.length > 0 && lLineTokens[0].equals("//"))
			return getNextLineTokenized();
		
		return lLineTokens;
	}

	private double getNextDouble() throws ParameterParserException
	{
		String[] lLineTokens = getNextLineTokenized();
		
		double lValue = Double.parseDouble(lLineTokens[0]);
		if(Double.isNaN(lValue))
			throw new ParameterParserException("A Double.NaN is found in the file at line:" + lineNumber);
		
		return lValue;
	}
	
	private String getNextString()
	{
		String[] lLineTokens = getNextLineTokenized();
		
		//return an empty string if the line holds no token
		if(lLineTokens.length > 0)
			return lLineTokens[0];
		else
			return "";
	}
	
	private boolean getNextBoolean() throws ParameterParserException
	{
		String[] lLineTokens = getNextLineTokenized();
		
		if(!lLineTokens[0].equalsIgnoreCase("true") && !lLineTokens[0].equalsIgnoreCase("false"))
		{
			throw new ParameterParserException("Boolean value must be true or false and not " + lLineTokens[0]);
		}
		else
			return lLineTokens[0].equalsIgnoreCase("true");
	}
	
	private Object getNextDoubleVector() throws ParameterParserException
	{
		String[] lLineTokens = getNextLineTokenized();
		double[] lReturnVector = new double[lLineTokens.length];
		for(int i=0; i<lLineTokens.length; i++)
		{
			lReturnVector[i] = Double.parseDouble(lLineTokens[i]);
			if(Double.isNaN(lReturnVector[i]))
			{
				throw new ParameterParserException("A Double.NaN is found in the file at line:" + lineNumber);
			}
		}
		return lReturnVector;
	}
	
	private Object getNextIntVector() throws ParameterParserException
	{
		String[] lLineTokens = getNextLineTokenized();
		int[] lReturnVector = new int[lLineTokens.length];
		for(int i=0; i<lLineTokens.length; i++)
		{
			lReturnVector[i] = Integer.parseInt(lLineTokens[i]);
		}
		return lReturnVector;
	}
	
	/**
	 * A row count of "0" returns null without consuming any line. Without a count, the row count
	 * equals the number of tokens on the first line (a square matrix), and the column count is
	 * always taken from the first line. Example: with count "2" and first line "1,,3", the first
	 * row is {1, NaN, 3} and exactly one more line is read.
	 */
	private Object getNextDoubleMatrix(String pNumRows) throws ParameterParserException
	{
		if(pNumRows != null && Integer.parseInt(pNumRows) == 0)
			return null;
		String[] lLineTokens = getNextLineTokenized();

		int lNumRows = pNumRows==null?lLineTokens.length:Integer.parseInt(pNumRows);
		double[][] lReturnMatrix = new double[lNumRows][lLineTokens.length];
		
		
		int iLine = 0;
		int i;
		while(true)
		{
			// Pre-filling with NaN leaves NaN in the cells of a later row that has fewer tokens
			// than the first line.
			Arrays.fill(lReturnMatrix[iLine], Double.NaN);
			for(i=0; i<lLineTokens.length; i++)
			{
				if(lLineTokens[i].trim().length() > 0)
				{
					lReturnMatrix[iLine][i] = Double.parseDouble(lLineTokens[i]);
					if(Double.isNaN(lReturnMatrix[iLine][i]))
					{
						throw new ParameterParserException("A Double.NaN is found in the file at line:" + lineNumber);
					}
				}
				else
				{
					lReturnMatrix[iLine][i] = Double.NaN;
				}
			}
			
			// Stopping here keeps the matrix from reading a line past its last row.
			if(++iLine >= lNumRows)
				break;
			
			lLineTokens = getNextLineTokenized();
		}
		return lReturnMatrix;
	}
	
	private MultiLineText getNextMultiLineText()
	{
		MultiLineText lMLT = new MultiLineText();
		while(true)
		{
			String nextLine = getNextLine();
			if(nextLine.equals("@end"))
				return lMLT;
			lMLT.addLine(nextLine);
		}
	}
	
	/**
	 * Returns the token array of the next non-comment line unchanged, so each comma- or
	 * semicolon-separated entry becomes one string.
	 */
	private Object getNextStringVector()
	{
		return getNextLineTokenized();
	}
	
	private Object getNextInt()
	{
		String[] lLineTokens = getNextLineTokenized();
		
		return Integer.parseInt(lLineTokens[0]);
	}
	
}
