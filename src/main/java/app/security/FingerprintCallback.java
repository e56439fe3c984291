/*
 * Adapts FingerprintManager authentication callbacks to a FingerprintListener. startAuthentication
 * creates a fresh CancellationSignal, starts the scan with this object as the callback, and
 * returns the signal. The callback methods then forward each event to the listener, and onError
 * and onFailed also receive that same signal so the listener can cancel the scan.
 */
package app.security;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintCallback extends FingerprintManager.AuthenticationCallback {

    /**
     * Replaced on every startAuthentication call, before the permission check, so it refers to the
     * most recent attempt.
     */
    public CancellationSignal cancellationSignal;
    public Context context;
    public FingerprintListener listener;

    public FingerprintCallback(Context context, FingerprintListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public CancellationSignal startAuthentication(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        cancellationSignal = new CancellationSignal();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            // Without USE_FINGERPRINT no scan is started, and callers get null instead of a
            // signal.
            return null;
        }
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        return cancellationSignal;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        listener.onError(cancellationSignal, errMsgId, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        listener.onFailed(cancellationSignal);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        listener.onHelp(helpMsgId, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        listener.onSucceeded(result);
    }

}
