/*
 * Drives the password change screen in several variants chosen by a static mode read from the
 * fragment arguments in onCreateView. onCreateView binds the input fields to static references,
 * shows or hides the current-credential fields, sets the title and, in mode 0, asks for SMS
 * permissions. A submit click goes through launchService, which calls submitPasswordChange for
 * modes 0, 1 and 3 and submitOtpPasswordChange for mode 2. Each of these validates the fields,
 * disables the submit button, shows a loading indicator and sends an MpcRequest carrying the
 * credentials as extra data. The listener methods then clear password fields, re-enable the button
 * or show a result dialog whose button calls requestAction with a mode-dependent code.
 */
package app.fragment;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.input.AppUtils;
import app.input.DisabledSelectionCallback;
import app.input.FontManager2;
import app.input.InputValidator;

import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

import app.dialog.AlertDialogBuilder;

import permission.PermissionRequester;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These are static, so every instance shares them and they point at the views of the instance
     * whose onCreateView ran last. The listener methods and submit methods all read and write
     * through these shared references.
     */
    public static CustomEditText currentUsernameInput,
            currentPasswordInput,
            newUsernameInput,
            newPasswordInput,
            confirmPasswordInput;
    public static AppCompatButton submitButton;
    // Screen variant from the "mode" argument (0-3); 2 is the forgotten-password flow
    public static int mode = 0;
    /**
     * Set from the "disable_otp" argument. It is sent as the last extra data value ("0" when true,
     * "1" otherwise). In showPasswordChangedDialog it also switches the OTP setting off and adds a
     * line to the message.
     */
    public static boolean disableOtp = false;
    public CustomTextView descriptionText;
    public Button skipButton;
    /**
     * Copies of the "user_name" and "password" arguments, taken in onCreateView. onResume writes
     * them back into the current fields, so anything typed there is replaced each time the screen
     * resumes.
     */
    public String savedUsername = "";
    public String savedPassword = "";

    public ChangePasswordFragment() {
    }

    /**
     * Empties the new and confirm password fields. The current password is also emptied, except in
     * mode 0. It always returns false, and onRetryable passes that value back to the sender.
     */
    public boolean onChangePasswordError(MpcResponse data) {
        if (mode != 0) currentPasswordInput.setText(null);
        newPasswordInput.setText(null);
        confirmPasswordInput.setText(null);
        return false;
    }

    /**
     * Same as onChangePasswordError, but the current password is always kept.
     */
    public boolean onChangeOtpError(MpcResponse data) {
        newPasswordInput.setText(null);
        confirmPasswordInput.setText(null);
        return false;
    }

    /**
     * Undoes the disabled state set before sending and closes the indicator opened by showLoading.
     * It is also called when setting the callback or sending throws.
     */
    public void onChangeRequestFailed() {
        submitButton.setEnabled(true);
        dismissLoading();
    }

    public void onOtpRequestFailed() {
        submitButton.setEnabled(true);
        dismissLoading();
    }

    /**
     * Marks the username as remembered, then builds a non-cancelable dialog whose button says
     * continue in mode 0 and OK otherwise. An exception while building or showing it is swallowed
     * and skips setHasUserPass, but the two settings after the try block are reset either way.
     */
    public void showChangeSuccessDialog() {
        AppSettings.setRememberUserName(true);
        try {
            String buttonText = mode == 0 ? getCallback().getString(R.string.continue_text): getCallback().getString(R.string.dialog_ok);
            Dialog dialog = new AlertDialogBuilder()
                    .setTitle(getCallback().getString(R.string.success))
                    .setMessage(getCallback().getString(R.string.password_changed_successfully))
                    .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                        @Override
                        public void onAction(AlertDialogController controller) {
                            controller.dismiss();
                            if (AppSettings.isSmsMethod()) setCallback(getCallback());

                            // The mode is read when the button is pressed. Mode 0 marks the first
                            // password as passed and requests 103, mode 3 requests 102, and modes
                            // 1, 2 or any other value request 1.
                            if (getMode() == 0) {

                                AppSettings.setPassedFirstPassword(true);
                                requestAction(103);
                            } else if (getMode() == 3)
                                requestAction(102);
                            else
                                requestAction(1);

                        }
                    })
                    .setPositiveText(buttonText)
                    .setCancelable(false)
                    .setType(2)
                    .build(getCallback());
            AppUtils.showDialogOnUiThread(getCallback(), dialog);

            AppSettings.setHasUserPass(true);
        } catch (Exception ex) {
        }
        AppSettings.setFpEnbl(false);
        AppSettings.setEnrpUp("");
    }

    /**
     * Clears the FpEnbl setting and calls getRememberedUserName(true, true), discarding its
     * result, before building the dialog. Exceptions from building or showing the dialog are
     * swallowed.
     */
    public void showPasswordChangedDialog() {
        AppSettings.setFpEnbl(false);
        AppSettings.getRememberedUserName(true, true);
        try {
            String message = getCallback().getString(R.string.password_changed_successfully);
            // With disableOtp set, the message becomes the success text, a newline and the OTP
            // deactivation text, and the OTP settings are changed before the dialog is shown.
            if (disableOtp) {
                AppSettings.setOtpActivated(false);
                AppSettings.setShowOtpDialog(true);
                message += "\n" + getCallback().getString(R.string.otp_deactived_successfully);
            }
            final Dialog dialog = new AlertDialogBuilder()
                    .setTitle(getCallback().getString(R.string.success))
                    .setMessage(message)
                    .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                        @Override
                        public void onAction(AlertDialogController controller) {
                            controller.dismiss();
                            requestAction(1);
                        }
                    })
                    .setPositiveText(getCallback().getString(R.string.dialog_ok))
                    .setCancelable(false)
                    .setType(2)
                    .build(getCallback());
            AppUtils.showDialogOnUiThread(getCallback(), dialog);
        } catch (Exception ex) {
        }
    }

    public final void submitPasswordChange() {

        // In modes 1 and 3 the current username is replaced by the remembered name. In every mode
        // the new username is filled with the same name, so the usernames compared below normally
        // match.
        if (mode > 0)
            currentUsernameInput.setText(AppSettings.getRememberedUserName(false, false));
        newUsernameInput.setText(AppSettings.getRememberedUserName(false, false));
        // The && chain stops at the first validator that returns false, so later fields are not
        // checked. The new password needs at least 4 characters, must pass the policy check and
        // must equal the confirmation.
        boolean hasError = !(
                InputValidator.validatePinField(currentUsernameInput) &&
                        InputValidator.validateUserField(currentPasswordInput) &&
                        InputValidator.validatePinField(newUsernameInput) &&
                        InputValidator.validateMinLength(newPasswordInput, 4) &&
                        InputValidator.validatePasswordPolicy(newPasswordInput) &&
                        InputValidator.validateMatchingPair(newPasswordInput, confirmPasswordInput));
        // Blocks a request that changes nothing, where both usernames and both passwords are equal
        // as raw text. It shows an OK-only dialog and forces hasError, so nothing is sent.
        if (!hasError && currentUsernameInput.getText().toString().equals(newUsernameInput.getText().toString()) &&
                newPasswordInput.getText().toString().equals(currentPasswordInput.getText().toString())) {
            final Dialog dialog = new AlertDialogBuilder()
                    .setTitle(getString(R.string.same_info))
                    .setMessage(getString(R.string.current_and_new_pass_is_same))
                    .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                        @Override
                        public void onAction(AlertDialogController controller) {
                            controller.dismiss();
                        }
                    })
                    .setPositiveText(getString(R.string.dialog_ok))
                    .setCancelable(false)
                    .setType(1)
                    .build(getActivity());
            AppUtils.showDialogOnUiThread(getActivity(), dialog);
            hasError = true;
        }

        if (!hasError) {
            // Disabled so a second tap cannot send another request while this one is pending. Both
            // failure paths re-enable it.
            submitButton.setEnabled(false);
            MpcRequest req = new MpcRequest();
            req.setOpCode(5123);
            MpcRequestSender mpcRequestSender = new MpcRequestSender(getActivity(), req, null);
            // Extra data order is current username, current password, new username, new password,
            // then the OTP flag. Only the two passwords pass through AppUtils.toEnglishDigits.
            mpcRequestSender.setExtraData(new String[]{currentUsernameInput.getText().toString(), AppUtils.toEnglishDigits(currentPasswordInput.getText().toString()), newUsernameInput.getText().toString(), AppUtils.toEnglishDigits(newPasswordInput.getText().toString()), disableOtp ? "0" : "1"});
            try {
                mpcRequestSender.setCallback(new MpcListener() {
                    @Override
                    public void onError(Long id, MpcResponse data, String errorCode) {
                        showChangeSuccessDialog();
                    }

                    @Override
                    public void onResponse(MpcResponse data) {
                        onChangeRequestFailed();
                    }

                    @Override
                    public boolean onRetryable(Long id, String errorCode, int code, MpcResponse data) {
                        return onChangePasswordError(data);
                    }
                });
                // The keyboard is hidden and the loading indicator shown before send. This way the
                // callbacks that call dismissLoading always find an indicator to close.
                AppUtils.hideCurrentKeyboard(getActivity());
                showLoading(getString(R.string.fetching_data_please_wait));
                mpcRequestSender.send();
            } catch (Exception e) {
                onChangeRequestFailed();
            }
        }
    }

    /**
     * Mode 2 path. It fills only the new username, using getRememberedUserName(true, false). It
     * requires non-zero values in both current fields and in the confirmation, skips the
     * same-credentials check and sends op code 5124 instead of 5123.
     */
    public final void submitOtpPasswordChange() {
        newUsernameInput.setText(AppSettings.getRememberedUserName(true, false));
        boolean hasError = !(
                InputValidator.validateNonZeroValue(currentUsernameInput) &&
                        InputValidator.validateNonZeroValue(currentPasswordInput) &&
                        InputValidator.validatePinField(newUsernameInput) &&
                        InputValidator.validateMinLength(newPasswordInput, 4) &&
                        InputValidator.validatePasswordPolicy(newPasswordInput) &&
                        InputValidator.validateNonZeroValue(confirmPasswordInput) &&
                        InputValidator.validateMatchingPair(newPasswordInput, confirmPasswordInput));
        if (!hasError) {
            submitButton.setEnabled(false);
            MpcRequest req = new MpcRequest();
            req.setOpCode(5124);
            MpcRequestSender mpcRequestSender = new MpcRequestSender(getActivity(), req, null);
            mpcRequestSender.setExtraData(new String[]{currentUsernameInput.getText().toString(), AppUtils.toEnglishDigits(currentPasswordInput.getText().toString()), newUsernameInput.getText().toString(), AppUtils.toEnglishDigits(newPasswordInput.getText().toString()), disableOtp ? "0" : "1"});
            try {
                mpcRequestSender.setCallback(new MpcListener() {
                    @Override
                    public void onError(Long id, MpcResponse data, String errorCode) {
                        showPasswordChangedDialog();
                    }

                    @Override
                    public void onResponse(MpcResponse data) {
                        onOtpRequestFailed();
                    }

                    @Override
                    public boolean onRetryable(Long id, String errorCode, int code, MpcResponse data) {
                        return onChangeOtpError(data);
                    }
                });
                AppUtils.hideCurrentKeyboard(getActivity());
                showLoading(getString(R.string.fetching_data_please_wait));
                mpcRequestSender.send();
            } catch (Exception e) {
                onOtpRequestFailed();
            }
        }
    }

    /**
     * The button and args parameters are ignored; only the static mode decides. A mode outside 0
     * to 3 does nothing.
     */
    public void launchService(final View button, Object... args) {
        switch (mode) {
            case 0:
            case 1:
            case 3:
                submitPasswordChange();
                break;
            case 2:
                submitOtpPasswordChange();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Skip takes the same step as the mode 0 success dialog: it marks the first password as
        // passed and requests 103. Submit passes null to launchService.
        switch (v.getId()) {
            case R.id.btn_skip:
                AppSettings.setPassedFirstPassword(true);
                requestAction(103);
                break;
            case R.id.btn_submit:
                launchService(null);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Sign-out is hidden only in modes 1 and 2. This runs before the superclass call.
        if (mode == 2 || mode == 1)
            menu.findItem(R.id.action_sign_out).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_change_password, container, false);
        // getArguments must be non-null here. Because mode and disableOtp are static, each new
        // instance overwrites the values other instances read.
        mode = getArguments().getInt("mode", 0);
        disableOtp = getArguments().getBoolean("disable_otp", false);

        descriptionText = (CustomTextView) v.findViewById(R.id.txt_desc_change_sms_server_number);

        currentUsernameInput = (CustomEditText) v.findViewById(R.id.edt_current_username);
        // The current username is visible only in mode 1 and the current password only in modes 1
        // and 3. Both are still filled from the arguments in every mode, so the hidden values
        // still feed validation and the request.
        v.findViewById(R.id.edt_current_username_container).setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        currentUsernameInput.setText(savedUsername = getArguments().getString("user_name"));
        currentPasswordInput = (CustomEditText) v.findViewById(R.id.edt_current_password);
        v.findViewById(R.id.edt_current_password_container).setVisibility(mode == 1 || mode == 3 ? View.VISIBLE : View.GONE);
        currentPasswordInput.setText(savedPassword = getArguments().getString("password"));
        // Text selection actions are replaced with DisabledSelectionCallback on the current, new
        // and confirm password fields.
        currentPasswordInput.setCustomSelectionActionModeCallback
                (new DisabledSelectionCallback());
        newUsernameInput = (CustomEditText) v.findViewById(R.id.edt_new_username);
        newPasswordInput = (CustomEditText) v.findViewById(R.id.edt_new_password);
        newPasswordInput.setCustomSelectionActionModeCallback
                (new DisabledSelectionCallback());
        confirmPasswordInput = (CustomEditText) v.findViewById(R.id.edt_new_password_confrim);
        confirmPasswordInput.setCustomSelectionActionModeCallback
                (new DisabledSelectionCallback());
        skipButton = (Button) v.findViewById(R.id.btn_skip);
        FontManager2.applyTypeface(skipButton, true);
        skipButton.setVisibility(View.GONE);
        skipButton.setVisibility(mode > 0 ? View.GONE : skipButton.getVisibility());
        skipButton.setOnClickListener(ChangePasswordFragment.this);
        submitButton = (AppCompatButton) v.findViewById(R.id.btn_submit);
        FontManager2.applyTypeface(submitButton, true);
        submitButton.setOnClickListener(ChangePasswordFragment.this);
        setHasOptionsMenu(true);
        // Mode 2, and any value other than 0, 1 or 3, falls into the last branch: login title with
        // the forgotten-password subtitle.
        if (mode == 0) {
            ((BaseActivity) getActivity()).setTitleText(getString(R.string.app_name));
            ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.change_app_password));
        } else if (mode == 1) {
            ((BaseActivity) getActivity()).setTitleText(getString(R.string.setting));
            ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.change_app_password));
        } else if (mode == 3) {
            ((BaseActivity) getActivity()).setTitleText(getString(R.string.login));
            ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.change_app_password));
        } else {
            ((BaseActivity) getActivity()).setTitleText(getString(R.string.login));
            ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.forget_password));
        }
        // Only mode 0 asks for SMS receive and read permissions. Both callbacks are empty, so the
        // screen behaves the same whether they are granted or denied.
        if (mode == 0) {
            String[] permissionArrays = new String[]{
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.READ_SMS
            };
            PermissionRequester permissionRequester = new PermissionRequester();
            permissionRequester.requestPermissions(getActivity(), permissionArrays, new PermissionRequester.PermissionCallback() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied() {
                }
            });
        }

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Requests action 108 only for the log-out item and returns false for every item.
        if (item.getItemId() == R.id.action_log_out) requestAction(108);
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause only the new and confirm passwords are emptied. onResume then restores the
        // current credentials from the saved copies.
        newPasswordInput.setText(null);
        confirmPasswordInput.setText(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        currentUsernameInput.setText(savedUsername);
        currentPasswordInput.setText(savedPassword);
    }

    /**
     * Static so the dialog listener in showChangeSuccessDialog can read the shared mode when its
     * button is pressed.
     */
    public static int getMode() {
        return mode;
    }
}
