package iaik.pkcs.pkcs11.parameters;

import iaik.pkcs.pkcs11.wrapper.CK_HASH_SIGN_ADDITIONAL_CONTEXT;
import iaik.pkcs.pkcs11.wrapper.Constants;

import java.util.StringJoiner;

/**
 * This class encapsulates the additional context parameters of the pre-hashed
 * ML-DSA signature mechanisms, i.e. the hedge variant, the context string and
 * the hash mechanism.
 */
public class HashSignAdditionalContext extends SignAdditionalContext {

	/**
	 * The hash mechanism to be used by ML_DSA signature preparation.
	 */
	protected Long hash;

	/**
	 * Create parameter object.
	 *
	 * @param hedgeVariant The hedge variant.
	 * @param pContext The context string.
	 * @param hash The hash.
	 */
	public HashSignAdditionalContext(long hedgeVariant, byte[] pContext, long hash) {
		super(hedgeVariant, pContext);
		this.hash = hash;
	}

	/**
	 * Create parameter object.
	 *
	 * @param hedgeVariant The hedge variant.
	 * @param pContext The context string.
	 */
	HashSignAdditionalContext(long hedgeVariant, byte[] pContext) {
		// Leaves hash null, so toString, equals and hashCode fall back to the plain context
		// behaviour. MLDSAParameters relies on this for its no-hash form.
		super(hedgeVariant, pContext);
	}

	/**
	 * Gives PKCS#11 object representing these parameters. Implementing classes
	 * need to implement this method.
	 *
	 * @return The PKCS#11 object representing these parameters.
	 */
	public Object getPKCS11ParamsObject() {
		CK_HASH_SIGN_ADDITIONAL_CONTEXT object = new CK_HASH_SIGN_ADDITIONAL_CONTEXT();

		object.hedgeVariant = hedgeVariant;
		object.pContext = pContext;
		object.hash = hash;

		return object;
	}

	/**
	 * The string representation of these parameters.
	 *
	 * @return String representation of hedgeVariant, pContext and hash.
	 */
	public String toString() {
		// A null hash marks the plain (non-pre-hashed) form, so the output matches the base class
		// exactly.
		if (hash == null) {
			return super.toString();
		}

		String hashMechanism = "";

		// Values not listed below get no name, only the hex suffix. For example, 36 gives
		// "CKM_HASH_ML_DSA_SHA256 0x24".
		if (hash == 35L) {
			hashMechanism = "CKM_HASH_ML_DSA_SHA224 ";
		} else if (hash == 36L) {
			hashMechanism = "CKM_HASH_ML_DSA_SHA256 ";
		} else if (hash == 37L) {
			hashMechanism = "CKM_HASH_ML_DSA_SHA384 ";
		} else if (hash == 38L) {
			hashMechanism = "CKM_HASH_ML_DSA_SHA512 ";
		} else if (hash == 39L) {
			hashMechanism = "CKM_HASH_ML_DSA_SHA3_224 ";
		} else if (hash == 40L) {
			hashMechanism = "CKM_HASH_ML_DSA_SHA3_256 ";
		} else if (hash == 41L) {
			hashMechanism = "CKM_HASH_ML_DSA_SHA3_384 ";
		} else if (hash == 42L) {
			hashMechanism = "CKM_HASH_ML_DSA_SHA3_512 ";
		} else if (hash == 43L) {
			hashMechanism = "CKM_HASH_ML_DSA_SHAKE128 ";
		} else if (hash == 44L) {
			hashMechanism = "CKM_HASH_ML_DSA_SHAKE256 ";
		}
		hashMechanism += "0x" + Long.toHexString(hash);

		return new StringJoiner(Constants.NEWLINE + "  ").add(super.toString()).add("hash: " + hashMechanism)
				.toString();
	}

	/**
	 * Clones this {@link SignAdditionalContext} object.
	 *
	 * @return a copy of this {@link SignAdditionalContext} object.
	 * @throws CloneNotSupportedException if cloning is not supported.
	 */
	public Object clone() throws CloneNotSupportedException {
		// Long is immutable, so the clone can share the reference.
		HashSignAdditionalContext clone = (HashSignAdditionalContext) super.clone();
		clone.hash = hash;
		return clone;
	}

	/**
	 * Checks for equality.
	 *
	 * @param object {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		// Both sides must be HashSignAdditionalContext or a subclass such as MLDSAParameters
		// before the inherited fields are compared.
		if (!(object instanceof HashSignAdditionalContext)) {
			return false;
		}
		if (!super.equals(object)) {
			return false;
		}
		HashSignAdditionalContext other = (HashSignAdditionalContext) object;
		// Two null hashes count as equal. A null hash never equals a set one.
		if ((hash == null) && (other.hash != null)) {
			return false;
		}
		if ((hash != null) && (other.hash == null)) {
			return false;
		}
		return (hash == null) || hash.equals(other.hash);
	}

	/**
	 * @return {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Returning the base value for a null hash keeps hashCode consistent with equals for the
		// no-hash form.
		if (hash == null) {
			return super.hashCode();
		}
		return super.hashCode() ^ Long.hashCode(hash);
	}
}
