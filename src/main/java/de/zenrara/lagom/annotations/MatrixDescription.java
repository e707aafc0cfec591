package de.zenrara.lagom.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Labels of the rows and columns of a vector or matrix parameter. Each entry names a public no-arg
 * method of the init values object that returns the labels as String[].
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MatrixDescription {
  /** Names of the methods giving the row labels. */
  String[] rowNames() default {};

  /** Names of the methods giving the column labels. */
  String[] columnNames() default {};
}
