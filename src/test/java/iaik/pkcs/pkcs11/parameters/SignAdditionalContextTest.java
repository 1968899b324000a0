/*
 * Tests the signing-parameter classes: which PKCS#11 structure each gives, how they print, and how
 * clone, equals and hashCode treat context and hash. MLDSAParameters chooses by constructor: two
 * arguments give the plain structure, three the hashed one.
 */
package iaik.pkcs.pkcs11.parameters;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import iaik.pkcs.pkcs11.wrapper.CK_HASH_SIGN_ADDITIONAL_CONTEXT;
import iaik.pkcs.pkcs11.wrapper.CK_SIGN_ADDITIONAL_CONTEXT;
import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;
import org.junit.jupiter.api.Test;

class SignAdditionalContextTest {

	private static final byte[] CONTEXT = "ctx".getBytes();

	@Test
	void parametersGivePKCS11Objects() {
		// Hedge variant, context and hash must reach the structure unchanged.
		CK_SIGN_ADDITIONAL_CONTEXT plain = (CK_SIGN_ADDITIONAL_CONTEXT) new SignAdditionalContext(
				PKCS11Constants.CKH_HEDGE_REQUIRED, CONTEXT).getPKCS11ParamsObject();
		assertEquals(PKCS11Constants.CKH_HEDGE_REQUIRED, plain.hedgeVariant);
		assertArrayEquals(CONTEXT, plain.pContext);

		CK_HASH_SIGN_ADDITIONAL_CONTEXT hashed = (CK_HASH_SIGN_ADDITIONAL_CONTEXT) new HashSignAdditionalContext(
				2, CONTEXT, 36).getPKCS11ParamsObject();
		assertEquals(2, hashed.hedgeVariant);
		assertArrayEquals(CONTEXT, hashed.pContext);
		assertEquals(36, hashed.hash);

		// Without a hash argument the structure is the plain one, not its hash form, and a null
		// context stays null.
		java.lang.Object noHash = new MLDSAParameters(0, null).getPKCS11ParamsObject();
		assertFalse(noHash instanceof CK_HASH_SIGN_ADDITIONAL_CONTEXT);
		assertNull(((CK_SIGN_ADDITIONAL_CONTEXT) noHash).pContext);
		CK_HASH_SIGN_ADDITIONAL_CONTEXT withHash = assertInstanceOf(CK_HASH_SIGN_ADDITIONAL_CONTEXT.class,
				new MLDSAParameters(1, CONTEXT, 44).getPKCS11ParamsObject());
		assertEquals(44, withHash.hash);
		assertEquals(1, withHash.hedgeVariant);
		assertArrayEquals(CONTEXT, withHash.pContext);
	}

	@Test
	void toStringNamesHedgeVariantAndHash() {
		String text = new HashSignAdditionalContext(2, CONTEXT, 36).toString();
		// Known values print as name plus hex, so 2 gives CKH_DETERMINISTIC_REQUIRED 0x2 and 36
		// gives CKM_HASH_ML_DSA_SHA256 0x24; an unknown hash such as 99 prints as bare 0x63, and
		// the context prints both as hex and as a string.
		assertTrue(text.contains("hedgeVariant: CKH_DETERMINISTIC_REQUIRED 0x2"), text);
		assertTrue(text.contains("hash: CKM_HASH_ML_DSA_SHA256 0x24"), text);
		assertTrue(text.contains("pContext (hex): 637478") && text.contains("pContext (string): ctx"), text);
		assertTrue(new HashSignAdditionalContext(0, CONTEXT, 99).toString().contains("hash: 0x63"));
		// Without a hash no hash line is printed at all, and a null context prints as <null>.
		text = new MLDSAParameters(7, null).toString();
		assertTrue(text.contains("hedgeVariant: 0x7") && text.contains("pContext (hex): <null>"), text);
		assertFalse(text.contains("hash"), text);
	}

	@Test
	void cloneCopiesContextAndEqualsAgreesWithHashCode() throws CloneNotSupportedException {
		MLDSAParameters parameters = new MLDSAParameters(1, "ctx".getBytes(), 37);
		// The clone must own a copy of the context, so writing 'x' into it leaves the original's
		// 'c' and makes the two unequal.
		MLDSAParameters clone = (MLDSAParameters) parameters.clone();
		assertEquals(parameters, clone);
		assertEquals(parameters.hashCode(), clone.hashCode());
		assertNotSame(parameters.pContext, clone.pContext);
		clone.pContext[0] = 'x';
		assertEquals('c', parameters.pContext[0]);
		assertNotEquals(parameters, clone);

		assertEquals(new MLDSAParameters(1, null), new MLDSAParameters(1, null).clone());
		// Having a hash makes parameters unequal to the same ones without it, in either order, as
		// does a different hash or hedge variant.
		assertNotEquals(new MLDSAParameters(1, CONTEXT), new MLDSAParameters(1, CONTEXT, 36));
		assertNotEquals(new MLDSAParameters(1, CONTEXT, 36), new MLDSAParameters(1, CONTEXT));
		assertNotEquals(new MLDSAParameters(1, CONTEXT, 36), new MLDSAParameters(1, CONTEXT, 38));
		assertNotEquals(new MLDSAParameters(0, CONTEXT), new MLDSAParameters(1, CONTEXT));
	}
}
