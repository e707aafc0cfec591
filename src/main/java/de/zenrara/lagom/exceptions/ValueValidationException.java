package de.zenrara.lagom.exceptions;

/**
 * Thrown when a parameter value is not valid.
 */
public class ValueValidationException extends Exception {
  private static final long serialVersionUID = 1L;

  /**
   * @param pMessage the description of the problem
   */
  public ValueValidationException(final String pMessage) {
    super(pMessage);
  }
}
