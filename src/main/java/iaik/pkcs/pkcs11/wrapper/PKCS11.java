package iaik.pkcs.pkcs11.wrapper;

import iaik.pkcs.pkcs11.TokenException;

/**
 * The interface through which this library talks to a PKCS#11 module.
 */
public interface PKCS11
{

    /**
     * Reads attribute values of an object. The value of each template entry is set to the value of
     * the object's attribute of that type, or to {@code null} where the object has no such attribute
     * or does not reveal it.
     *
     * @param hSession The session handle.
     * @param hObject The object handle.
     * @param pTemplate The attributes to read; their values are filled in.
     * @throws TokenException If the object handle is unknown or the module fails.
     */
    public void C_GetAttributeValue(long hSession, long hObject, CK_ATTRIBUTE[] pTemplate)
        throws TokenException;

}
