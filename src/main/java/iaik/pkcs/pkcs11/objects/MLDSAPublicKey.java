package iaik.pkcs.pkcs11.objects;

import iaik.asn1.CodingException;
import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.TokenException;
import iaik.pkcs.pkcs11.wrapper.CK_ML_DSA_PARAMETER_SET_TYPE;
import iaik.pkcs.pkcs11.wrapper.Constants;

import java.util.StringJoiner;

/**
 * PKCS#11 CKO_PUBLIC_KEY of CKK_ML_DSA key type.
 */
public class MLDSAPublicKey extends PublicKey {

  /**
   * The parameter set attribute of this object (see PKCS#11 CKA_PARAMETER_SET).
   */
  protected ParameterSetAttribute parameterSet_;

  /**
   * The value attribute of this object (see PKCS#11 CKA_VALUE).
   */
  protected ValueAttribute value_;

  /**
   * The public key info attribute of this object (see PKCS#11 CKA_PUBLIC_KEY_INFO).
   */
  protected PublicKeyInfoAttribute publicKeyInfo_;

  // ------------------------------------------------------------------------
  // CONSTRUCTORS
  // ------------------------------------------------------------------------

  /**
   * Create an empty MLDSAPublicKey object.
   */
  public MLDSAPublicKey() {
    // The superclass constructor must already have allocated keyType_; only its value is replaced
    // here.
    assert (keyType_ != null);
    // Whatever key type the superclass set, an object of this class always reports ML_DSA.
    // fix the key type attribute value to ML_DSA
    keyType_.setLongValue(Key.KeyType.ML_DSA);
  }

  /**
   * Create a MLDSAPublicKey object for the given object handle on the token.
   *
   * @param session The session wrapper.
   * @param objectHandle The object handle of the token object to set for this object instance.
   * @throws TokenException Whenever communication to the token fails.
   */
  public MLDSAPublicKey(Session session, long objectHandle) throws TokenException {
    // The superclass constructor runs first, so the key type set afterwards overrides any value it
    // stored.
    super(session, objectHandle);
    assert (keyType_ != null);
    // fix the key type attribute value to ML_DSA
    keyType_.setLongValue(Key.KeyType.ML_DSA);
  }

  /**
   * Return the object for the given object handle on the token.
   *
   * @param session The session to read the object through.
   * @param objectHandle The object handle of the token object.
   * @return The newly fetched object.
   * @throws TokenException Whenever communication to the token fails.
   */
  public static Object getInstance(Session session, long objectHandle) throws TokenException {
    // Object is this package's type, not java.lang.Object, which this class writes out in full
    // where it means it.
    return new MLDSAPublicKey(session, objectHandle);
  }

  // ------------------------------------------------------------------------
  // SETTERS AND GETTERS FOR INDIVIDUAL ATTRIBUTES
  // ------------------------------------------------------------------------

  /**
   * Set the parameter set of this object (see PKCS#11 CKA_PARAMETER_SET).
   *
   * @param value The CK_ML_DSA_PARAMETER_SET_TYPE attribute value of this object as {@code long}.
   * @return A "this" reference to allow chaining of operations.
   */
  public MLDSAPublicKey setParameterSet(long value) {
    // Takes the raw parameter set code; ParameterSetAttribute prints codes 1 to 3 by name.
    assert (parameterSet_ != null);
    parameterSet_.setLongValue(value);
    return this;
  }

  /**
   * Set the parameter set of this object (see PKCS#11 CKA_PARAMETER_SET).
   *
   * @param value The CK_ML_DSA_PARAMETER_SET_TYPE attribute value of this object.
   * @return A "this" reference to allow chaining of operations.
   */
  public MLDSAPublicKey setParameterSet(CK_ML_DSA_PARAMETER_SET_TYPE value) {
    // A null argument clears the attribute and marks it not present.
    assert (parameterSet_ != null);
    parameterSet_.set(value);
    return this;
  }

  /**
   * Get the parameter set attribute of this object (see PKCS#11 CKA_PARAMETER_SET).
   *
   * @return The parameter set attribute of this object.
   */
  public ParameterSetAttribute getParameterSet() {
    // Returns the field itself, so changes made through it change this key.
    return parameterSet_;
  }

  /**
   * Read the parameter set of this object (see PKCS#11 CKA_PARAMETER_SET).
   *
   * @return The CK_ML_DSA_PARAMETER_SET_TYPE value of the parameter set attribute of this object.
   */
  public long readParameterSet() {
    assert (parameterSet_ != null);
    return parameterSet_.getLongValue();
  }

  /**
   * Set the value of this object (see PKCS#11 CKA_VALUE).
   *
   * @param value The value attribute value of this object.
   * @return A "this" reference to allow chaining of operations.
   */
  public MLDSAPublicKey setValue(byte[] value) {
    assert (value_ != null);
    value_.setByteArrayValue(value);
    return this;
  }

  /**
   * Get the value attribute of this object (see PKCS#11 CKA_VALUE).
   *
   * @return The value attribute of this object.
   */
  public ValueAttribute getValue() {
    return value_;
  }

  /**
   * Read the value of this object (see PKCS#11 CKA_VALUE).
   *
   * @return The value attribute value of this object.
   */
  public byte[] readValue() {
    assert (value_ != null);
    return value_.getByteArrayValue();
  }

  /**
   * Set the public key info of this object (see PKCS#11 CKA_PUBLIC_KEY_INFO).
   *
   * @param value The public key info attribute value of this object.
   * @return A "this" reference to allow chaining of operations.
   */
  public MLDSAPublicKey setPublicKeyInfo(byte[] value) {
    assert (publicKeyInfo_ != null);
    publicKeyInfo_.setByteArrayValue(value);
    return this;
  }

  /**
   * Get the public key info attribute of this object (see PKCS#11 CKA_PUBLIC_KEY_INFO).
   *
   * @return The public key info attribute of this object.
   */
  public PublicKeyInfoAttribute getPublicKeyInfo() {
    return publicKeyInfo_;
  }

  /**
   * Get the public key info attribute of this object (see PKCS#11 CKA_PUBLIC_KEY_INFO).
   *
   * @return The public key info attribute of this object.
   */
  public PublicKeyInfoAttribute getKeyInfo() {
    // Alias of getPublicKeyInfo; both return the same attribute instance.
    return getPublicKeyInfo();
  }

  /**
   * Read the public key info of this object (see PKCS#11 CKA_PUBLIC_KEY_INFO).
   *
   * @return The public key info attribute value of this object.
   */
  public byte[] readPublicKeyInfo() {
    assert (publicKeyInfo_ != null);
    return publicKeyInfo_.getByteArrayValue();
  }

  /**
   * Put the individual attributes into the attribute table of the given object.
   *
   * @param object The PKCS#11 object.
   */
  protected static void putAttributesInTable(MLDSAPublicKey object) {
    // Shared by allocateAttributes and clone so both register the same three attributes under the
    // same keys; a new attribute field must be added here as well.
    assert (object.attributeTable_ != null);
    assert (object.parameterSet_ != null);
    assert (object.value_ != null);
    assert (object.publicKeyInfo_ != null);

    object.attributeTable_.put(Attribute.PARAMETER_SET, object.parameterSet_);
    object.attributeTable_.put(Attribute.VALUE, object.value_);
    object.attributeTable_.put(Attribute.PUBLIC_KEY_INFO, object.publicKeyInfo_);
  }

  /**
   * Allocate the individual attributes and insert them into the attribute map.
   */
  @Override
  protected void allocateAttributes() {
    // The superclass attributes, including attributeTable_, must exist before the ML-DSA ones are
    // put into that table.
    super.allocateAttributes();

    // Allocation happens once per object; the fields must still be unassigned, so a second call
    // trips these asserts.
    assert (parameterSet_ == null);
    assert (value_ == null);
    assert (publicKeyInfo_ == null);

    parameterSet_ = new ParameterSetAttribute();
    value_ = new ValueAttribute();
    publicKeyInfo_ = new PublicKeyInfoAttribute();
    putAttributesInTable(this);
  }

  /**
   * Creates a copy of this object with cloned attributes.
   *
   * @return A reference to a copy of this object.
   * @see Object#clone()
   */
  @Override
  public java.lang.Object clone() {
    assert (parameterSet_ != null);
    assert (value_ != null);
    assert (publicKeyInfo_ != null);

    // After super.clone() the fields still point at this object's attributes; each is replaced by
    // its own copy so the clone and original stay independent.
    MLDSAPublicKey clone = (MLDSAPublicKey) super.clone();

    clone.parameterSet_ = (ParameterSetAttribute) parameterSet_.clone();
    clone.value_ = (ValueAttribute) value_.clone();
    clone.publicKeyInfo_ = (PublicKeyInfoAttribute) publicKeyInfo_.clone();
    // Re-registering puts the copies into the clone's table, so table entries and fields refer to
    // the same instances.
    putAttributesInTable(clone);

    return clone;
  }

  /**
   * The equality function.
   *
   * @param otherObject The obj to check for equality.
   * @return Returns true if this obj has the same parameter set, value, public key info and all
   *     parent attributes.
   */
  @Override
  public boolean equals(java.lang.Object otherObject) {
    if (this == otherObject) {
      return true;
    }

    // Rejects null and anything that is not an MLDSAPublicKey or subclass of it.
    if (!(otherObject instanceof MLDSAPublicKey)) {
      return false;
    }

    MLDSAPublicKey other = (MLDSAPublicKey) otherObject;

    assert (parameterSet_ != null) && (other.parameterSet_ != null);
    assert (value_ != null) && (other.value_ != null);
    assert (publicKeyInfo_ != null) && (other.publicKeyInfo_ != null);

    // Equal only when all three ML-DSA attributes and every superclass attribute match.
    return parameterSet_.equals(other.parameterSet_)
          && (value_.equals(other.value_))
          && (publicKeyInfo_.equals(other.publicKeyInfo_))
          && super.equals(other);
  }

  /**
   * The informational string representation function.
   *
   * @return Returns this object in an informative string representation.
   */
  @Override
  public String toString() {
    assert (parameterSet_ != null);
    assert (value_ != null);
    assert (publicKeyInfo_ != null);

    String asn1String;
    try {
      // Public key info bytes that are not valid ASN.1 yield a message instead of an exception, so
      // toString does not fail on them.
      asn1String = publicKeyInfo_.toAsn1().toString().trim();
    } catch (CodingException exception) {
      asn1String = "Could not parse to ASN.1: " + exception.getMessage();
    }

    // Each entry goes on its own line indented by two spaces; the PEM and ASN.1 blocks start on a
    // fresh line.
    return new StringJoiner(Constants.NEWLINE + "  ")
        .add(super.toString())
        .add("Parameter Set: " + parameterSet_)
        .add("Value (hex): " + value_)
        .add("Public Key Info (PEM):" + Constants.NEWLINE + publicKeyInfo_.toPem())
        .add("Public Key Info (ASN.1):" + Constants.NEWLINE + asn1String)
        .toString();
  }
}
