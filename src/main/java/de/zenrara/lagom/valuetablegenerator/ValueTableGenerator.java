package de.zenrara.lagom.valuetablegenerator;

/**
 * Prints the value table of the given classes in CSV format: one description line, then one line
 * per variable.
 */
public class ValueTableGenerator {

    /**
     * @param args the fully qualified names of the classes to describe
     */
    public static void main( String[] args ) throws ClassNotFoundException {
        for ( String lClassName : args ) {
            System.out.println( new VariableDescription().asCSVDescription() );
            for ( VariableDescription lVariable : new ClassInspector().InspectClass( Class.forName( lClassName ) ) ) {
                System.out.println( lVariable.asCSVString() );
            }
        }
    }
}
