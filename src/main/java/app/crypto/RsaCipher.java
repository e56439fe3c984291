/*
 * Loads an RSA public key from a PEM block that holds X.509 SubjectPublicKeyInfo bytes, and
 * encrypts bytes or UTF-8 strings with it under PKCS#1 v1.5 padding, returning Base64 text for
 * strings. The constructor registers Bouncy Castle, and key loading checks again; getInstance
 * lazily creates a shared object.
 */
package app.crypto;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipher {

    public final String algorithm = "RSA";
    public final String transformation = "RSA/ECB/PKCS1Padding";
    public final int keySize = 512;

    /**
     * Set only by the instance that actually adds Bouncy Castle; it stays null when BC is already
     * registered.
     */
    public Provider provider;

    public static RsaCipher instance;

    public static RsaCipher getInstance() {
        if (instance == null) instance = new RsaCipher();
        return instance;
    }

    public RsaCipher() {
        registerProvider();
    }

    public final synchronized String encodeBase64(byte[] data) {
        return Base64.toBase64String(data);
    }

    public synchronized String encryptString(String password, PublicKey key) throws Exception {
        byte[] enc = encryptBytes(password.getBytes("UTF8"), key);
        return encodeBase64(enc);
    }

    /**
     * Each call gets and initialises a new Cipher, so no state carries over between calls. PKCS#1
     * v1.5 padding limits the input to the modulus size in bytes minus 11, for example 245 bytes
     * for a 2048-bit key.
     */
    public synchronized byte[] encryptBytes(byte[] password, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(password);
    }

    public PublicKey loadPublicKey(InputStream ins) throws Exception {
        registerProvider();
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        try {
            return readPublicKey(keyFactory, ins);
        } catch (InvalidKeySpecException e) {
            throw e;
        }
    }

    /**
     * The PEM block's content is DER bytes, which X509EncodedKeySpec takes as they are.
     */
    public final PublicKey readPublicKey(KeyFactory keyFactory, InputStream ins)
            throws Exception {
        registerProvider();
        ConfigLoader config = new ConfigLoader(ins);
        byte[] publicKey = config.getRoot().getContent();
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKey);
        return keyFactory.generatePublic(x509EncodedKeySpec);
    }

    public final synchronized void registerProvider() {
        if (Security.getProvider("BC") == null) {
            provider = new BouncyCastleProvider();
            Security.addProvider(provider);
        }
    }

}
