/*
 * Prepares an AES key in the Android Keystore that needs user authentication, wraps a cipher for
 * it in a CryptoObject, and starts a fingerprint scan through FingerprintCallback. authenticate
 * drives the sequence: it checks the SDK level, the hardware and the permission, requires a secure
 * lock screen, then calls createKey and initCipher in that order. It returns the scan's
 * CancellationSignal, or null. The key store, cipher, managers and last signal live in fields of
 * one shared instance, so initCipher depends on createKey having set keyStore first.
 */
package app.security;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.application.MyApplication;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import androidx.core.content.ContextCompat;

public class FingerprintHelper {

    public static FingerprintHelper instance;
    public KeyStore keyStore;
    public KeyGenerator keyGenerator;
    public Cipher cipher;
    public FingerprintManager.CryptoObject cryptoObject;
    public CancellationSignal cancellationSignal;
    public FingerprintManager fingerprintManager;
    public KeyguardManager keyguardManager;

    public FingerprintHelper() {

    }

    /**
     * Lazily creates the shared instance on first call and returns the same object afterwards.
     */
    public static FingerprintHelper getInstance() {
        if (instance == null) {
            instance = new FingerprintHelper();
        }
        return instance;
    }

    /**
     * Generates an AES/CBC/PKCS7 key under a fixed alias that can be used only after user
     * authentication. Any exception during setup is caught here and results in
     * AppSettings.setFpEnbl(false).
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void createKey() throws FingerprintKeyException {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // load(null) initializes the Android Keystore, which takes no input stream.
            keyStore.load(null);
            KeyGenParameterSpec params = new KeyGenParameterSpec.Builder("fp_lgn_ky",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build();
            keyGenerator.init(params);
            keyGenerator.generateKey();
        } catch (Exception e) {
            AppSettings.setFpEnbl(false);
        }
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.M)
    public final FingerprintManager getFingerprintManager() {
        // Fetched once from the application context and cached in the field.
        if (fingerprintManager == null) {
            fingerprintManager = (FingerprintManager) MyApplication.appContext.getSystemService(Context.FINGERPRINT_SERVICE);
        }
        return fingerprintManager;
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isHardwareSupported(Context context) {
        if (android.os.Build.VERSION.SDK_INT < 23) ;
        else {
            fingerprintManager = getFingerprintManager();
            return fingerprintManager != null && fingerprintManager.isHardwareDetected();
        }
        return false;
    }

    /**
     * Builds an AES/CBC/PKCS7 cipher and initializes it for encryption with the stored key. It
     * returns false if keyStore is still null, the key is absent or init fails. Only a missing
     * algorithm or padding is thrown, wrapped in a RuntimeException.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean initCipher() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try {
            keyStore.load(null);
            // getKey returns null when no key exists under the alias; cipher.init then throws and
            // the method returns false.
            SecretKey key = (SecretKey) keyStore.getKey("fp_lgn_ky", null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isHardwareAvailable(Context context) {
        if (android.os.Build.VERSION.SDK_INT < 23) ;
        else {
            fingerprintManager = getFingerprintManager();

            // Unlike isHardwareSupported, a null manager or any other error here is absorbed by
            // the catch and reported as false.
            try {
                return fingerprintManager.isHardwareDetected();
            } catch (Exception e) {
            }
        }
        return false;
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.M)
    public CancellationSignal authenticate(Context context, final FingerprintListener listener) {
        if (android.os.Build.VERSION.SDK_INT < 23) ;
        else {
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            fingerprintManager = getFingerprintManager();

            // If any one of these checks fails, the attempt ends with null before a key is
            // created.
            if (!isHardwareAvailable(context)
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
                    != PackageManager.PERMISSION_GRANTED
                    || !isHardwareSupported(context)) {
                return null;
            }

            // With no secure lock screen, no key or cipher is prepared and the method falls
            // through to return null.
            if (keyguardManager.isKeyguardSecure()) {
                try {
                    // A failure inside createKey is handled there; if no usable key resulted,
                    // initCipher below returns false.
                    createKey();
                } catch (FingerprintKeyException e) {
                }

                if (initCipher()) {
                    cryptoObject = new FingerprintManager.CryptoObject(cipher);
                    // The signal is also kept in the cancellationSignal field. It is null when the
                    // permission check in startAuthentication fails.
                    return cancellationSignal = new FingerprintCallback(context, listener)
                            .startAuthentication(fingerprintManager, cryptoObject);

                }
            }
        }
        return null;
    }

    public class FingerprintKeyException extends Exception {
    }

}
