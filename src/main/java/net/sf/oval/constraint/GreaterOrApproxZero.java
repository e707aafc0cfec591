package net.sf.oval.constraint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field whose value must be greater than or approximately zero. OVal has no such constraint: this is a plain marker
 * that the value table generator reports; nothing checks it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GreaterOrApproxZero {
}
