/*
 * Wraps androidx BiometricPrompt so callers get authentication outcomes through a
 * BiometricListener. One of the two init methods builds the prompt and its PromptInfo,
 * authenticate shows it, and the callback methods forward each result to the listener. The prompt
 * and promptInfo fields stay null until an init method runs, so authenticate and cancel need that
 * call first. Callbacks run on the main executor of the context passed to the constructor.
 */
package biometric;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

@TargetApi(Build.VERSION_CODES.Q)
public class BiometricController extends BiometricPrompt.AuthenticationCallback {

    public BiometricListener listener;
    public BiometricPrompt prompt;
    public BiometricPrompt.PromptInfo promptInfo;
    public Context context;

    public BiometricController(Context context, BiometricListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Shows a short toast only for error code 11, then forwards every error, including 11, to the
     * listener.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // 11: no fingerprint or face enrolled on the device
        if (errorCode == 11) {
            Toast.makeText(
                    context.getApplicationContext()
                    , "در دستگاه اثر انگشت یا تشخیص چهره تنظیم نشده است", Toast.LENGTH_SHORT).show();
        }
        listener.onError(errorCode, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        listener.onFailed();
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        listener.onSucceeded(result);
    }

    /**
     * Binds the prompt to a fragment host; the description argument becomes the negative button
     * text, and confirmation after a passive match is turned off.
     */
    public void initWithFragment(Fragment fragment, CharSequence title, CharSequence subTitle, CharSequence description) {
        Executor executor = ContextCompat.getMainExecutor(context);
        prompt = new BiometricPrompt(fragment, executor, this);
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subTitle)
                .setNegativeButtonText(description)
                .setConfirmationRequired(false)
                .setAllowedAuthenticators(255)
                .build();
    }

    /**
     * Same as initWithFragment but hosted by an activity; calling either init method again
     * replaces the previous prompt and its info.
     */
    public void initWithActivity(FragmentActivity activity, CharSequence title, CharSequence subTitle, CharSequence description) {
        Executor executor = ContextCompat.getMainExecutor(context);
        prompt = new BiometricPrompt(activity, executor, this);
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subTitle)
                .setNegativeButtonText(description)
                .setConfirmationRequired(false)
                .setAllowedAuthenticators(255)
                .build();
    }

    public void authenticate() {
        prompt.authenticate(promptInfo);
    }

    public void cancel() {
        prompt.cancelAuthentication();
    }
}
