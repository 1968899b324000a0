package iaik.pkcs.pkcs11.objects;

import iaik.pkcs.pkcs11.wrapper.CK_ML_DSA_PARAMETER_SET_TYPE;

/** CKA_PARAMETER_SET PKCS#11 object attribute */
public class ParameterSetAttribute extends LongAttribute {

  /** The default constructor */
  public ParameterSetAttribute() {
    super(Attribute.PARAMETER_SET);
  }

  /**
   * Convenience method for setting the parameter set.
   *
   * @param parameterSet The CK_ML_DSA_PARAMETER_SET_TYPE value to be set.
   * @return This attribute for convenient method chaining.
   */
  public ParameterSetAttribute set(CK_ML_DSA_PARAMETER_SET_TYPE parameterSet) {
    // A null parameter set clears the value and marks the attribute absent; otherwise its type
    // code is stored as a Long.
    ckAttribute_.pValue = (parameterSet == null) ? null : Long.valueOf(parameterSet.type);
    present_ = (ckAttribute_.pValue != null);
    return this;
  }

  @Override
  protected String getValueString() {
    long value = getLongValue();
    // Codes 1, 2 and 3 print by name; any other code prints as a decimal number.
    if (1L == value) {
      return "CKP_ML_DSA_44";
    } else if (2L == value) {
      return "CKP_ML_DSA_65";
    } else if (3L == value) {
      return "CKP_ML_DSA_87";
    }
    return Long.toString(value);
  }
}
