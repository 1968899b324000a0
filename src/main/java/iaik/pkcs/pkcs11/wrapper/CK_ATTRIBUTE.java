package iaik.pkcs.pkcs11.wrapper;

/**
 * A PKCS#11 attribute: its type and its value.
 */
public class CK_ATTRIBUTE
{

    /**
     * The attribute type, one of the CKA_xxx values.
     */
    public long type;

    /**
     * The value of the attribute: a {@code Long} for number attributes, a {@code byte[]} for byte
     * arrays, {@code null} if there is none.
     */
    public Object pValue;

}
