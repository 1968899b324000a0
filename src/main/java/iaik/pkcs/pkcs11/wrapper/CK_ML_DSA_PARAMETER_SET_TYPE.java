/*
 * Wraps one public long parameter set type value, with no methods or checks.
 */
package iaik.pkcs.pkcs11.wrapper;

public class CK_ML_DSA_PARAMETER_SET_TYPE
{
    public long type;
}
