package iaik.pkcs.pkcs11.objects;

import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.TokenException;
import iaik.pkcs.pkcs11.wrapper.Constants;
import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;

/**
 * A PKCS#11 key object, which adds the key type to the object attributes.
 */
public class Key extends Object {

  /**
   * The key types of this library.
   */
  public interface KeyType {

    /**
     * ML-DSA key (see PKCS#11 CKK_ML_DSA).
     */
    Long ML_DSA = PKCS11Constants.CKK_ML_DSA;
  }

  /**
   * The key type attribute of this object (see PKCS#11 CKA_KEY_TYPE).
   */
  protected LongAttribute keyType_;

  /**
   * Create an empty key object.
   */
  public Key() {
    super();
  }

  /**
   * Create a key object for the given object handle on the token.
   *
   * @param session The session wrapper.
   * @param objectHandle The object handle of the token object.
   * @throws TokenException Whenever communication to the token fails.
   */
  protected Key(Session session, long objectHandle) throws TokenException {
    super(session, objectHandle);
  }

  @Override
  protected void allocateAttributes() {
    super.allocateAttributes();
    keyType_ = new LongAttribute(Attribute.KEY_TYPE);
    attributeTable_.put(Attribute.KEY_TYPE, keyType_);
  }

  /**
   * Creates a copy of this object with cloned attributes.
   *
   * @return A reference to a copy of this object.
   */
  @Override
  public java.lang.Object clone() {
    Key clone = (Key) super.clone();
    clone.keyType_ = (LongAttribute) keyType_.clone();
    clone.attributeTable_.put(Attribute.KEY_TYPE, clone.keyType_);
    return clone;
  }

  /**
   * The equality function.
   *
   * @param otherObject The object to check for equality.
   * @return True if the other object is a key with the same key type and parent attributes.
   */
  @Override
  public boolean equals(java.lang.Object otherObject) {
    if (this == otherObject) {
      return true;
    }
    if (!(otherObject instanceof Key)) {
      return false;
    }
    return keyType_.equals(((Key) otherObject).keyType_) && super.equals(otherObject);
  }

  /**
   * The informational string representation function.
   *
   * @return This object in an informative string representation.
   */
  @Override
  public String toString() {
    return super.toString() + Constants.NEWLINE + "  Key Type: " + keyType_;
  }
}
