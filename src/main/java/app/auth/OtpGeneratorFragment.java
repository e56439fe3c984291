/*
 * Turns the user's OTP password into a one-time code. onCreateView builds the form and wires the
 * generate and copy buttons to onClick. onClick requires a non-empty password of at least four
 * characters and passes it to CryptoHelper.initUserKey. It then reads the OTP id and key from
 * AppSettings. An empty id, or any exception along the way, is reported on the password field as
 * an incorrect password. On success the code is written to resultView and shown in a dialog whose
 * copy action puts it on the clipboard and calls requestAction(1).
 */
package app.auth;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import app.ui.base.BaseActivity;

import app.input.AppUtils;

import app.input.FontManager2;

import app.input.InputValidator;

import app.sotp.BaseFragment;

import app.crypto2.CryptoHelper;

import app.dialog.AlertDialogBuilder;

import otp.OtpCalculator;

/**
 * Generates a one-time password from the user's OTP password.
 */
public class OtpGeneratorFragment extends BaseFragment implements View.OnClickListener {


    public Button generateButton;
    public CustomTextView descriptionView;
    public CustomEditText passwordInput;
    public LinearLayout resultLayout;
    public CustomTextView resultView;
    public Button copyButton;

    public OtpGeneratorFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.action_sign_out).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_otp_generator, container, false);
        descriptionView = rootView.findViewById(R.id.txt_desc_otp_generator_fragment);
        FontManager2.applyDefaultTypeface(descriptionView);
        passwordInput = rootView.findViewById(R.id.edt_password_otp_generator_fragment);
        generateButton = rootView.findViewById(R.id.btn_generate_otp_generator_fragment);
        FontManager2.applyDefaultTypeface(generateButton);
        generateButton.setOnClickListener(this);
        resultLayout = rootView.findViewById(R.id.lyt_result_otp_generator_fragment);
        // The result area starts hidden; the generated code reaches the user through the dialog
        // built in onClick.
        resultLayout.setVisibility(View.GONE);
        resultView = rootView.findViewById(R.id.txt_result_otp_generator);
        copyButton = rootView.findViewById(R.id.btn_copy_otp_generator);
        FontManager2.applyDefaultTypeface(copyButton);
        copyButton.setOnClickListener(this);
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.app_name));
        ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.otp_generator));
        return rootView;
    }

    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if (viewID == R.id.btn_generate_otp_generator_fragment) {

            boolean isInvalid = false;
            // The checks stop at the first failure: an empty value fails before the four-character
            // minimum is tested, while "abc" passes the first check and fails the second.
            if (!InputValidator.validateNonZeroValue(passwordInput))
                isInvalid = true;
            else if (!InputValidator.validateMinLength(passwordInput, 4))
                isInvalid = true;

            if (!isInvalid) {
                try {
                    // This runs before the OTP id and key are read and is the only use of the
                    // entered password; anything it throws lands in the catch blocks below.
                    CryptoHelper.getInstance().initUserKey(passwordInput.getText().toString());

                    // An empty OTP id after the key is set is treated as a wrong password. A null
                    // id would make equals throw, which the generic catch turns into the same
                    // field error.
                    if (AppSettings.getOtpId().equals("")) {
                        passwordInput.setError(getString(R.string.otp_password_incorrect));
                    } else {
                        // The OTP is computed from the stored OTP key and kept in resultView,
                        // which both the dialog message and the copy action read back.
                        resultView.setText(OtpCalculator.generateOtp((AppSettings.getOtpKey())));

                        Dialog dialog = new AlertDialogBuilder()
                                .setTitle(getString(R.string.success))
                                .setMessage(getString(R.string.your_otp_password)+resultView.getText().toString().trim())
                                .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                                    @Override
                                    public void onAction(AlertDialogController dialog) {
                                        // Runs when the positive (copy) button is pressed. The
                                        // dialog is dismissed after copying and before
                                        // requestAction(1) hands control back to the host.
                                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("label", resultView.getText().toString());
                                        clipboard.setPrimaryClip(clip);
                                        dialog.dismiss();
                                        requestAction(1);
                                    }
                                })
                                .setPositiveText(getString(R.string.copy))
                                .setNegativeText(getString(R.string.cancel))
                                .setCancelable(true)
                                .setType(2).build(getActivity());
                        // The negative button has no listener set here, and the dialog is
                        // cancelable, so closing it without copying is possible.
                        AppUtils.showDialogOnUiThread(getActivity(), dialog);

                    }
                } catch (NoSuchAlgorithmException e) {
                    passwordInput.setError(getString(R.string.otp_password_incorrect));
                } catch (InvalidKeySpecException e) {
                    passwordInput.setError(getString(R.string.otp_password_incorrect));
                } catch (Exception e) {
                    // All three catches set the same field error, so a crypto setup failure looks
                    // the same to the user as a wrong password.
                    passwordInput.setError(getString(R.string.otp_password_incorrect));

                }
            }
        }

    }
}
