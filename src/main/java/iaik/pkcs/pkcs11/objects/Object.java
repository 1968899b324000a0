package iaik.pkcs.pkcs11.objects;

import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.TokenException;
import iaik.pkcs.pkcs11.wrapper.CK_ATTRIBUTE;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of PKCS#11 objects: a table of attributes, starting with the object class.
 */
public class Object implements Cloneable {

  /**
   * The attributes of this object by their type.
   */
  protected Map<Long, Attribute> attributeTable_;

  /**
   * The object class attribute of this object (see PKCS#11 CKA_CLASS).
   */
  protected LongAttribute objectClass_;

  /**
   * The handle of the token object this object was read from.
   */
  protected long objectHandle_ = -1;

  /**
   * Create an empty object.
   */
  public Object() {
    allocateAttributes();
  }

  /**
   * Create an object and read all its attributes from the token object with the given handle.
   *
   * @param session The session to read through.
   * @param objectHandle The handle of the token object.
   * @throws TokenException Whenever communication to the token fails.
   */
  protected Object(Session session, long objectHandle) throws TokenException {
    this();
    objectHandle_ = objectHandle;

    Attribute[] attributes = attributeTable_.values().toArray(new Attribute[0]);
    CK_ATTRIBUTE[] template = new CK_ATTRIBUTE[attributes.length];
    for (int i = 0; i < attributes.length; i++) {
      template[i] = attributes[i].ckAttribute_;
    }
    session.getModule().C_GetAttributeValue(session.getSessionHandle(), objectHandle, template);
    for (Attribute attribute : attributes) {
      attribute.present_ = (attribute.ckAttribute_.pValue != null);
    }
  }

  /**
   * Allocate the attributes of this object and put them into the attribute table.
   */
  protected void allocateAttributes() {
    attributeTable_ = new HashMap<>();
    objectClass_ = new LongAttribute(Attribute.CLASS);
    attributeTable_.put(Attribute.CLASS, objectClass_);
  }

  /**
   * Creates a copy of this object with its own attribute table and its own attributes.
   *
   * @return A reference to a copy of this object.
   */
  @Override
  public java.lang.Object clone() {
    Object clone;
    try {
      clone = (Object) super.clone();
    } catch (CloneNotSupportedException exception) {
      throw new AssertionError(exception);
    }
    clone.attributeTable_ = new HashMap<>(attributeTable_);
    clone.objectClass_ = (LongAttribute) objectClass_.clone();
    clone.attributeTable_.put(Attribute.CLASS, clone.objectClass_);
    return clone;
  }

  /**
   * The equality function.
   *
   * @param otherObject The object to check for equality.
   * @return True if the other object is an object of the same object class.
   */
  @Override
  public boolean equals(java.lang.Object otherObject) {
    if (this == otherObject) {
      return true;
    }
    if (!(otherObject instanceof Object)) {
      return false;
    }
    return objectClass_.equals(((Object) otherObject).objectClass_);
  }

  /**
   * The informational string representation function.
   *
   * @return This object in an informative string representation.
   */
  @Override
  public String toString() {
    return "Object Class: " + objectClass_;
  }
}
