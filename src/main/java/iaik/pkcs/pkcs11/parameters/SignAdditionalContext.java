package iaik.pkcs.pkcs11.parameters;

import iaik.pkcs.pkcs11.wrapper.CK_SIGN_ADDITIONAL_CONTEXT;
import iaik.pkcs.pkcs11.wrapper.Constants;
import iaik.pkcs.pkcs11.wrapper.Functions;
import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;

import java.util.StringJoiner;

/**
 * This class encapsulates the additional context parameters of the ML-DSA
 * signature mechanisms, i.e. the hedge variant and the context string.
 */
public class SignAdditionalContext implements Parameters {

	/**
	 * The hedge variant to be used by ML_DSA signature preparation.
	 */
	protected long hedgeVariant = 0;

	/**
	 * The context string.
	 */
	protected byte[] pContext;

	public SignAdditionalContext(long hedgeVariant, byte[] pContext) {
		this.hedgeVariant = hedgeVariant;
		// The array is stored without copying, so later changes by the caller show up here and in
		// the PKCS#11 object.
		this.pContext = pContext;
	}

	/**
	 * Gives PKCS#11 object representing these parameters. Implementing classes need to implement this method.
	 *
	 * @return The PKCS#11 object representing these parameters.
	 */
	public Object getPKCS11ParamsObject() {
		CK_SIGN_ADDITIONAL_CONTEXT object = new CK_SIGN_ADDITIONAL_CONTEXT();

		object.hedgeVariant = hedgeVariant;
		object.pContext = pContext;

		return object;
	}

	/**
	 * The string representation of these parameters.
	 *
	 * @return String representation of hedgeVariant and pContext.
	 */
	public String toString() {
		String hedgeVariantString = "";

		// Unlisted values get only the hex suffix. For example, 1 gives "CKH_HEDGE_REQUIRED 0x1".
		if (hedgeVariant == PKCS11Constants.CKH_HEDGE_PREFERRED) {
			hedgeVariantString = "CKH_HEDGE_PREFERRED ";
		} else if (hedgeVariant == PKCS11Constants.CKH_HEDGE_REQUIRED) {
			hedgeVariantString = "CKH_HEDGE_REQUIRED ";
		} else if (hedgeVariant == PKCS11Constants.CKH_DETERMINISTIC_REQUIRED) {
			hedgeVariantString = "CKH_DETERMINISTIC_REQUIRED ";
		}

		hedgeVariantString += "0x" + Long.toHexString(hedgeVariant);

		// super.toString() is Object's class-name-and-identity-hash form. new String uses the
		// platform default charset.
		return new StringJoiner(Constants.NEWLINE + "  ")
				.add(super.toString())
				.add("pContext (hex): " + ((pContext != null) ? Functions.toHexString(pContext) : "<null>"))
				.add("pContext (string): " + ((pContext != null) ? new String(pContext) : "<null>"))
				.add("hedgeVariant: " + hedgeVariantString)
				.toString();
	}

	/**
	 * Clones this {@link SignAdditionalContext} object.
	 *
	 * @return a copy of this {@link SignAdditionalContext} object.
	 * @throws CloneNotSupportedException if cloning is not supported.
	 */
	public Object clone() throws CloneNotSupportedException {
		SignAdditionalContext clone = (SignAdditionalContext) super.clone();
		// Copies the array so the clone's context is independent of the original. A null context
		// stays null.
		if(pContext != null) {
			clone.pContext = pContext.clone();
		}
		clone.hedgeVariant = hedgeVariant;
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
		if (!(object instanceof SignAdditionalContext)) {
			return false;
		}
		SignAdditionalContext other = (SignAdditionalContext) object;
		if (hedgeVariant != other.hedgeVariant) {
			return false;
		}
		return Functions.equals(pContext, other.pContext);
	}

	/**
	 * @return {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Combines the same two fields that equals compares, so equal objects hash alike.
		return Long.hashCode(hedgeVariant) ^ Functions.hashCode(pContext);
	}
}
