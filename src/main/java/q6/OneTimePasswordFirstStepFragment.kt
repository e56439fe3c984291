/*
 * Shows the first step of setting up a one-time-password (OTP) password: the user types a password
 * twice, the input is checked, and the value is stored encrypted. The view is inflated in
 * onCreateView, and then onViewCreated fills in the note text with an inline icon and attaches the
 * submit listener. On submit, isInputValid runs first and savePassword runs only if it passes.
 * savePassword encrypts and stores the password on a background dispatcher, sets the "has_otp"
 * flag, and only then swaps this fragment for the next step.
 */
package q6

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import app.sotp.BaseFragment
import com.bki.mobilebanking.android.R
import com.cyvirel.alertdialog.AlertDialogController
import app.ui.binding.FragmentOneTimePasswordFirstStepBinding
import app.dialog.AlertDialogBuilder
import app.security.keystore.TokenCipherHelper
import app.prefs.PrefsStore
import app.input.AppUtils
import app.input.InputValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OneTimePasswordFirstStepFragment : BaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so requireBinding throws
     * if it is called outside that window.
     */
    private var binding: FragmentOneTimePasswordFirstStepBinding? = null

    private fun requireBinding(): FragmentOneTimePasswordFirstStepBinding {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with the fragment's own layoutInflater and is not attached to the
        // container; the fragment manager adds the returned root itself.
        binding = FragmentOneTimePasswordFirstStepBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance survives, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    private fun initListeners() {
        setSaveClickListener()
    }

    private fun initViews() {
        setNoteWithIcon()
    }

    private fun showNextStepFragment() {
        // Replaces this fragment in the activity container with the class of the same simple name
        // from app.payment, and does not add to the back stack, so Back does not return to this
        // step.
        val fragment = app.payment.OneTimePasswordFirstStepFragment()
        val transaction = parentFragmentManager.beginTransaction()
        transaction.replace(R.id.frameLayout_oneTimePasswordActivity_container, fragment).commit()
    }

    /**
     * The checks run in order and stop at the first failure: both fields non-empty, then both
     * fields equal, then the pattern check on the password alone, which is enough because the two
     * fields already match.
     */
    private fun isInputValid(): Boolean {
        if (!InputValidator.validateNonZeroValue(requireBinding().password) || !InputValidator.validateNonZeroValue(
                requireBinding().repeatPassword
            )
        ) {
            // The empty-field error is always shown on the first field, even when only the repeat
            // field is empty.
            InputValidator.showError(
                requireBinding().password,
                requireContext().getString(R.string.empty_field_error)
            )
            return false
        }
        if (!InputValidator.validateMatchingPair(
                requireBinding().password,
                requireBinding().repeatPassword
            )
        ) {
            return false
        }

        // 8 to 10 characters with an upper case letter, a lower case letter, a digit and one of !@#$&*
        val regex =
            "^(?=.*([A-Z]){1,})(?=.*[!@#\$&*]{1,})(?=.*[0-9]{1,})(?=.*[a-z]{1,}).{8,10}$"
        // For example, "Abcdef1!" (8 chars) matches, "abcdef1!" fails for lack of an upper-case
        // letter, and "Abcdefgh1!x" fails at 11 characters.
        if (!Regex(regex).matches(requireBinding().password.text!!)) {
            showErrorDialog(getString(R.string.otp_password_is_not_match_with_pattern))
            return false
        }

        return true
    }

    private fun savePassword() {
        val context = requireContext()
        // Context and text are read on the main thread before launching, because the view must not
        // be touched from the IO dispatcher.
        val password = requireBinding().password.text.toString()
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Encryption and the preference write run off the main thread; any exception here
                // completes the job with that exception.
                val otpToken = TokenCipherHelper().encrypt(
                    context,
                    password
                )

                // The key "user_otp_password" and MODE_CIPHER_B must stay the same as those used
                // by FingerprintLoginFragment, which reads this value back and decrypts it to
                // check the login.
                PrefsStore.getInstance(context).apply {
                    putSecureString(
                        "user_otp_password",
                        otpToken,
                        PrefsStore.MODE_CIPHER_B
                    )
                }
            }
        }.invokeOnCompletion { e ->
            if (e == null) {
                // Runs only on normal completion; if the job fails or is cancelled, e is non-null,
                // so "has_otp" is only set after the encrypted password has been written.
                PrefsStore.getInstance(requireContext()).putSecureString(
                    "has_otp",
                    "true",
                    PrefsStore.MODE_CIPHER_B
                )
                showNextStepFragment()
            }
        }
    }

    private fun setNoteWithIcon() {
        val text = getString(R.string.oneTimePasswordFirstStepFragment_note)
        val spannableString = SpannableString(text)

        val iconDrawable =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_otp, null)
        // Wraps the drawable so the tint applies to the wrapper; the getDrawable result is
        // asserted non-null.
        val wrappedDrawable = DrawableCompat.wrap(iconDrawable!!)
        DrawableCompat.setTint(
            wrappedDrawable,
            ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        )
        // An ImageSpan needs explicit bounds; without them the drawable draws with zero size.
        wrappedDrawable.setBounds(
            0,
            0,
            wrappedDrawable.intrinsicWidth,
            wrappedDrawable.intrinsicHeight
        )
        val imageSpan = ImageSpan(wrappedDrawable, ImageSpan.ALIGN_BASELINE)

        val iconCode = "%icon%"
        // The note string resource must contain the "%icon%" placeholder; the span covers exactly
        // its 6 characters, so the icon is drawn in place of that text.
        val start = text.indexOf(iconCode)
        spannableString.setSpan(imageSpan, start, start + iconCode.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        requireBinding().note.text = spannableString
    }

    private fun setSaveClickListener() {
        requireBinding().submitButton.setOnClickListener {
            if (isInputValid()) {
                savePassword()
            }
        }
    }

    private fun showErrorDialog(message: String) {
        // Any loading indicator is dismissed before the modal error dialog, which can only be
        // closed through its positive button.
        dismissLoading()
        val progressDialog = AlertDialogBuilder().setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(message)
            .setCancelable(false)
            .setType(1)
            .setPositiveListener { alertController: AlertDialogController ->
                alertController.dismiss()
            }
            .build(activity)
        AppUtils.showDialogOnUiThread(activity, progressDialog)
    }

    companion object

}
