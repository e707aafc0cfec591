/*
 * Uses reflection to turn the fields declared directly in a class into VariableDescription records
 * for a value table. InspectClass reads the fields from getDeclaredFields, so inherited fields are
 * not included. It skips fields marked NotDocumented and passes each remaining field to
 * InspectField. InspectField copies the field's name, type, modifiers and annotation values into a
 * new description. The two-argument overload appends to a caller-supplied list, so several classes
 * can be gathered into one list.
 */
package de.zenrara.lagom.valuetablegenerator;

import de.zenrara.lagom.annotations.Comment;
import de.zenrara.lagom.annotations.Description;
import de.zenrara.lagom.annotations.Initialization;
import de.zenrara.lagom.annotations.NotDocumented;
import de.zenrara.lagom.annotations.Origin;
import de.zenrara.lagom.annotations.Variability;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;

import net.sf.oval.constraint.GreaterOrApproxZero;
import net.sf.oval.constraint.GreaterZero;
import net.sf.oval.constraint.NotNegative;
import net.sf.oval.constraint.NotNull;

/**
 * The class inspector uses reflection to inpsect the classes at runtime and extract information about
 * the variables with their annotations.
 */
public class ClassInspector {

    /**
     * Builds a fresh list. Entries follow the order of getDeclaredFields, which the JDK does not
     * guarantee to match source order.
     */
    public LinkedList<VariableDescription> InspectClass( Class<?> pClass ) {
        LinkedList<VariableDescription> ret = new LinkedList<VariableDescription>();
        
        // Get the a a list of all declared variables
        Field[] field = pClass.getDeclaredFields();

        // We have to ignore If the not documented
        for ( int i = 0 ; i < field.length ; i++ ) {
            if ( field[i].isAnnotationPresent( NotDocumented.class ) ) {

            } else {
                VariableDescription vd = InspectField( field[i] );
                ret.add( vd );
            }
        }

        return ret;
    }

    /**
     * Appends to pList and returns that same list, so pList must not be null. Calling this once
     * per class collects all fields into one table.
     */
    public LinkedList<VariableDescription> InspectClass( Class<?> pClass, LinkedList<VariableDescription> pList ) {
        // Get the a a list of all declared variables
        Field[] field = pClass.getDeclaredFields();

        for ( int i = 0 ; i < field.length ; i++ ) {
            // We have to ignore If the not documented
            if ( field[i].isAnnotationPresent( NotDocumented.class ) ) {
                // ignore variables with annotation NotDocumented
            } else {
                VariableDescription vd = InspectField( field[i] );
                pList.add( vd );
            }
        }

        return pList;
    }

    /**
     * Joins two words with one space and adds no leading space when the first is empty. For
     * example, "" and "private" give "private", then "private" and "static" give "private static".
     */
    private String conc( String pS1, String pS2 ) {
        if ( pS1.equals( "" ) ) {
            return pS2;
        } else {
            return ( pS1 + " " + pS2 );
        }
    }

    /**
     * Class name, field name, type name and qualifier are always set. Description, domain
     * annotation, origin, variability, initialization and comment stay null unless their
     * annotation is found, and asCSVString then writes them as "null".
     */
    private VariableDescription InspectField( Field pField ) {
        VariableDescription ret = new VariableDescription();

        // Classname
        ret.setClassname( pField.getDeclaringClass().getName() );

        // Name
        ret.setName( pField.getName() );

        // Type
        ret.setTyp( pField.getType().getName() );

        // Description
        boolean hasDescription = pField.isAnnotationPresent( Description.class );
        if ( hasDescription ) {
            ret.setDescription( pField.getAnnotation( Description.class ).value() );
        }

        // Qualifiers
        String qualifiers = new String( "" );
        // The order of the checks below fixes the word order in the qualifier string. For example,
        // a private static final field yields "private static final", and a field with no
        // modifiers yields "".
        int modifiers = pField.getModifiers();

        if ( Modifier.isPrivate( modifiers ) ) {
            qualifiers = conc( qualifiers, "private" );
        }
        if ( Modifier.isPublic( modifiers ) ) {
            qualifiers = conc( qualifiers, "public" );
        }
        if ( Modifier.isProtected( modifiers ) ) {
            qualifiers = conc( qualifiers, "protected" );
        }
        if ( Modifier.isStatic( modifiers ) ) {
            qualifiers = conc( qualifiers, "static" );
        }
        if ( Modifier.isAbstract( modifiers ) ) {
            qualifiers = conc( qualifiers, "abstract" );
        }
        if ( Modifier.isFinal( modifiers ) ) {
            qualifiers = conc( qualifiers, "final" );
        }
        if ( Modifier.isInterface( modifiers ) ) {
            qualifiers = conc( qualifiers, "interface" );
        }
        if ( Modifier.isNative( modifiers ) ) {
            qualifiers = conc( qualifiers, "native" );
        }
        if ( Modifier.isStrict( modifiers ) ) {
            qualifiers = conc( qualifiers, "strict" );
        }
        if ( Modifier.isSynchronized( modifiers ) ) {
            qualifiers = conc( qualifiers, "synchronized" );
        }
        if ( Modifier.isTransient( modifiers ) ) {
            qualifiers = conc( qualifiers, "transient" );
        }
        if ( Modifier.isVolatile( modifiers ) ) {
            qualifiers = conc( qualifiers, "volatile" );
        }

        ret.setQualifier( qualifiers );

        // Validation annotations
        boolean hasDomainAnnotation = pField.isAnnotationPresent( GreaterOrApproxZero.class );
        // All four checks write to the same single slot, so a later match overwrites an earlier
        // one. A field with both GreaterZero and NotNull is therefore recorded as "NotNull".
        if ( hasDomainAnnotation ) {
            ret.setDomainAnnotation( "GreaterOrApproxZero" );
        }

        hasDomainAnnotation = pField.isAnnotationPresent( GreaterZero.class );
        if ( hasDomainAnnotation ) {
            ret.setDomainAnnotation( "GreaterZero" );
        }

        hasDomainAnnotation = pField.isAnnotationPresent( NotNegative.class );
        if ( hasDomainAnnotation ) {
            ret.setDomainAnnotation( "NotNegative" );
        }

        hasDomainAnnotation = pField.isAnnotationPresent( NotNull.class );
        if ( hasDomainAnnotation ) {
            ret.setDomainAnnotation( "NotNull" );
        }

        // Origin
        boolean hasOrigin = pField.isAnnotationPresent( Origin.class );
        if ( hasOrigin ) {
            ret.setOrigin( pField.getAnnotation( Origin.class ).value() );
        }

        // Variability
        boolean hasVariability = pField.isAnnotationPresent( Variability.class );
        if ( hasVariability ) {
            ret.setVariability( pField.getAnnotation( Variability.class ).value() );
        }

        // ... check whole class
        if ( !hasVariability ) {
            // A Variability annotation on the declaring class is used only as a fallback, so an
            // annotation on the field itself takes precedence over it.
            hasVariability = pField.getDeclaringClass().isAnnotationPresent( Variability.class );

            if ( hasVariability ) {
                ret.setVariability( pField.getDeclaringClass().getAnnotation( Variability.class ).value() );
            }
        }

        // Initialization
        boolean hasInitialization = pField.isAnnotationPresent( Initialization.class );
        if ( hasInitialization ) {
            ret.setInitialization( pField.getAnnotation( Initialization.class ).value() );
        }

        // ... check whole class
        if ( !hasInitialization ) {
            // Initialization uses the same fallback: the field's own value wins, and the declaring
            // class's annotation applies otherwise.
            hasInitialization = pField.getDeclaringClass().isAnnotationPresent( Initialization.class );

            if ( hasInitialization ) {
                ret.setInitialization( pField.getDeclaringClass().getAnnotation( Initialization.class ).value() );
            }
        }

        // Comment
        boolean hasComment = pField.isAnnotationPresent( Comment.class );
        // Unlike Variability and Initialization, Comment is read only from the field and has no
        // class-level fallback.
        if ( hasComment ) {
            ret.setComment( pField.getAnnotation( Comment.class ).value() );
        }
        return ret;
    }

}
