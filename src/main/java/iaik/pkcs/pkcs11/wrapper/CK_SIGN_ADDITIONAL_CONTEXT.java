/*
 * Carries a hedge variant flag and optional context bytes for signing, with a readable dump and
 * value equality. toString names the known CKH_ flags and always shows the hex value. equals
 * compares the flag and then the context bytes, and the hash subclass extends both methods.
 */
package iaik.pkcs.pkcs11.wrapper;

import java.util.StringJoiner;

public class CK_SIGN_ADDITIONAL_CONTEXT
{

    /**
     * hedgeVariant: flag CKH_xxx
     */
    public long hedgeVariant = 0;

    /**
     * The context-specific string, may be {@code null}.
     */
    public byte[] pContext;

    @Override
    public String toString()
    {
        // A hedge value matching none of the three constants keeps this empty prefix, so only its
        // hex form is shown.
        String hedgeVariantString = "";
        if (hedgeVariant == PKCS11Constants.CKH_HEDGE_PREFERRED)
        {
            hedgeVariantString = "CKH_HEDGE_PREFERRED ";
        }
        else if (hedgeVariant == PKCS11Constants.CKH_HEDGE_REQUIRED)
        {
            hedgeVariantString = "CKH_HEDGE_REQUIRED ";
        }
        else if (hedgeVariant == PKCS11Constants.CKH_DETERMINISTIC_REQUIRED)
        {
            hedgeVariantString = "CKH_DETERMINISTIC_REQUIRED ";
        }
        hedgeVariantString += "0x" + Long.toHexString(hedgeVariant);

        // pContext is printed both as hex and as text decoded with the platform default charset; a
        // null array prints <null> on both lines.
        return new StringJoiner(Constants.NEWLINE + "  ")
            .add(super.toString())
            .add("pContext (hex): " + (pContext != null ? Functions.toHexString(pContext) : "<null>"))
            .add("pContext (string): " + (pContext != null ? new String(pContext) : "<null>"))
            .add("hedgeVariant: " + hedgeVariantString)
            .toString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof CK_SIGN_ADDITIONAL_CONTEXT)) return false;

        CK_SIGN_ADDITIONAL_CONTEXT other = (CK_SIGN_ADDITIONAL_CONTEXT) object;
        if (this.hedgeVariant != other.hedgeVariant) return false;

        // The context arrays are compared through Functions.equals, and only after the flags have
        // matched.
        return Functions.equals(this.pContext, other.pContext);
    }

}
