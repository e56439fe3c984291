/*
 * Holds three AES keys (device, user and session) as byte arrays and turns strings into "Base64
 * IV#ciphertext" text and back, handing the cipher work to AesCbcCipher. The device and user keys
 * come from PBKDF2-HMAC-SHA1 over a master string, salted with random per-install values kept in
 * PrefsStore. Call init first: it stores the context that the salt loaders need and derives the
 * device key. setSessionKey masks the caller's bytes with deviceKey, so a session key can only be
 * set after the device key exists.
 */
package app.crypto2;

import android.content.Context;
import android.util.Base64;

import app.crypto3.AesCbcCipher;
import app.crypto3.SecureCipher;
import app.prefs.PrefsStore;

import com.cyvirel.apmb.app.model.other.DeviceIdentity;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

public class CryptoHelper {

    public static CryptoHelper instance;

    /**
     * Set by initDeviceKey to the 32-byte PBKDF2 output; setSessionKey reads it byte by byte.
     */
    public byte[] deviceKey;

    public byte[] userKey;

    /**
     * Holds the caller's buffer already XORed with deviceKey; the session encrypt and decrypt
     * methods use this masked value directly as the AES key.
     */
    public byte[] sessionKey;

    public SecureCipher cipher;

    /**
     * Set by init; the salt loaders need it to reach PrefsStore.
     */
    public Context context;

    public static CryptoHelper getInstance() {

        if (instance == null) {
            instance = new CryptoHelper();
        }

        return instance;
    }

    public String decrypt(byte[] key, String text) throws Exception {
        // A limit of 2 splits only at the first '#', so any later '#' stays in the ciphertext
        // part; text with no '#' leaves no second element, and payload[1] throws.
        String[] payload = text.split("#", 2);
        byte[] iv = Base64.decode(payload[0], Base64.DEFAULT);
        text = payload[1];
        return AesCbcCipher.getInstance().decrypt(text, key, iv);
    }

    public String encrypt(byte[] key, String text) throws Exception {

        // Random Initialization Vector
        SecureRandom sRandom = SecureRandom.getInstance("SHA1PRNG");
        byte[] iv = new byte[16];
        sRandom.nextBytes(iv);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        // DEFAULT encoding ends with a line break, which trim removes so '#' follows the IV text
        // directly, matching what decrypt splits: 16 IV bytes give 24 Base64 characters, then '#',
        // then the ciphertext.
        String string_b64 = Base64.encodeToString(ivSpec.getIV(), Base64.DEFAULT);
        return string_b64.trim() + '#' + AesCbcCipher.getInstance().encrypt(text, key, ivSpec.getIV());
    }

    public String decryptWithDeviceKey(String text) throws Exception {
        return decrypt(deviceKey, text);
    }

    public String decryptWithUserKey(String text) throws Exception {
        return decrypt(userKey, text);
    }

    public String decryptWithSessionKey(String text) throws Exception {
        // Null or empty input returns an empty string without using the key; the other decrypt
        // methods make no such check.
        if (text == null || text.isEmpty()) {
            return "";
        }
        return decrypt(getSessionKey(), text);
    }

    public String encryptWithDeviceKey(String text) throws Exception {
        return encrypt(deviceKey, text);
    }

    public String encryptWithUserKey(String data) throws Exception {
        return encrypt(userKey, data);
    }

    public String encryptWithSessionKey(String data) throws Exception {
        return encrypt(getSessionKey(), data);
    }

    public int checksum(String token1, String token2, String passport) {

        // Weights each character by its index in the joined text, so the first character adds
        // nothing: for "ab" the sum is 'a'*0 + 'b'*1 = 98. Long input can overflow int and wrap,
        // and a null argument is joined as the text "null".
        int sum = 0;
        String buf = token1 + token2 + passport;

        for (int i = 0; i < buf.length(); i++) {
            char ch = buf.charAt(i);
            sum += ch * i;
        }

        return sum;
    }

    public final void initDeviceKey(String masterKey)
            throws NoSuchAlgorithmException, InvalidKeySpecException {

        char[] dataMasterKey = masterKey.toCharArray();

        byte[] secret = loadDeviceSecret().getBytes();
        // 2000 iterations with a 256-bit length yield a 32-byte key; the salt is the bytes of the
        // stored Base64 text, not the decoded random bytes.
        PBEKeySpec pbeSpec = new PBEKeySpec(dataMasterKey, secret, 2000, 32 * 8);
        SecretKey secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(pbeSpec);

        deviceKey = secretKey.getEncoded();
    }

    public void initUserKey(String masterKey)
            throws NoSuchAlgorithmException, InvalidKeySpecException {

        char[] dataMasterKey = masterKey.toCharArray();

        // Same derivation as the device key but with the separately stored user salt, so the same
        // master key gives two different keys.
        byte[] secret = loadUserSecret().getBytes();
        PBEKeySpec pbeSpec = new PBEKeySpec(dataMasterKey, secret, 2000, 32 * 8);
        SecretKey secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(pbeSpec);

        userKey = secretKey.getEncoded();

    }


    public final String loadDeviceSecret() throws NoSuchAlgorithmException {

        String secret = PrefsStore.getInstance(context).getClientKeySalt();

        // Only when no salt is stored yet: 16 random bytes are saved as Base64, so later calls
        // return the same salt and the derived key stays the same across restarts.
        if (secret == null) {
            SecureRandom sRandom = SecureRandom.getInstance("SHA1PRNG");
            byte[] iv = new byte[16];
            sRandom.nextBytes(iv);

            secret = Base64.encodeToString(iv, Base64.NO_WRAP);
            PrefsStore.getInstance(context).setClientKeySalt(secret);
        }

        return secret;
    }

    public final String loadUserSecret() throws NoSuchAlgorithmException {

        String secret = PrefsStore.getInstance(context).getOtpKeySalt();

        // Same first-run generation as loadDeviceSecret, saved under the user salt entry instead.
        if (secret == null) {
            SecureRandom sRandom = SecureRandom.getInstance("SHA1PRNG");
            byte[] iv = new byte[16];
            sRandom.nextBytes(iv);

            secret = Base64.encodeToString(iv, Base64.NO_WRAP);
            PrefsStore.getInstance(context).setOtpKeySalt(secret);
        }

        return secret;
    }

    public byte[] getSessionKey() {
        return sessionKey;
    }

    public void init(Context context) throws Exception {

        // The context must be set before initDeviceKey, because deriving the key loads the salt
        // through PrefsStore.
        this.context = context;

        DeviceIdentity deviceIdentity = new DeviceIdentity(context);
        initDeviceKey(deviceIdentity.getDeviceIdentifier());
        cipher = new SecureCipher();
    }

    public void setSessionKey(byte[] buffer) {

        if (buffer == null) {
            // A null buffer clears the session key.
            sessionKey = null;
        } else {

            byte[] tmp = new byte[buffer.length];

            for (int i = 0; i < buffer.length; i++) {
                // deviceKey must be at least as long as buffer (32 bytes after initDeviceKey), or
                // indexing throws. Example: 0x0F ^ 0xF0 stores 0xFF.
                tmp[i] = (byte) ((buffer[i] ^ deviceKey[i]) & 0xFF);
            }

            sessionKey = tmp;
        }
    }
}
