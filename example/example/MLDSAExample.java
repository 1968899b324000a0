package example;

import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.objects.Attribute;
import iaik.pkcs.pkcs11.objects.MLDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.MLDSAPublicKey;
import iaik.pkcs.pkcs11.parameters.MLDSAParameters;
import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Map;
import org.bouncycastle.jcajce.spec.MLDSAParameterSpec;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import token.StandInToken;

/**
 * Puts an ML-DSA public key on the stand-in token, reads it back through a session, and prints it,
 * an ML-DSA private key object and the PKCS#11 objects of ML-DSA signing parameters.
 */
public class MLDSAExample {

  /**
   * Runs the example.
   *
   * @param args Not used.
   * @throws Exception If a step fails.
   */
  public static void main(String[] args) throws Exception {
    // 1. a real ML-DSA-65 key pair; the encoded public key is the SubjectPublicKeyInfo
    KeyPairGenerator generator = KeyPairGenerator.getInstance("ML-DSA", new BouncyCastleProvider());
    generator.initialize(MLDSAParameterSpec.ml_dsa_65);
    KeyPair keyPair = generator.generateKeyPair();
    byte[] publicKeyInfo = keyPair.getPublic().getEncoded();
    byte[] value = ((org.bouncycastle.jcajce.interfaces.MLDSAPublicKey) keyPair.getPublic())
        .getPublicData();
    byte[] seed = ((org.bouncycastle.jcajce.interfaces.MLDSAPrivateKey) keyPair.getPrivate())
        .getSeed();

    // 2. the token's owner puts the public key object on the stand-in token
    StandInToken token = new StandInToken();
    long handle = token.createObject(Map.of(
        Attribute.CLASS, PKCS11Constants.CKO_PUBLIC_KEY,
        Attribute.KEY_TYPE, PKCS11Constants.CKK_ML_DSA,
        Attribute.PARAMETER_SET, 2L,
        Attribute.VALUE, value,
        Attribute.PUBLIC_KEY_INFO, publicKeyInfo));
    Session session = new Session(token, 1L);

    // 3. read it back through the session
    System.out.println("Public key read from the token:");
    System.out.println(MLDSAPublicKey.getInstance(session, handle));

    // 4. a private key object as for an import
    MLDSAPrivateKey privateKey = new MLDSAPrivateKey().setParameterSet(2).setSeed(seed)
        .setPublicKeyInfo(publicKeyInfo);
    System.out.println();
    System.out.println("Private key object:");
    System.out.println(privateKey);

    // 5. the PKCS#11 objects of signing parameters, without and with a hash
    byte[] context = "example context".getBytes();
    System.out.println();
    System.out.println("Signing parameters:");
    System.out.println(new MLDSAParameters(PKCS11Constants.CKH_HEDGE_PREFERRED, context)
        .getPKCS11ParamsObject());
    System.out.println("Signing parameters with CKM_HASH_ML_DSA_SHA256:");
    System.out.println(new MLDSAParameters(PKCS11Constants.CKH_HEDGE_PREFERRED, context, 36L)
        .getPKCS11ParamsObject());
  }
}
