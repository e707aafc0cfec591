package de.zenrara.lagom.toolbox.io.initvalues;

import de.zenrara.lagom.exceptions.ParameterParserException;
import de.zenrara.lagom.toolbox.io.FileWriterCSV;
import de.zenrara.lagom.toolbox.io.TextBuffer;
import de.zenrara.lagom.toolbox.io.ValueInfo;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class InitValuesFileWriterCSV extends FileWriterCSV
{
	//InitValuesFileWriterCSV collects the output-text in a TextBuffer instead of writing it directly
	protected TextBuffer textBuffer = new TextBuffer();
	
	public void writeValue(InitValueInfo pIVI) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, ParameterParserException
	{
		//the parameters are written in the same line as the type-identifier, className and Name
		
		//read-only values are not written to the InitValues-file
		if(pIVI.isReadOnly())
			return;
		
		if(pIVI.getExclude() != null)
		{
			//write a short hint to the user that this entry can't be combined with the excluded one
			addTextAndLF("//," + pIVI.getID() + " can't be combined with " + pIVI.getExclude());
		}
		//add an empty comment line before each entry
		addTextAndLF("//");
		// The reader joins the second and third fields into the value ID "class.name".
		addText(pIVI.getType().getTypeTag() + "," + pIVI.getClassName() + "," + pIVI.getIdentifier());
		writeParameters(pIVI);
		super.writeValue(pIVI);
		//a additional blank line for visual separation
		addLineFeed();
	}
	
	public void writeParameters(ValueInfo pVI) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		switch(pVI.getType())
		{
			case MATRIX_dOUBLE:
				double[][] lMatrix = pVI.invokeGetter();
				if(lMatrix == null)
				{
					//a null matrix is written with 0 rows as parameter
					addTextAndLF(",0");
					break;
				}
				int lNumRows = lMatrix.length;
				// The row count is written when there are no rows or when it differs from the first
				// row's length, matching the reader's square default.
				if(lNumRows == 0 || lNumRows != lMatrix[0].length)
				{
					addTextAndLF("," + lNumRows);
				}
				//this is square then we are fine without the parameter
				else
					addLineFeed();
				break;
				
			default:
				addLineFeed();
				break;
		}
	}
	
	//writes the collected text to the file
	public void writeBufferToFile(String pFileName) throws IOException
	{
		textBuffer.writeBufferToFile(pFileName);
	}
	
	//the text is added to the buffer instead of being written directly
	@Override
	public void addText(String pAdditionalText)
	{
		textBuffer.addText(pAdditionalText);
	}

}
