/*
 * Encrypts and decrypts bytes and UTF-8 strings with AES in CBC mode with PKCS7 padding through
 * Bouncy Castle's lightweight API, with Base64 helpers for text. generateKey or setKey must run
 * first: each builds the padded cipher and the key parameter on the shared object from
 * getInstance, and processBlock reads those fields. The string methods do their cipher work
 * through getInstance, so every caller shares one key and one cipher.
 */
package app.crypto;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class AesCipher {
    public static AesCipher instance;
    public final String algorithm = "AES";
    /**
     * Bit length passed to KeyGenerator, which gives a 16-byte key.
     */
    public final int keySize = 128;

    public final BlockCipher engine = new AESEngine();
    /**
     * Null until setCipher runs; processBlock uses it and keyParams with no null check.
     */
    public PaddedBufferedBlockCipher paddedCipher;
    public KeyParameter keyParams;
    public SecretKey secretKey;

    public static AesCipher getInstance() {
        if (instance == null) instance = new AesCipher();
        return instance;
    }

    public final synchronized byte[] decodeBase64(String str) throws IOException {
        return Base64.decode(str);
    }

    public byte[] decryptBytes(byte[] encryptedData) throws DataLengthException, InvalidCipherTextException {
        return processBlock(encryptedData, false);
    }

    public String decryptBase64(String encodedData) throws IOException {
        return decryptToString(decodeBase64(encodedData));
    }

    /**
     * Returns null when decryption raises InvalidCipherTextException, such as bad padding after a
     * wrong key; DataLengthException is unchecked and still propagates.
     */
    public String decryptToString(byte[] encryptedData) {
        byte[] decryptedData = null;
        try {
            decryptedData = AesCipher.getInstance().decryptBytes(encryptedData);
            return new String(decryptedData, "UTF-8");
        } catch (InvalidCipherTextException | UnsupportedEncodingException ignored) {
        }
        return null;
    }

    public final synchronized String encodeBase64(byte[] data) {
        return Base64.toBase64String(data);
    }

    public String encryptString(String strData) throws UnsupportedEncodingException, InvalidCipherTextException {
        byte[] data = strData.getBytes("UTF-8");
        data = AesCipher.getInstance().encryptBytes(data);
        return encodeBase64(data);
    }

    public byte[] encryptBytes(byte[] data) throws DataLengthException, InvalidCipherTextException {
        return processBlock(data, true);
    }

    public SecretKey generateKey() throws NoSuchAlgorithmException {
        KeyGenerator generator = KeyGenerator.getInstance(algorithm);
        generator.init(keySize);
        secretKey = generator.generateKey();
        // Sets up the shared instance, which may not be this object, with a new PKCS7 CBC cipher
        // and the key's raw bytes.
        AesCipher.getInstance().setCipher(new PKCS7Padding());
        AesCipher.getInstance().setKeyBytes(secretKey.getEncoded());
        return secretKey;
    }

    public SecretKey getKey() {
        return secretKey;
    }

    public final synchronized void registerProvider() {
        // Adds the provider only when none is registered under the name BC, so repeated calls add
        // no duplicates.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    /**
     * Re-initialises the cipher on every call, so one object can switch between directions.
     * getOutputSize is an upper bound, so the result is trimmed to the bytes written. Encrypting
     * 20 bytes: processBytes writes 16, and doFinal writes the last 4 plus 12 padding bytes, for
     * 32 in all. Decrypting those 32: processBytes writes 16 and holds back the last block, and
     * doFinal strips the padding and writes 4, giving 20.
     */
    public final byte[] processBlock(byte[] data, boolean forEncryption) throws DataLengthException, InvalidCipherTextException {
        paddedCipher.init(forEncryption, keyParams);
        byte[] result = new byte[paddedCipher.getOutputSize(data.length)];
        int fsize = paddedCipher.processBytes(data, 0, data.length, result, 0);
        fsize += paddedCipher.doFinal(result, fsize);
        return java.util.Arrays.copyOf(result, fsize);
    }

    public void setKeyBytes(byte[] keyBytes) {
        keyParams = new KeyParameter(keyBytes);
    }

    public void setCipher(BlockCipherPadding paddedBlockCipher) {
        this.paddedCipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(engine),
                paddedBlockCipher);
    }

    /**
     * Unlike generateKey, this also registers Bouncy Castle before it installs the key's encoded
     * bytes on the shared instance.
     */
    public void setKey(SecretKey secretKey) throws NoSuchAlgorithmException {
        registerProvider();
        this.secretKey = secretKey;
        AesCipher.getInstance().setCipher(new PKCS7Padding());
        AesCipher.getInstance().setKeyBytes(secretKey.getEncoded());
    }
}
