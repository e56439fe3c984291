/*
 * Checks both halves of the SMS channel against the JDK's own Cipher. AES payloads must round-trip
 * with a peer that uses AES/CBC/PKCS5Padding and a zero IV, and the AES key text must be wrapped
 * with RSA under PKCS#1 v1.5 padding, using a public key read from PEM. Each test plays the other
 * side with standard JCA calls, so a change of mode, padding, IV or text encoding in AesCipher or
 * RsaCipher shows up as a mismatch.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;

import org.bouncycastle.util.encoders.Base64;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The SMS channel: an AES key sent under the bank's RSA key, then AES payloads both ways. */
public class SmsCipherTest {

    @Test
    public void payloadIsAes128CbcWithZeroIvBothWays() throws Exception {
        // Clears the singleton so getInstance builds a fresh AesCipher; the round trip below works
        // only if generateKey also makes this key the one encryptString and decryptBase64 use.
        AesCipher.instance = null;
        SecretKey key = AesCipher.getInstance().generateKey();
        Cipher peer = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec peerKey = new SecretKeySpec(key.getEncoded(), "AES");
        IvParameterSpec zeroIv = new IvParameterSpec(new byte[16]);
        // Sixteen key bytes means AES-128.
        assertEquals(16, key.getEncoded().length);

        // The sample mixes ASCII with Persian digits, so the UTF-8 encoding of non-ASCII
        // characters is checked as well; the output is Base64 of the ciphertext.
        String sent = AesCipher.getInstance().encryptString("M$P5511;۱۲۳");
        peer.init(Cipher.DECRYPT_MODE, peerKey, zeroIv);
        assertEquals("M$P5511;۱۲۳", new String(peer.doFinal(Base64.decode(sent)), StandardCharsets.UTF_8));

        // The reverse direction: a reply the peer encrypts with the same key and zero IV must come
        // back through decryptBase64 as the same text.
        peer.init(Cipher.ENCRYPT_MODE, peerKey, zeroIv);
        String reply = Base64.toBase64String(peer.doFinal("0;balance=1000".getBytes(StandardCharsets.UTF_8)));
        assertEquals("0;balance=1000", AesCipher.getInstance().decryptBase64(reply));
    }

    @Test
    public void keyIsSentUnderThePemPublicKeyWithPkcs1Padding() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // Builds PEM by hand from the X.509 encoding of the public key, Base64 on one line between
        // the BEGIN and END PUBLIC KEY lines.
        String pem = "-----BEGIN PUBLIC KEY-----\n" + Base64.toBase64String(pair.getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----\n";

        PublicKey key = RsaCipher.getInstance().loadPublicKey(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
        String sent = RsaCipher.getInstance().encryptString("q83vASNFZ4mrze8BI0VniQ==", key);

        // The receiving side decrypts with PKCS#1 v1.5 under the private key; equal text shows
        // RsaCipher used the same padding and UTF-8 bytes.
        Cipher bank = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        bank.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("q83vASNFZ4mrze8BI0VniQ==", new String(bank.doFinal(Base64.decode(sent)), StandardCharsets.UTF_8));
    }
}
