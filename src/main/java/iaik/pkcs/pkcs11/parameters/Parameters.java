package iaik.pkcs.pkcs11.parameters;

/**
 * Parameters of a PKCS#11 mechanism.
 */
public interface Parameters extends Cloneable {

	/**
	 * Gives PKCS#11 object representing these parameters.
	 *
	 * @return The PKCS#11 object representing these parameters.
	 */
	Object getPKCS11ParamsObject();
}
