/*
 * Tests the ML-DSA private and public key objects: chained setters, read accessors, printed form,
 * cloning, equality over every attribute, and reading from a token through a session. Checks go
 * through the protected attribute fields, which are visible from this package. Reading from a
 * token fills the attribute table via C_GetAttributeValue, and an unknown handle must raise
 * TokenException.
 */
package iaik.pkcs.pkcs11.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.TokenException;
import iaik.pkcs.pkcs11.wrapper.CK_ML_DSA_PARAMETER_SET_TYPE;
import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;
import java.util.Map;
import org.junit.jupiter.api.Test;
import token.StandInToken;

class MLDSAKeyTest {

  // DER of SEQUENCE { INTEGER 5 }
  private static final byte[] INFO = {0x30, 0x03, 0x02, 0x01, 0x05};

  /**
   * Builds the structure taken by one setParameterSet overload; the tests also use the overload
   * taking a plain number and expect both to store the same value.
   */
  private static CK_ML_DSA_PARAMETER_SET_TYPE parameterSet(long type) {
    CK_ML_DSA_PARAMETER_SET_TYPE parameterSet = new CK_ML_DSA_PARAMETER_SET_TYPE();
    parameterSet.type = type;
    return parameterSet;
  }

  @Test
  void privateKeyAttributesAreSetReadAndPrinted() {
    // A fresh private key already carries its object class and key type, while the seed stays not
    // present until set.
    MLDSAPrivateKey key = new MLDSAPrivateKey();
    assertEquals(PKCS11Constants.CKO_PRIVATE_KEY, key.objectClass_.getLongValue());
    assertEquals(PKCS11Constants.CKK_ML_DSA, key.keyType_.getLongValue());
    assertFalse(key.getSeed().present_);

    key.setParameterSet(parameterSet(2)).setSeed(new byte[] {1, (byte) 0xAB})
        .setValue(new byte[] {0x0F}).setPublicKeyInfo(INFO);
    // assertEquals on arrays compares references, so readPublicKeyInfo must return the very array
    // that was passed in, not a copy.
    assertEquals(2L, key.readParameterSet());
    assertEquals(INFO, key.readPublicKeyInfo());
    String text = key.toString();
    // Parameter set 2 prints as CKP_ML_DSA_65, seed and value print in lower-case hex, and the
    // public key info appears both as a PEM block and as parsed ASN.1.
    assertTrue(text.contains("Parameter Set: CKP_ML_DSA_65"), text);
    assertTrue(text.contains("Seed: 01ab"), text);
    assertTrue(text.contains("Value (hex): 0f"), text);
    assertTrue(text.contains("-----BEGIN PUBLIC KEY-----"), text);
    assertTrue(text.contains("MAMCAQU="), text);
    assertTrue(text.contains("Public Key Info (ASN.1):"), text);
    assertTrue(text.contains("Integer(5)"), text);

    // Sets 1 and 3 print as CKP_ML_DSA_44 and CKP_ML_DSA_87; an unknown number such as 9 prints
    // bare.
    assertTrue(key.setParameterSet(1).toString().contains("CKP_ML_DSA_44"));
    assertTrue(key.setParameterSet(parameterSet(3)).toString().contains("CKP_ML_DSA_87"));
    assertTrue(key.setParameterSet(9).toString().contains("Parameter Set: 9"));
    key.setParameterSet(null);
    assertFalse(key.getParameterSet().present_);
    assertNull(key.getParameterSet().getLongValue());
  }

  @Test
  void publicKeyInfoThatIsNotAsn1IsReported() {
    MLDSAPrivateKey key = new MLDSAPrivateKey().setPublicKeyInfo(new byte[] {0x30, 0x05, 0x02});
    // Bytes that are not exactly one complete DER encoding must show up as a parse failure in
    // toString rather than make it throw.
    assertTrue(key.toString().contains("Could not parse to ASN.1: "), key.toString());
    // trailing bytes after one complete encoding are not valid either
    key.setPublicKeyInfo(new byte[] {0x30, 0x03, 0x02, 0x01, 0x05, 0x00});
    assertTrue(key.toString().contains("Could not parse to ASN.1: "), key.toString());
  }

  @Test
  void cloneIsIndependentAndEqualsComparesEveryAttribute() {
    MLDSAPrivateKey key = new MLDSAPrivateKey().setParameterSet(2).setSeed(new byte[] {1, 2})
        .setValue(new byte[] {3}).setPublicKeyInfo(INFO);
    // The clone's seed, key type and class fields must be the same objects as in its own attribute
    // table, so setters on the clone change what the table holds.
    MLDSAPrivateKey clone = (MLDSAPrivateKey) key.clone();
    assertEquals(key, clone);
    assertSame(clone.getSeed(), clone.attributeTable_.get(Attribute.SEED));
    assertSame(clone.keyType_, clone.attributeTable_.get(Attribute.KEY_TYPE));
    assertSame(clone.objectClass_, clone.attributeTable_.get(Attribute.CLASS));

    // Attribute.clone copies byte arrays, so writing into the clone's seed leaves the original
    // alone; equals and hashCode compare array content, so restoring the bytes in a new array
    // makes the keys equal again.
    clone.readSeed()[0] = 9;
    assertEquals(1, key.readSeed()[0]);
    assertNotEquals(key, clone);
    clone.setSeed(new byte[] {1, 2});
    assertEquals(key, clone);
    assertEquals(key.getSeed().hashCode(), clone.getSeed().hashCode());

    // Each block changes one attribute on a fresh clone and expects inequality, so equals must
    // cover value, parameter set, key type and object class.
    clone.setValue(null);
    assertNotEquals(key, clone);
    clone = (MLDSAPrivateKey) key.clone();
    clone.setParameterSet(3);
    assertNotEquals(key, clone);
    clone = (MLDSAPrivateKey) key.clone();
    clone.keyType_.setLongValue(0L);
    assertNotEquals(key, clone);
    clone = (MLDSAPrivateKey) key.clone();
    clone.objectClass_.setLongValue(PKCS11Constants.CKO_PUBLIC_KEY);
    assertNotEquals(key, clone);
    assertEquals(PKCS11Constants.CKO_PRIVATE_KEY, key.objectClass_.getLongValue());
  }

  @Test
  void publicKeyAttributesAreSetReadAndPrinted() {
    MLDSAPublicKey key = new MLDSAPublicKey().setParameterSet(3).setValue(new byte[] {0x7F})
        .setPublicKeyInfo(INFO);
    assertEquals(PKCS11Constants.CKO_PUBLIC_KEY, key.objectClass_.getLongValue());
    assertEquals(PKCS11Constants.CKK_ML_DSA, key.keyType_.getLongValue());
    assertSame(key.getPublicKeyInfo(), key.getKeyInfo());
    String text = key.toString();
    assertTrue(text.contains("CKP_ML_DSA_87") && text.contains("Value (hex): 7f"), text);
    assertTrue(text.contains("Integer(5)"), text);

    MLDSAPublicKey clone = (MLDSAPublicKey) key.clone();
    assertEquals(key, clone);
    // readValue returns the stored array itself, so writing into it changes the clone.
    clone.readValue()[0] = 0;
    assertNotEquals(key, clone);
    assertNotEquals(new MLDSAPrivateKey(), new MLDSAPublicKey());
  }

  @Test
  void keysAreReadFromTheTokenThroughASession() throws TokenException {
    StandInToken token = new StandInToken();
    Session session = new Session(token, 1L);
    byte[] seed = {4, 5, 6};
    long privateHandle = token.createObject(Map.of(
        Attribute.CLASS, PKCS11Constants.CKO_PRIVATE_KEY,
        Attribute.KEY_TYPE, PKCS11Constants.CKK_ML_DSA,
        Attribute.PARAMETER_SET, 1L,
        Attribute.SEED, seed,
        Attribute.PUBLIC_KEY_INFO, INFO));
    // This object has no class or key type on the token, yet the read key must report public-key
    // class and ML-DSA key type.
    long publicHandle = token.createObject(Map.of(
        Attribute.PARAMETER_SET, 2L, Attribute.VALUE, new byte[] {8}));

    MLDSAPrivateKey privateKey = (MLDSAPrivateKey) MLDSAPrivateKey.getInstance(session, privateHandle);
    // Attributes the token object lacks, such as the value, come back not present.
    assertEquals(new MLDSAPrivateKey().setParameterSet(1).setSeed(seed).setPublicKeyInfo(INFO),
        privateKey);
    assertFalse(privateKey.getValue().present_);

    MLDSAPublicKey publicKey = (MLDSAPublicKey) MLDSAPublicKey.getInstance(session, publicHandle);
    assertEquals(2L, publicKey.readParameterSet());
    assertEquals(8, publicKey.readValue()[0]);
    assertFalse(publicKey.getPublicKeyInfo().present_);
    assertEquals(PKCS11Constants.CKO_PUBLIC_KEY, publicKey.objectClass_.getLongValue());
    assertEquals(PKCS11Constants.CKK_ML_DSA, publicKey.keyType_.getLongValue());
    assertEquals(publicKey, new MLDSAPublicKey(session, publicHandle));

    // Handle 99 was never created, so both ways of reading must throw.
    assertThrows(TokenException.class, () -> new MLDSAPublicKey(session, 99L));
    assertThrows(TokenException.class, () -> MLDSAPrivateKey.getInstance(session, 99L));
  }
}
