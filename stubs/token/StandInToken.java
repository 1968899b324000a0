// Stand-in for a PKCS#11 token, a device these machines lack: it holds objects in memory and
// answers attribute reads from them. Nothing else of a token is there.
package token;

import iaik.pkcs.pkcs11.TokenException;
import iaik.pkcs.pkcs11.wrapper.CK_ATTRIBUTE;
import iaik.pkcs.pkcs11.wrapper.PKCS11;

import java.util.HashMap;
import java.util.Map;

/**
 * An in-memory PKCS#11 token: each object is a map from attribute type to value ({@code Long} or
 * {@code byte[]}) under its own handle.
 */
public class StandInToken implements PKCS11 {

  private final Map<Long, Map<Long, Object>> objects_ = new HashMap<>();

  private long nextHandle_ = 1;

  /**
   * Put an object on the token, as its owner would.
   *
   * @param attributes The object's attributes by type; values are {@code Long} or {@code byte[]}.
   * @return The handle of the new object.
   */
  public long createObject(Map<Long, Object> attributes) {
    Map<Long, Object> copy = new HashMap<>();
    attributes.forEach((type, value) -> copy.put(type, copyOf(value)));
    objects_.put(nextHandle_, copy);
    return nextHandle_++;
  }

  /**
   * Fill each template entry with a copy of the object's value of that type, or null if it has
   * none.
   *
   * @param hSession The session handle (not checked).
   * @param hObject The object handle.
   * @param pTemplate The attributes to read.
   * @throws TokenException If no object has the handle.
   */
  @Override
  public void C_GetAttributeValue(long hSession, long hObject, CK_ATTRIBUTE[] pTemplate)
      throws TokenException {
    Map<Long, Object> object = objects_.get(hObject);
    if (object == null) {
      throw new TokenException("CKR_OBJECT_HANDLE_INVALID: " + hObject);
    }
    for (CK_ATTRIBUTE attribute : pTemplate) {
      attribute.pValue = copyOf(object.get(attribute.type));
    }
  }

  private static Object copyOf(Object value) {
    return (value instanceof byte[]) ? ((byte[]) value).clone() : value;
  }
}
