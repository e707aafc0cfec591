package de.zenrara.lagom.exceptions;

/**
 * Thrown when a parameter or a parameter file cannot be parsed.
 */
public class ParameterParserException extends Exception {
  private static final long serialVersionUID = 1L;

  /**
   * @param pMessage the description of the problem
   */
  public ParameterParserException(final String pMessage) {
    super(pMessage);
  }
}
