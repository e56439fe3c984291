/*
 * Encrypts and decrypts strings with a Bouncy Castle AES engine in padded CBC mode. The key
 * arrives as Base64 text and the IV as a string. Both encrypt and decrypt first re-initialise the
 * one engine held by the instance through buildParams, then feed it the whole input and finish
 * with doFinal. Because the engine is shared, an instance can serve only one call at a time.
 */
package app.crypto3;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.encoders.Base64;

/** Encrypts and decrypts strings with AES in CBC mode, using a Base64 key and the first 16 bytes of a UTF-8 IV string. */
public class SecureCipher {
    public static SecureCipher instance;
    public static String sharedSecret = "YOUR_SHARED_SECRET";
    /**
     * PaddedBufferedBlockCipher pads with PKCS7 by default, so encrypt output is always a whole
     * number of 16-byte blocks.
     */
    public PaddedBufferedBlockCipher engine;
    public SecureCipher() throws NoSuchPaddingException, NoSuchAlgorithmException{
        AESEngine aesEngine = new AESEngine();
        CBCBlockCipher cbcBlockCipher = new CBCBlockCipher(aesEngine);
        engine = new PaddedBufferedBlockCipher(cbcBlockCipher);
    }
    /**
     * Creates SecureCipher Class try/catch/throws should be handled by caller.
     *
     * @return instance of SecureCipher
     */
    public static SecureCipher getInstance() throws NoSuchAlgorithmException,NoSuchPaddingException
    {
        SecureCipher inst = instance;
        if (inst == null)
        {
            inst = new SecureCipher();
        }
        return inst;
    }

    public String decrypt(String encryptedMessage, String keyString, String ivString) throws UnsupportedEncodingException, InvalidCipherTextException {
        boolean encode= false;
        engine.init(encode, buildParams(keyString,ivString));
        byte[] buffer = Base64.decode(encryptedMessage);
        // For decryption getOutputSize returns the full cipher text length, which can exceed the
        // plain text once padding is stripped. For example, 32 bytes in with 20 bytes of plain
        // text leaves 12 zero bytes at the end of out.
        byte[] out = new byte[engine.getOutputSize(buffer.length)];
        int size = engine.processBytes(buffer,0,buffer.length,out,0);
        engine.doFinal(out,size);
        // The bytes are read with the platform default charset. trim drops the trailing zero bytes
        // left in out, along with any whitespace at either end of the message.
        return new String(out).trim();
    }
    public String encrypt(String stringToEncrypt, String keyString, String ivString) throws UnsupportedEncodingException, InvalidCipherTextException {
        boolean encode= true;
        engine.init(encode, buildParams(keyString,ivString));
        byte[] input = stringToEncrypt.getBytes("UTF-8");
        // When encrypting, getOutputSize already counts the padding, so msg is filled exactly: 5
        // input bytes give 16, and 16 bytes give 32, since a full block gains a whole block of
        // padding.
        byte[] msg = new byte[engine.getOutputSize(input.length)];
        int size = engine.processBytes(input,0,input.length,msg,0);
        engine.doFinal(msg,size);
        return Base64.toBase64String(msg);
    }
    /**
     * The key is Base64-decoded and must come to 16, 24 or 32 bytes for AES. Only the first 16
     * UTF-8 bytes of ivString become the IV, so a shorter string throws and anything past byte 16
     * is ignored.
     */
    public CipherParameters buildParams(String keyString, String ivString) throws UnsupportedEncodingException {
        KeyParameter keyParam = new KeyParameter(Base64.decode(keyString));
        return new ParametersWithIV(keyParam,ivString.getBytes("UTF-8"),0,16);
    }
}
