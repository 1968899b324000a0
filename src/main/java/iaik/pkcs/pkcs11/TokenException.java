package iaik.pkcs.pkcs11;

/**
 * Thrown when the communication with a token fails.
 */
public class TokenException extends Exception {

  /**
   * Create a token exception with the given message.
   *
   * @param message The reason of the failure.
   */
  public TokenException(String message) {
    super(message);
  }
}
