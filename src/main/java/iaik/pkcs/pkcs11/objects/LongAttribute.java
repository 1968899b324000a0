package iaik.pkcs.pkcs11.objects;

/** An attribute whose value is a number. */
public class LongAttribute extends Attribute {

  /**
   * Create a number attribute of the given type.
   *
   * @param type The attribute type, one of the CKA_xxx codes.
   */
  public LongAttribute(Long type) {
    super(type);
  }

  /**
   * Set the value; null leaves the attribute not present.
   *
   * @param value The value or null.
   */
  public void setLongValue(Long value) {
    setValue(value);
  }

  /**
   * Get the value.
   *
   * @return The value, or null if not present.
   */
  public Long getLongValue() {
    return (Long) ckAttribute_.pValue;
  }

  @Override
  protected String getValueString() {
    return getLongValue().toString();
  }
}
