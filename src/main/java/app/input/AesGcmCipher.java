/*
 * Encrypts and decrypts strings with AES in GCM mode, and exchanges the ciphertext as Base64
 * without line breaks. Each call builds a fresh Cipher, and both directions take their parameters
 * from buildParameterSpec, so text encrypted here decrypts only with the same key and the same iv
 * bytes. Any failure is printed and reported as a null return.
 */
package app.input;

import android.os.Build;
import android.util.Base64;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmCipher {


    public static final byte[] iv =
            new byte[12]; // fixed all-zero IV, shared by every call

    public static String decrypt(String encryptedText, Key key) {

        String decryptedText = null;

        try {

            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            cipher.init(Cipher.DECRYPT_MODE, key, buildParameterSpec());

            // doFinal also checks the 128-bit tag that encryption appended, so a wrong key or
            // altered text throws, and the catch turns that into null.
            final byte[] plainText = cipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP));

            decryptedText = new String(plainText);

        } catch (Exception ex) {

            System.out.println("Error while decrypting: " + ex);

        }

        return decryptedText;

    }


    public static String encrypt(String plainText, Key key) {

        String encryptedText = null;

        try {

            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            cipher.init(Cipher.ENCRYPT_MODE, key, buildParameterSpec());

            // The output is the ciphertext followed by the 16-byte tag: 5 plaintext bytes give 21
            // bytes, which become 28 Base64 characters.
            byte[] encryptedTextBytes = cipher.doFinal(plainText.getBytes());

            encryptedText = new String(Base64.encode(encryptedTextBytes, Base64.NO_WRAP));

        } catch (Exception ex) {

            System.out.println("Error while encrypting: " + ex);

        }

        return encryptedText;

    }


    /**
     * @param rawKey - The byte encoded key
     * @return - The AES key
     */

    public static Key buildKey(byte[] rawKey) {
        return new SecretKeySpec(rawKey, "AES");

    }


    public static AlgorithmParameterSpec buildParameterSpec() {

        // On API 21 and above the spec also carries a 128-bit tag length; below that, an
        // IvParameterSpec over the same 12 bytes is passed instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return new GCMParameterSpec(128, iv, 0, iv.length);
        else
            return new IvParameterSpec(iv, 0, iv.length);

    }

}
