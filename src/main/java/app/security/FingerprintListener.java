/*
 * Receives the outcome of a fingerprint scan: help hints, errors, a rejected finger or a
 * successful result, with the scan's CancellationSignal passed on error and failure.
 */
package app.security;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public interface FingerprintListener {
    public void onHelp(int helpMsgId, CharSequence helpString);

    public void onError(CancellationSignal cancellationSignal, int errMsgId, CharSequence errString);

    public void onFailed(CancellationSignal cancellationSignal);

    public void onSucceeded(FingerprintManager.AuthenticationResult result);

}
