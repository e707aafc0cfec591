package de.zenrara.lagom.valuetablegenerator;

/**
 * The variable description contains the all information about the variable which describes it.
 * 
 * @see ClassInspector
 */
public class VariableDescription {
    /**
     * Holds one field's extracted metadata. Any property whose annotation was absent stays null.
     */
    private String classname;
    private String name;
    private String qualifier;
    private String typ;
    private String description;
    private String nameInUI;
    private String domainAnnotation;
    private String origin;
    private String variability;
    private String initialization;
    private String comment;

    public VariableDescription() {

    }

    public String getClassname() {
        return classname;
    }

    public void setClassname( String pClassname ) {
        classname = pClassname;
    }

    public String getName() {
        return name;
    }

    public void setName( String pName ) {
        name = pName;
    }

    public String getQualifier() {
        return qualifier;
    }

    public void setQualifier( String pQualifier ) {
        qualifier = pQualifier;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp( String pTyp ) {
        typ = pTyp;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription( String pDescription ) {
        description = pDescription;
    }

    public String getNameInUI() {
        return nameInUI;
    }

    public void setNameInUI( String pNameInUI ) {
        nameInUI = pNameInUI;
    }

    public String getDomainAnnotation() {
        return domainAnnotation;
    }

    public void setDomainAnnotation( String pDomainAnnotation ) {
        domainAnnotation = pDomainAnnotation;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin( String pOrigin ) {
        origin = pOrigin;
    }

    public String getVariability() {
        return variability;
    }

    public void setVariability( String pVariability ) {
        variability = pVariability;
    }

    public String getInitialization() {
        return initialization;
    }

    public void setInitialization( String pInitialization ) {
        initialization = pInitialization;
    }

    public String getComment() {
        return comment;
    }

    public void setComment( String pComment ) {
        comment = pComment;
    }

    /**
     * Print the variable to the standard output. It contains all information in a readable form.
     */
    public void print() {
        System.out.println( "classname:       " + classname );
        System.out.println( "name:            " + name );
        System.out.println( "typ:             " + typ );
        System.out.println( "description:     " + description );
        System.out.println( "origin :         " + origin );
        System.out.println( "variability :    " + variability );
        System.out.println( "initialization : " + initialization );
        System.out.println( "comment :        " + comment );
        System.out.println();
    }

    /**
     * Return the description of the variable in csv Format.
     * 
     * @return Return the string in CSV format.
     */
    public String asCSVString() {
        return "\"" + classname + "\"; " + "\"" + name + "\"; " + "\"" + typ + "\"; " + "\"" + description
                + "\"; " + "\"" + origin + "\"; " + "\"" + variability + "\"; " + "\"" + initialization + "\"; "
                + "\"" + comment + "\"; ";
    }

    /**
     * Create the description line for the CSV format. All strings are quoted and the different colummns are
     * separated by semicolon.
     * 
     * @return a Description line.
     */
    public String asCSVDescription() {
        // One header per column of asCSVString, in the same order. Changing either method means
        // changing both.
        return "\"class name\"; \"expression name\"; \"typ\"; \"description \"; \"origin\"; \"variability\"; \"initialization\"; \"comment\"; ";
    }

}
