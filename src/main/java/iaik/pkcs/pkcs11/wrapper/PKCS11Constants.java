package iaik.pkcs.pkcs11.wrapper;

/**
 * PKCS#11 constants (values of PKCS#11 3.2) used by this library.
 */
public interface PKCS11Constants
{

    /**
     * Attribute type of the object class.
     */
    public static final long CKA_CLASS = 0x00000000L;

    /**
     * Attribute type of the value.
     */
    public static final long CKA_VALUE = 0x00000011L;

    /**
     * Attribute type of the key type.
     */
    public static final long CKA_KEY_TYPE = 0x00000100L;

    /**
     * Attribute type of the DER-encoded public key info.
     */
    public static final long CKA_PUBLIC_KEY_INFO = 0x00000129L;

    /**
     * Attribute type of the parameter set.
     */
    public static final long CKA_PARAMETER_SET = 0x0000061DL;

    /**
     * Attribute type of the seed.
     */
    public static final long CKA_SEED = 0x00000637L;

    /**
     * Object class of public keys.
     */
    public static final long CKO_PUBLIC_KEY = 0x00000002L;

    /**
     * Object class of private keys.
     */
    public static final long CKO_PRIVATE_KEY = 0x00000003L;

    /**
     * Key type of ML-DSA keys.
     */
    public static final long CKK_ML_DSA = 0x0000004AL;

    /**
     * Hedge variant: hedged signing preferred.
     */
    public static final long CKH_HEDGE_PREFERRED = 0x00000000L;

    /**
     * Hedge variant: hedged signing required.
     */
    public static final long CKH_HEDGE_REQUIRED = 0x00000001L;

    /**
     * Hedge variant: deterministic signing required.
     */
    public static final long CKH_DETERMINISTIC_REQUIRED = 0x00000002L;

}
