// Stand-in for the ASN.1 class of the outside library that the package iaik.asn1 belongs to, which
// is not available here. Only what this project calls; parsing and dumping are handed on to
// Bouncy Castle.
package iaik.asn1;

import java.io.IOException;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.util.ASN1Dump;

/**
 * A parsed DER encoding.
 */
public class ASN1 {

  private final ASN1Primitive primitive_;

  /**
   * Parse the given bytes, which must be exactly one complete DER encoding.
   *
   * @param encoding The encoded bytes.
   * @throws CodingException If the bytes are not one valid encoding.
   */
  public ASN1(byte[] encoding) throws CodingException {
    try {
      primitive_ = ASN1Primitive.fromByteArray(encoding);
    } catch (IOException | RuntimeException exception) {
      throw new CodingException(String.valueOf(exception.getMessage()));
    }
    if (primitive_ == null) {
      throw new CodingException("no ASN.1 object in the encoding");
    }
  }

  /**
   * A readable dump of the structure.
   *
   * @return The dump.
   */
  @Override
  public String toString() {
    return ASN1Dump.dumpAsString(primitive_);
  }
}
