package de.zenrara.lagom.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field as parameter that is read from and written to the init values file and may be
 * edited in an inspector tab.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InitValue {
  /** The identifier in the file; empty means the field name. */
  String identifier() default "";

  /** Parameters with higher priority are written and read first. */
  double priority() default 0;

  /** Whether a missing value is reported as error. */
  boolean required() default true;

  /** A parameter of the same object that is an alternative to this one. */
  String exclude() default "";

  /** Read-only parameters are neither written nor editable. */
  boolean readOnly() default false;

  /** Whether a missing value is reported as warning. */
  boolean showWarningIfMissing() default true;

  /** Whether a missing value is set to {@link #defaultValue()}. */
  boolean setToDefaultIfMissing() default false;

  /** The default value of a missing scalar. */
  double defaultValue() default 0;

  /** The tab (filter) of the inspector that shows the parameter; empty means none. */
  String inspector() default "";

  /** The position within the tab. */
  double posInInspector() default 0;
}
