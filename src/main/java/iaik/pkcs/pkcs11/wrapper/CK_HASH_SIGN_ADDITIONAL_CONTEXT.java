/*
 * Extends the additional sign context with a hash mechanism value and adds that value to the
 * inherited text dump and equality check. toString appends a "hash:" line after the parent's
 * lines. equals compares the hash first, then hands off to the parent to compare the hedge variant
 * and context bytes.
 */
package iaik.pkcs.pkcs11.wrapper;

import java.util.StringJoiner;

public class CK_HASH_SIGN_ADDITIONAL_CONTEXT extends CK_SIGN_ADDITIONAL_CONTEXT
{
    /**
     * Mechanism type of the hash function, one of the CKM_HASH_ML_DSA_xxx values.
     */
    public long hash;

    @Override
    public String toString()
    {
        // map the known CKM_HASH_ML_DSA_xxx mechanism values to their names
        String hashMechanism = "";
        // Only values 35 through 44 get a name prefix; any other value, including an unset 0,
        // keeps the empty prefix, so only the hex form is printed.
        if (hash == 35L)
        {
            hashMechanism = "CKM_HASH_ML_DSA_SHA224 ";
        }
        else if (hash == 36L)
        {
            hashMechanism = "CKM_HASH_ML_DSA_SHA256 ";
        }
        else if (hash == 37L)
        {
            hashMechanism = "CKM_HASH_ML_DSA_SHA384 ";
        }
        else if (hash == 38L)
        {
            hashMechanism = "CKM_HASH_ML_DSA_SHA512 ";
        }
        else if (hash == 39L)
        {
            hashMechanism = "CKM_HASH_ML_DSA_SHA3_224 ";
        }
        else if (hash == 40L)
        {
            hashMechanism = "CKM_HASH_ML_DSA_SHA3_256 ";
        }
        else if (hash == 41L)
        {
            hashMechanism = "CKM_HASH_ML_DSA_SHA3_384 ";
        }
        else if (hash == 42L)
        {
            hashMechanism = "CKM_HASH_ML_DSA_SHA3_512 ";
        }
        else if (hash == 43L)
        {
            hashMechanism = "CKM_HASH_ML_DSA_SHAKE128 ";
        }
        else if (hash == 44L)
        {
            hashMechanism = "CKM_HASH_ML_DSA_SHAKE256 ";
        }
        // The hex form is always appended, so a hash of 36 prints as "CKM_HASH_ML_DSA_SHA256
        // 0x24".
        hashMechanism += "0x" + Long.toHexString(hash);

        // Joining on a newline plus two spaces indents the added hash line under the parent's
        // output.
        return new StringJoiner(Constants.NEWLINE + "  ")
            .add(super.toString())
            .add("hash: " + hashMechanism)
            .toString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof CK_HASH_SIGN_ADDITIONAL_CONTEXT)) return false;

        CK_HASH_SIGN_ADDITIONAL_CONTEXT other = (CK_HASH_SIGN_ADDITIONAL_CONTEXT) object;
        // The hash is checked here first; super.equals then repeats the type test and compares
        // hedgeVariant and pContext.
        if (this.hash != other.hash) return false;

        return super.equals(object);
    }

}
