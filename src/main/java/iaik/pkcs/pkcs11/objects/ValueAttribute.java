package iaik.pkcs.pkcs11.objects;

/** CKA_VALUE PKCS#11 object attribute */
public class ValueAttribute extends ByteArrayAttribute {

  /** The default constructor */
  public ValueAttribute() {
    // Binds the raw byte value to CKA_VALUE; both ML-DSA key classes use it.
    super(Attribute.VALUE);
  }
}
