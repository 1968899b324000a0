/*
 * Tests the printed form and the equality of the plain and hashed sign-additional-context
 * structures, which a helper builds field by field.
 */
package iaik.pkcs.pkcs11.wrapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CK_SIGN_ADDITIONAL_CONTEXTTest
{

    /**
     * A null string leaves pContext null, so the tests can cover the null-context case.
     */
    private static CK_HASH_SIGN_ADDITIONAL_CONTEXT context(long hedgeVariant, String context, long hash)
    {
        CK_HASH_SIGN_ADDITIONAL_CONTEXT object = new CK_HASH_SIGN_ADDITIONAL_CONTEXT();
        object.hedgeVariant = hedgeVariant;
        object.pContext = (context == null) ? null : context.getBytes();
        object.hash = hash;
        return object;
    }

    @Test
    void toStringNamesHedgeVariantAndHash()
    {
        // 40 prints as CKM_HASH_ML_DSA_SHA3_256 0x28 and the context "ab" as hex 6162, while
        // unknown numbers such as 5 and 7 print as bare hex.
        String text = context(PKCS11Constants.CKH_HEDGE_PREFERRED, "ab", 40).toString();
        assertTrue(text.contains("hedgeVariant: CKH_HEDGE_PREFERRED 0x0"), text);
        assertTrue(text.contains("hash: CKM_HASH_ML_DSA_SHA3_256 0x28"), text);
        assertTrue(text.contains("pContext (hex): 6162"), text);
        text = context(5, null, 7).toString();
        assertTrue(text.contains("hedgeVariant: 0x5") && text.contains("hash: 0x7"), text);
        assertTrue(text.contains("pContext (string): <null>"), text);

        CK_SIGN_ADDITIONAL_CONTEXT plain = new CK_SIGN_ADDITIONAL_CONTEXT();
        plain.hedgeVariant = PKCS11Constants.CKH_HEDGE_REQUIRED;
        assertTrue(plain.toString().contains("hedgeVariant: CKH_HEDGE_REQUIRED 0x1"));
    }

    @Test
    void equalsComparesEveryField()
    {
        // Equality covers hedge variant, context content (two nulls equal, null versus bytes not)
        // and hash.
        assertEquals(context(1, "ab", 36), context(1, "ab", 36));
        assertEquals(context(1, null, 36), context(1, null, 36));
        assertNotEquals(context(1, "ab", 36), context(2, "ab", 36));
        assertNotEquals(context(1, "ab", 36), context(1, "ac", 36));
        assertNotEquals(context(1, "ab", 36), context(1, null, 36));
        assertNotEquals(context(1, "ab", 36), context(1, "ab", 37));
    }
}
