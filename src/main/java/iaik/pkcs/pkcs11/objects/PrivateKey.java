package iaik.pkcs.pkcs11.objects;

import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.TokenException;
import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;

/**
 * A PKCS#11 private key object (see PKCS#11 CKO_PRIVATE_KEY).
 */
public class PrivateKey extends Key {

  /**
   * Create an empty private key object.
   */
  public PrivateKey() {
    super();
    objectClass_.setLongValue(PKCS11Constants.CKO_PRIVATE_KEY);
  }

  /**
   * Create a private key object for the given object handle on the token.
   *
   * @param session The session wrapper.
   * @param objectHandle The object handle of the token object.
   * @throws TokenException Whenever communication to the token fails.
   */
  protected PrivateKey(Session session, long objectHandle) throws TokenException {
    super(session, objectHandle);
    objectClass_.setLongValue(PKCS11Constants.CKO_PRIVATE_KEY);
  }
}
