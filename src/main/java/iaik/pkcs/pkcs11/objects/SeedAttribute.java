package iaik.pkcs.pkcs11.objects;

/** CKA_SEED PKCS#11 object attribute */
public class SeedAttribute extends ByteArrayAttribute {

  /** The default constructor */
  public SeedAttribute() {
    // Binds the raw byte value to the CKA_SEED attribute type.
    super(Attribute.SEED);
  }
}
