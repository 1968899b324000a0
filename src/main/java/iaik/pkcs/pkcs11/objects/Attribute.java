package iaik.pkcs.pkcs11.objects;

import iaik.pkcs.pkcs11.wrapper.CK_ATTRIBUTE;
import iaik.pkcs.pkcs11.wrapper.Functions;
import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;

import java.util.Objects;

/**
 * An attribute of a PKCS#11 object: its type, its value and whether the value is present.
 */
public abstract class Attribute implements Cloneable {

  /** CKA_CLASS */
  public static final Long CLASS = PKCS11Constants.CKA_CLASS;

  /** CKA_KEY_TYPE */
  public static final Long KEY_TYPE = PKCS11Constants.CKA_KEY_TYPE;

  /** CKA_VALUE */
  public static final Long VALUE = PKCS11Constants.CKA_VALUE;

  /** CKA_PUBLIC_KEY_INFO */
  public static final Long PUBLIC_KEY_INFO = PKCS11Constants.CKA_PUBLIC_KEY_INFO;

  /** CKA_PARAMETER_SET */
  public static final Long PARAMETER_SET = PKCS11Constants.CKA_PARAMETER_SET;

  /** CKA_SEED */
  public static final Long SEED = PKCS11Constants.CKA_SEED;

  /**
   * The raw attribute: its type and value.
   */
  protected CK_ATTRIBUTE ckAttribute_;

  /**
   * True if this attribute has a value.
   */
  protected boolean present_;

  /**
   * Create an attribute of the given type with no value.
   *
   * @param type The attribute type, one of the CKA_xxx codes.
   */
  protected Attribute(Long type) {
    ckAttribute_ = new CK_ATTRIBUTE();
    ckAttribute_.type = type;
  }

  /**
   * Set the value and mark the attribute present exactly when the value is not null.
   *
   * @param value The new value or null.
   */
  protected void setValue(java.lang.Object value) {
    ckAttribute_.pValue = value;
    present_ = (value != null);
  }

  /**
   * The value of this attribute as text; called only when the attribute is present.
   *
   * @return The value string.
   */
  protected abstract String getValueString();

  /**
   * The value as text, or a note that it is not present.
   *
   * @return The string representation of this attribute.
   */
  @Override
  public String toString() {
    return present_ ? getValueString() : "<not present>";
  }

  /**
   * Creates a copy of this attribute that shares no byte array with it.
   *
   * @return The copy.
   */
  @Override
  public java.lang.Object clone() {
    Attribute clone;
    try {
      clone = (Attribute) super.clone();
    } catch (CloneNotSupportedException exception) {
      throw new AssertionError(exception);
    }
    java.lang.Object value = ckAttribute_.pValue;
    clone.ckAttribute_ = new CK_ATTRIBUTE();
    clone.ckAttribute_.type = ckAttribute_.type;
    clone.ckAttribute_.pValue = (value instanceof byte[]) ? ((byte[]) value).clone() : value;
    return clone;
  }

  /**
   * Compares type, presence and value (arrays by content).
   *
   * @param otherObject The object to compare with.
   * @return True if the other object is an equal attribute.
   */
  @Override
  public boolean equals(java.lang.Object otherObject) {
    if (this == otherObject) {
      return true;
    }
    if (!(otherObject instanceof Attribute)) {
      return false;
    }
    Attribute other = (Attribute) otherObject;
    return (ckAttribute_.type == other.ckAttribute_.type)
          && (present_ == other.present_)
          && Objects.deepEquals(ckAttribute_.pValue, other.ckAttribute_.pValue);
  }

  /**
   * The hash code of type, presence and value (arrays by content).
   *
   * @return The hash code.
   */
  @Override
  public int hashCode() {
    java.lang.Object value = ckAttribute_.pValue;
    int valueHash =
        (value instanceof byte[]) ? Functions.hashCode((byte[]) value) : Objects.hashCode(value);
    return Long.hashCode(ckAttribute_.type) ^ Boolean.hashCode(present_) ^ valueHash;
  }
}
