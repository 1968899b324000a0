/*
 * Holds a DER-encoded public key info as raw bytes and renders it two ways: as PEM text and as a
 * parsed ASN.1 tree; getValueString joins both, keeping only the PEM when parsing fails.
 */
package iaik.pkcs.pkcs11.objects;

import iaik.asn1.ASN1;
import iaik.asn1.CodingException;
import iaik.pkcs.pkcs11.wrapper.Constants;

import java.util.Base64;

/** CKA_PUBLIC_KEY_INFO PKCS#11 object attribute */
public class PublicKeyInfoAttribute extends ByteArrayAttribute {

  /** The default constructor */
  public PublicKeyInfoAttribute() {
    super(Attribute.PUBLIC_KEY_INFO);
  }

  protected String toPem() {
    final String type = "PUBLIC KEY";
    final String dashes = "-----";
    final int lineLength = 64;
    final byte[] lineSeparator = Constants.NEWLINE.getBytes();
    byte[] publicKey = getByteArrayValue();

    // The MIME encoder wraps at 64 characters with the platform newline but adds none after the
    // last line, so the END marker gets an explicit one.
    String base64 = Base64.getMimeEncoder(lineLength, lineSeparator).encodeToString(publicKey);

    return (dashes
          + "BEGIN "
          + type
          + dashes
          + Constants.NEWLINE
          + base64
          + Constants.NEWLINE
          + dashes
          + "END "
          + type
          + dashes);
  }

  protected ASN1 toAsn1() throws CodingException {
    return new ASN1(getByteArrayValue());
  }

  @Override
  protected String getValueString() {
    String string = toPem();
    try {
      // A CodingException drops the ASN.1 part silently, leaving just the PEM.
      string += Constants.NEWLINE + toAsn1();
    } catch (CodingException exception) {
      // no-op
    }
    return string.trim();
  }
}
