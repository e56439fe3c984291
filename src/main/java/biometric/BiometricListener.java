/*
 * Receives the authentication outcomes that BiometricController's callback methods forward.
 */
package biometric;

import androidx.biometric.BiometricPrompt;

public interface BiometricListener {
    void onSucceeded(BiometricPrompt.AuthenticationResult result);
    void onError(int errorCode, CharSequence errString);
    void onFailed();
}
