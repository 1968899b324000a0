package iaik.pkcs.pkcs11.objects;

import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.TokenException;
import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;

/**
 * A PKCS#11 public key object (see PKCS#11 CKO_PUBLIC_KEY).
 */
public class PublicKey extends Key {

  /**
   * Create an empty public key object.
   */
  public PublicKey() {
    super();
    objectClass_.setLongValue(PKCS11Constants.CKO_PUBLIC_KEY);
  }

  /**
   * Create a public key object for the given object handle on the token.
   *
   * @param session The session wrapper.
   * @param objectHandle The object handle of the token object.
   * @throws TokenException Whenever communication to the token fails.
   */
  protected PublicKey(Session session, long objectHandle) throws TokenException {
    super(session, objectHandle);
    objectClass_.setLongValue(PKCS11Constants.CKO_PUBLIC_KEY);
  }
}
