/*
 * Encrypts and decrypts strings through a pluggable CryptoStrategy held by one shared instance
 * built from the application context. The constructor first tries RsaKeyStoreStrategy, which keeps
 * an RSA key pair in the Android Keystore under the package name. If that setup fails or throws,
 * it swaps in Base64Strategy, so stored values are either RSA ciphertext or plain Base64 depending
 * on the device. Both strategies return Base64 text. The public encrypt and decrypt delegate to
 * the strategy, and decrypt turns any failure or null result into an empty string.
 */
package app.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.security.KeyChain;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.cyvirel.apmb.app.application.MyApplication;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

public class SecureStorage {


    public CryptoStrategy strategy = null;

    public static SecureStorage instance;

    /**
     * Created lazily on first call, so key setup runs once and later calls reuse the chosen
     * strategy.
     */
    public static SecureStorage getInstance() {
        if (instance == null) {
            instance = new SecureStorage(MyApplication.appContext);
        }
        return instance;
    }

    /**
     * initialize must run before encrypt or decrypt and reports whether the strategy is usable.
     * The other two methods map strings to encoded strings and back.
     */
    public interface CryptoStrategy {
        boolean initialize(Context context);

        String encrypt(String data);

        String decrypt(String data);
    }

    public static class Base64Strategy implements CryptoStrategy {

        public boolean initialize(Context context) {
            return true;
        }

        public String encrypt(String data) {
            if (data == null) {
                return null;
            }

            // The bytes in the platform default charset (UTF-8 on Android) are only
            // Base64-encoded. DEFAULT wraps lines and appends a newline, so "abc" becomes
            // "YWJj\n".
            return Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
        }

        public String decrypt(String encodedData) {
            // Base64.decode skips the line breaks that DEFAULT encoding inserted, so encrypt
            // output round-trips.
            return new String(Base64.decode(encodedData, Base64.DEFAULT));
        }
    }

    /**
     * Keeps an RSA key pair in the Android Keystore: encrypt uses the certificate's public key and
     * decrypt uses the private key, both with PKCS#1 v1.5 padding. alias must be set by initialize
     * first.
     */
    public static class RsaKeyStoreStrategy implements CryptoStrategy {

        public String alias = null;

        @SuppressLint({"NewApi", "TrulyRandom"})
        public boolean initialize(Context context) {
            // The alias is the package name, so one key pair serves every caller in this app and
            // persists in the keystore across restarts.
            alias = context.getApplicationContext().getPackageName();
            KeyStore keyStore;

            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);

                PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);

                // An existing private key whose certificate carries a public key means the pair
                // was made earlier, and it is reused as is.
                if (privateKey != null &&
                        keyStore.getCertificate(alias) != null &&
                        keyStore.getCertificate(alias).getPublicKey() != null) {
                    return true;
                }
            } catch (Exception e) {
                return false; // failure (e.g. no access to key store)
            }

            // key not yet generated

            Calendar start = new GregorianCalendar();
            Calendar end = new GregorianCalendar();
            // Used only below API 23: the self-signed certificate is valid from now until ten
            // years from now.
            end.add(Calendar.YEAR, 10);

            // Below API 23 the legacy KeyPairGeneratorSpec is needed. From 23 on, the
            // KeyGenParameterSpec allows only decryption inside the keystore with PKCS#1 padding,
            // while encryption uses the public key taken from the certificate.
            AlgorithmParameterSpec algorithmParameterSpec = Build.VERSION.SDK_INT < 23 ? new KeyPairGeneratorSpec.Builder(context).setAlias(alias)
                    .setSubject(new X500Principal("CN=" + alias)).setSerialNumber(BigInteger.valueOf(1337)).setStartDate(start.getTime())
                    .setEndDate(end.getTime()).build() :
                    new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_DECRYPT)
                            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).build();

            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                generator.initialize(algorithmParameterSpec);
                generator.generateKeyPair();
            } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | NoSuchProviderException e) {
                try {
                    // Any partial entry is removed and false is returned, so the Base64 fallback
                    // is used.
                    keyStore.deleteEntry(alias);
                } catch (Exception e1) {
                }
                return false;
            }

            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    KeyChain.isBoundKeyAlgorithm("RSA");
                } else {
                    Key key = (PrivateKey) keyStore.getKey(alias, null);
                    KeyChain.isBoundKeyAlgorithm("RSA");
                    KeyFactory keyFactory = KeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore");
                    KeyInfo keyInfo = keyFactory.getKeySpec(key, KeyInfo.class);
                    keyInfo.isInsideSecureHardware();
                }
            } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | InvalidKeySpecException | NoSuchProviderException e) {
                // failure
            }

            return true;
        }

        /**
         * Encrypts the whole array as one RSA block and Base64-encodes the result. PKCS#1 v1.5
         * padding takes 11 bytes, so for example a 256-byte modulus accepts at most 245 bytes, and
         * larger input throws.
         */
        @SuppressLint("TrulyRandom")
        public static String encryptRsa(PublicKey publicKey, byte[] data) throws NoSuchAlgorithmException,
                NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchProviderException, InvalidKeySpecException {
            Cipher cipher;

            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            return Base64.encodeToString(cipher.doFinal(data), Base64.DEFAULT); // return BASE64
            // of encrypted data
        }

        public static byte[] decryptRsa(PrivateKey privateKey, String encryptedBase64Data) throws NoSuchAlgorithmException,
                NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchProviderException {
            // A null input returns null here. In decrypt, new String(null) then throws a
            // NullPointerException, which SecureStorage.decrypt catches and turns into an empty
            // string.
            if (encryptedBase64Data == null) {
                return null;
            }

            // Base64.decode accepts the line-wrapped text that encryptRsa produced.
            byte[] encryptedBuffer = Base64.decode(encryptedBase64Data, Base64.DEFAULT);

            Cipher cipher;

            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            return cipher.doFinal(encryptedBuffer);
        }

        public String decrypt(String encryptedBase64Data) {
            KeyStore keyStore = null;

            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
                byte[] data = decryptRsa(privateKey, encryptedBase64Data);
                return new String(data);
            } catch (IllegalBlockSizeException | BadPaddingException e) {
                // A bad ciphertext leaves the key pair in place.
                return null;
            } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException | UnrecoverableEntryException | InvalidKeyException | NoSuchPaddingException | NoSuchProviderException e) {
                // Any other failure deletes the key pair. Earlier ciphertexts can no longer be read,
                // and the next SecureStorage construction generates a new pair.
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias);
                    } catch (Exception ex) {
                        // ignore
                    }
                }
                return null;
            }
        }

        public String encrypt(String data) {
            KeyStore keyStore = null;

            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);

                // A missing certificate means no key pair exists, so null is returned and the key
                // store is left untouched.
                if (keyStore.getCertificate(alias) == null) {
                    return null;
                }

                PublicKey publicKey = keyStore.getCertificate(alias).getPublicKey();
                if (publicKey == null) {
                    return null;
                }

                // Null or overlong data throws here and returns null, keeping the key pair.
                try {
                    return encryptRsa(publicKey, data.getBytes());
                } catch (Exception e) {
                    return null;
                }
            } catch (Exception ex) {
                // Errors at this level, such as a key store that fails to load, remove the pair as
                // decrypt does. The inner catch keeps encryption errors from reaching this path.
                if (keyStore != null) {
                    try {
                        keyStore.deleteEntry(alias);
                    } catch (Exception e) {
                        // ignore
                    }
                }
                return null;
            }
        }
    }

    public SecureStorage(Context context) {

        // The RSA strategy is tried first. If initialize throws, that is treated the same as
        // returning false.
        strategy = new RsaKeyStoreStrategy();
        boolean isSuccess = false;

        try {
            isSuccess = strategy.initialize(context);
        } catch (Exception e) {
        }

        // fall back to plain Base64 encoding when the key store cannot be used
        if (!isSuccess && strategy instanceof RsaKeyStoreStrategy) {
            strategy = new Base64Strategy();
            strategy.initialize(context);
        }
    }

    public String decrypt(String value) {
        try {
            // new String(null) throws when a strategy returns null, so a failed or null decryption
            // reaches the catch and becomes an empty string, not null.
            return new String(strategy.decrypt(value));
        } catch (Exception e) {
            return "";
        }
    }

    public String encrypt(String value) {
        // Failures are passed straight through: a strategy's null result is returned as is, and
        // Base64Strategy returns null for null input.
        return strategy.encrypt(value);
    }
}
