package iaik.pkcs.pkcs11;

import iaik.pkcs.pkcs11.wrapper.PKCS11;

/**
 * A session with a token, through which objects are read from that token.
 */
public class Session {

  /**
   * The PKCS#11 module of the token.
   */
  protected PKCS11 pkcs11Module_;

  /**
   * The handle of this session.
   */
  protected long sessionHandle_;

  /**
   * Create a session.
   *
   * @param pkcs11Module The PKCS#11 module of the token.
   * @param sessionHandle The handle of this session.
   */
  public Session(PKCS11 pkcs11Module, long sessionHandle) {
    pkcs11Module_ = pkcs11Module;
    sessionHandle_ = sessionHandle;
  }

  /**
   * Get the PKCS#11 module of the token.
   *
   * @return The PKCS#11 module.
   */
  public PKCS11 getModule() {
    return pkcs11Module_;
  }

  /**
   * Get the handle of this session.
   *
   * @return The session handle.
   */
  public long getSessionHandle() {
    return sessionHandle_;
  }
}
