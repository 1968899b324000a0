// Stand-in for the exception of the outside ASN.1 library that the package iaik.asn1 belongs to,
// which is not available here. Only what this project calls.
package iaik.asn1;

/**
 * Thrown when bytes are not a valid ASN.1 encoding.
 */
public class CodingException extends Exception {

  /**
   * Create a coding exception.
   *
   * @param message The reason.
   */
  public CodingException(String message) {
    super(message);
  }
}
