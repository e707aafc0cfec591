/*
 * Captures System.out while ValueTableGenerator.main runs on the class name of
 * HouseholdInitValues, then checks the printed table. The table has a header of quoted column
 * names separated by semicolons and a row for the savingRate field with its type, description and
 * handling.
 */
package de.zenrara.lagom.valuetablegenerator;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ValueTableGeneratorTest {

    @Test
    public void printsHeaderAndOneLinePerVariable() throws Exception {
        PrintStream lOut = System.out;
        ByteArrayOutputStream lBuffer = new ByteArrayOutputStream();
        // Autoflush is on, so the printed text reaches the buffer; the original stream is restored
        // in the finally block even if main throws.
        System.setOut( new PrintStream( lBuffer, true ) );
        try {
            ValueTableGenerator.main( new String[] { "de.zenrara.lagom.generic.initvalues.HouseholdInitValues" } );
        } finally {
            System.setOut( lOut );
        }
        String lText = lBuffer.toString();
        assertTrue( lText, lText.startsWith( "\"class name\"; \"expression name\"; \"typ\";" ) );
        // The row holds the class name, field name, type, description, a value printed as "null"
        // and the handling text, each in quotes.
        assertTrue( lText, lText.contains( "\"de.zenrara.lagom.generic.initvalues.HouseholdInitValues\"; \"savingRate\"; \"double\"; "
                + "\"The share of unexpected income the household saves\"; \"null\"; \"fixed for each simulation\";" ) );
    }
}
