/*
 * ML-DSA parameters whose PKCS#11 struct depends on whether a hash mechanism was given: the
 * hash-less constructor leaves hash null and yields the plain context struct, otherwise the hash
 * variant carrying the hash.
 */
package iaik.pkcs.pkcs11.parameters;

import iaik.pkcs.pkcs11.wrapper.CK_HASH_SIGN_ADDITIONAL_CONTEXT;
import iaik.pkcs.pkcs11.wrapper.CK_SIGN_ADDITIONAL_CONTEXT;

public class MLDSAParameters extends HashSignAdditionalContext {

	public MLDSAParameters(long hedgeVariant, byte[] pContext) {
		super(hedgeVariant, pContext);
	}

	public MLDSAParameters(long hedgeVariant, byte[] pContext, long hash) {
		super(hedgeVariant, pContext, hash);
	}

	@Override
	public Object getPKCS11ParamsObject() {
		// A null hash picks the plain struct; the cast below relies on this same test having
		// chosen the hash subtype.
		CK_SIGN_ADDITIONAL_CONTEXT object = (hash == null) ? new CK_SIGN_ADDITIONAL_CONTEXT()
				: new CK_HASH_SIGN_ADDITIONAL_CONTEXT();

		object.hedgeVariant = hedgeVariant;
		object.pContext = pContext;
		if (hash != null) {
			((CK_HASH_SIGN_ADDITIONAL_CONTEXT) object).hash = hash;
		}

		return object;
	}

}
