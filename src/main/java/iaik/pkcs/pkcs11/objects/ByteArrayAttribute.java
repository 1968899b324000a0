package iaik.pkcs.pkcs11.objects;

import iaik.pkcs.pkcs11.wrapper.Functions;

/** An attribute whose value is a byte array. */
public class ByteArrayAttribute extends Attribute {

  /**
   * Create a byte array attribute of the given type.
   *
   * @param type The attribute type, one of the CKA_xxx codes.
   */
  public ByteArrayAttribute(Long type) {
    super(type);
  }

  /**
   * Set the value; null leaves the attribute not present.
   *
   * @param value The value or null.
   */
  public void setByteArrayValue(byte[] value) {
    setValue(value);
  }

  /**
   * Get the value.
   *
   * @return The value, or null if not present.
   */
  public byte[] getByteArrayValue() {
    return (byte[]) ckAttribute_.pValue;
  }

  @Override
  protected String getValueString() {
    return Functions.toHexString(getByteArrayValue());
  }
}
