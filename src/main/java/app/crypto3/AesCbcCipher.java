/*
 * Turns strings into Base64 AES/CBC cipher text and back, with the caller giving raw key and IV
 * bytes on every call. getInstance creates one instance lazily and stores it for later calls. Each
 * encrypt or decrypt re-initialises that instance's single Cipher, so calls on it must not overlap
 * across threads.
 */
package app.crypto3;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts and decrypts strings with AES/CBC/PKCS7Padding, using Base64 for the cipher text. */
public class AesCbcCipher {
    public static AesCbcCipher instance;
    public final Cipher cipher;

    public AesCbcCipher() throws Exception {
        this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
    }

    /**
     * Creates AesCbcCipher Class try/catch/throws should be handled by caller.
     *
     * @return instance of AesCbcCipher
     * @throws Exception if the cipher is not available
     */
    public static AesCbcCipher getInstance() throws Exception
    {
        AesCbcCipher inst = instance;
        if (inst == null)
        {
            inst = new AesCbcCipher();
            instance = inst;
        }
        return inst;
    }

    public String decrypt(String encryptedMessage, byte[] keyBytes, byte[] ivBytes) throws Exception {
        final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        final IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        // init resets the cipher before each use; it throws unless the key is 16, 24 or 32 bytes
        // and the IV is 16 bytes.
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
        byte[] bytes = Base64.decode(encryptedMessage, Base64.DEFAULT);
        bytes = cipher.doFinal(bytes);
        return new String(bytes, "UTF-8");
    }
    public String encrypt(String stringToEncrypt, byte[] keyBytes, byte[] ivBytes) throws Exception {
        final SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        final IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        byte[] bytes = cipher.doFinal(stringToEncrypt.getBytes("UTF-8"));
        // Base64.DEFAULT breaks the output into lines and ends it with a newline, which
        // Base64.decode in decrypt accepts. Example: 5 UTF-8 bytes pad to one 16-byte block,
        // giving 24 Base64 characters plus the newline.
        return new String(Base64.encode(bytes, Base64.DEFAULT), "UTF-8");
    }


}
