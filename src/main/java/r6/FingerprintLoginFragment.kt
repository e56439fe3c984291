/*
 * Serves as the login screen for the OTP section, checking the user either by password or by
 * fingerprint/biometric before it opens CreatedTokensFragment. A typed password is compared with
 * the stored "user_otp_password" value after decryption. For the sensor path, API 29+ uses the
 * BiometricController prompt set up in initViews. Below that, FingerprintHelper is used with a
 * custom dialog and a CancellationSignal. onPause cancels a sensor scan that is in progress and
 * sets resumeSensorAuth, and onResume then starts the scan again. Both onSucceeded overloads
 * dismiss the dialog and navigate.
 */
package r6

import android.app.Dialog
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import app.sotp.BaseFragment
import biometric.BiometricController
import biometric.BiometricListener
import com.bki.mobilebanking.android.R
import com.cyvirel.alertdialog.AlertDialogController
import com.cyvirel.apmb.app.AppSettings
import com.cyvirel.apmb.app.application.MyApplication
import app.ui.binding.FragmentOneTimePasswordLoginBinding
import app.dialog.AlertDialogBuilder
import app.security.keystore.TokenCipherHelper
import onetimepassword.ui.CreatedTokensFragment
import app.prefs.PrefsStore
import app.security.FingerprintHelper
import app.security.FingerprintListener
import app.input.AppUtils
import app.input.InputValidator

class FingerprintLoginFragment : BaseFragment(), FingerprintListener, BiometricListener {

    private var binding: FragmentOneTimePasswordLoginBinding? = null

    private fun requireBinding(): FragmentOneTimePasswordLoginBinding {
        return binding!!
    }

    /**
     * Returned by FingerprintHelper.authenticate on the pre-29 path; cancelling it stops that
     * scan.
     */
    private var cancellationSignal: CancellationSignal? = null
    /**
     * Holds a BiometricController, created only on API 29 and above, so it stays null on older
     * devices.
     */
    private var fingerprintHelper: BiometricController? = null
    /**
     * Holds either the "not enabled" alert or the sensor prompt dialog, whichever was built last;
     * onPause and the success callbacks act on it.
     */
    private var fingerprintDialog: Dialog? = null
    /**
     * Set by onPause when it cancels a running scan, and cleared by onResume when it starts the
     * scan again.
     */
    private var resumeSensorAuth = false


    /**
     * Must run before the fingerprint icon is clicked, since the API 29+ click path calls
     * authenticate on this controller.
     */
    private fun initBiometricPrompt() {
        // Check if the API level is 29or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Initialize biometric authentication
            fingerprintHelper =
                BiometricController(context, this)
            fingerprintHelper?.initWithFragment(
                this,
                "\u0648\u0631\u0648\u062f \u0628\u06cc\u0648\u0645\u062a\u0631\u06cc\u06a9",
                "Example App",
                "\u0627\u0646\u0635\u0631\u0627\u0641"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOneTimePasswordLoginBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Only a scan that is still running with its dialog on screen is cancelled and marked for
        // resumption; otherwise nothing is restarted on resume.
        if (cancellationSignal?.isCanceled == false && fingerprintDialog?.isShowing == true) {
            cancellationSignal!!.cancel()
            resumeSensorAuth = true
        }
        // The typed password is wiped whenever the screen leaves the foreground.
        requireBinding().passwordField.text?.clear()
    }

    override fun onResume() {
        super.onResume()
        if (resumeSensorAuth) {
            resumeSensorAuth = false
            // Only the pre-29 FingerprintHelper scan is restarted here, with a new
            // CancellationSignal that replaces the cancelled one.
            if (Build.VERSION.SDK_INT >= 23) {
                cancellationSignal = FingerprintHelper.getInstance()
                    .authenticate(activity, this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    private fun initListeners() {
        setLoginClickListener()
        setFingerprintClickListener()
    }

    private fun initViews() {
        updateFingerprintVisibility()
        initBiometricPrompt()
        setHelpResName("OneTimePasswordActivity")
    }

    private fun validateInput(): Boolean {
        if (!InputValidator.validateNonZeroValue(requireBinding().passwordField)) return false

        // The stored value is decrypted on every check and compared as plain strings; a mismatch
        // shows an error on the field.
        if (getStoredOtpPassword() != requireBinding().passwordField.text.toString()) {
            requireBinding().passwordField.error =
                getString(R.string.dialog_message_username_or_password_is_incorrect)
            return false
        }
        return true
    }

    private fun getStoredOtpPassword(): String {
        val preferences = PrefsStore.getInstance(requireContext())
        // Reads the value that the first-step fragment wrote, under the same key and mode; an
        // empty default is returned when no value is stored.
        val encryptedToken = preferences.getSecureString(
            "user_otp_password",
            "",
            PrefsStore.MODE_CIPHER_B
        )

        // The decrypted result is asserted non-null, so a null from decrypt throws here.
        return TokenCipherHelper().decrypt(
            requireContext(),
            encryptedToken
        )!!
    }

    private fun showNextStepFragment() {
        val fragment = CreatedTokensFragment()
        val transaction = parentFragmentManager.beginTransaction()
        // Unlike the first-step screen, this transaction is added to the back stack, so Back
        // returns to this login screen.
        transaction.replace(R.id.frameLayout_oneTimePasswordActivity_container, fragment)
            .addToBackStack("")
            .commit()
    }

    private fun updateFingerprintVisibility() {
        // The icon is hidden below API 23, when no fingerprint hardware is reported, or when the
        // session start time is zero or less; this keeps the click handler off the pre-23 path.
        requireBinding().fingerprintIcon.visibility =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !FingerprintHelper.getInstance()
                    .isHardwareAvailable(activity) ||
                AppSettings.getSessionStartTime() <= 0
            )
                View.GONE else View.VISIBLE
    }

    private fun setFingerprintClickListener() {
        requireBinding().fingerprintIcon.setOnClickListener {
            // If fingerprint login is not enabled in settings, an informational dialog is shown
            // instead, with its wording chosen by whether the device is on API 29+, and no scan
            // starts.
            if (!AppSettings.isFpEnbl()) {
                fingerprintDialog =
                    if (Build.VERSION.SDK_INT >= 29)
                        AppUtils.createAlertDialog(
                            activity,
                            getString(R.string.fp_icon_caption_api29),
                            getString(R.string.no_biometric_login_enable),
                            3,
                            0, 10
                        )
                    else AppUtils.createAlertDialog(
                        activity,
                        getString(R.string.fp_login),
                        getString(R.string.no_finger_print_login_enable),
                        3,
                        0, 10
                    )
                return@setOnClickListener
            }

            // Unsupported hardware also ends the click with a dialog, shown on the current
            // activity taken from MyApplication.
            if (!FingerprintHelper.getInstance().isHardwareSupported(activity)) {
                AppUtils.createAlertDialog(
                    MyApplication.getCurrentActivity(),
                    getString(R.string.fp_login),
                    getString(R.string.no_finger_print_auth),
                    3,
                    0,
                    10
                )
                return@setOnClickListener
            }

            // API 29+ uses the system biometric prompt; older versions show the custom dialog and
            // start FingerprintHelper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                fingerprintHelper?.authenticate()
            } else {
                val builder = AlertDialogBuilder()
                    .setTitle(MyApplication.context.getString(R.string.fp_login))
                    .setMessage(MyApplication.context.getString(R.string.touch_finger_print_sensor))
                    .setType(6)
                    .setCancelable(false)
                    .setIcon(R.drawable.ic_fp_40px)
                // Cancelling the dialog also cancels the pending scan, if one was started.
                builder.setNegativeText(MyApplication.context.getString(R.string.dialog_cancel))
                    .setNegativeListener { sweetAlertDialog: AlertDialogController ->
                        sweetAlertDialog.dismiss()
                        if (cancellationSignal != null)
                            cancellationSignal!!.cancel()
                    }
                fingerprintDialog = builder.build(activity)
                AppUtils.showDialogOnUiThread(activity, fingerprintDialog)
                // The dialog is shown before the scan starts, so onPause's isShowing check sees it
                // while the scan runs.
                if (Build.VERSION.SDK_INT >= 23) {
                    cancellationSignal = FingerprintHelper.getInstance()
                        .authenticate(activity, this)
                }
            }
        }
    }

    private fun setLoginClickListener() {
        requireBinding().loginButton.setOnClickListener {
            if (validateInput()) showNextStepFragment()
        }
    }

    /**
     * Errors, help and failed matches are not acted on; the sensor dialog stays open until the
     * user cancels or a match succeeds.
     */
    override fun onError(errorCode: Int, errString: CharSequence) {
    }

    override fun onError(
        signal: CancellationSignal?, errorCode: Int, errString: CharSequence?
    ) {
    }

    override fun onHelp(helpCode: Int, helpString: CharSequence?) {
    }

    /**
     * Both success paths, biometric prompt and legacy fingerprint, end the same way: close any
     * open dialog and then navigate.
     */
    override fun onSucceeded(result: BiometricPrompt.AuthenticationResult?) {
        if (fingerprintDialog != null) fingerprintDialog!!.dismiss()
        showNextStepFragment()
    }

    override fun onSucceeded(result: FingerprintManager.AuthenticationResult?) {
        if (fingerprintDialog != null) fingerprintDialog!!.dismiss()
        showNextStepFragment()
    }

    override fun onFailed() {
    }

    override fun onFailed(signal: CancellationSignal?) {
    }

    companion object
}
