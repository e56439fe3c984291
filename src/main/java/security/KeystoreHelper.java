package security;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;

import app.security.keystore.KeyHolder;

/**
 * Encrypts and decrypts stored values (API 23 and up) with an AES/GCM key kept in the Android key
 * store under the given alias; each alias has its own key, made on first use.
 */
public class KeystoreHelper {

    private static KeystoreHelper instance;

    public static KeystoreHelper getInstance() {
        if (instance == null) {
            instance = new KeystoreHelper();
        }
        return instance;
    }

    public String encrypt(String alias, String data) throws Exception {
        return getKeyHolder(alias).encrypt(data);
    }

    /**
     * Throws unchecked: NFCUtil.loadCards lets a failed decryption through.
     */
    public String decrypt(String alias, String data) {
        try {
            return getKeyHolder(alias).decrypt(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private KeyHolder getKeyHolder(String alias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (!keyStore.containsAlias(alias)) {
            KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGen.init(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            return new KeyHolder(keyGen.generateKey());
        }
        return new KeyHolder(((KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null)).getSecretKey());
    }
}
