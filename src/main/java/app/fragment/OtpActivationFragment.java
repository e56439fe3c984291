/*
 * Sets up a one-time-password (OTP) password on first run, changes it later, or turns OTP off. The
 * int "mode" argument (0 first setup, 1 change password) and the stored activated flag from
 * AppSettings decide, in onCreateView, which fields are enabled, which hints, texts and buttons
 * show and whether the checkbox appears. A submit click sets action, and launchService sends an
 * MpcRequest through MpcRequestSender: op code 5125 from submitActivation or 5126 from
 * submitDeactivation. MpcListener callbacks then manage the loading state, store OTP data and
 * flags, and show dialogs that end in requestAction. mode and the two password fields are static,
 * so every instance shares them and getMode reads them from the dialog listener.
 */
package app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.ui.base.BaseActivity;
import app.sotp.BaseFragment;
import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.crypto2.CryptoHelper;
import app.dialog.AlertDialogBuilder;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import app.input.AppUtils;
import app.input.FontManager2;
import app.input.InputValidator;

public class OtpActivationFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * mode is static and is overwritten by each onCreateView from the "mode" argument;
     * modeFirstSetup (0) and modeChangePassword (1) are the two values it is compared against.
     */
    public static int mode, modeFirstSetup = 0, modeChangePassword = 1;
    /**
     * Static, so a later instance's onCreateView replaces these views; onPause empties their text.
     */
    public static CustomEditText passwordField, passwordConfirmField;
    public CustomTextView descText;
    public AppCompatCheckBox activeCheckBox;
    public Button skipButton;
    public Button submitButton;
    /**
     * 1 means activation and 2 means deactivation; onClick sets it just before launchService reads
     * it.
     */
    public int action;
    public String helpResName="OTPActivationFragment";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHelpResName(helpResName);
        View rootView = inflater.inflate(R.layout.fragment_otp_activation, container, false);
        // getArguments must be non-null; Bundle.getInt returns 0 when "mode" is missing, which
        // selects first setup.
        mode = getArguments().getInt("mode");
        Boolean otpActive = AppSettings.isOtpActivated();
        descText = (CustomTextView) rootView.findViewById(R.id.txt_desc_otp_activation);
        //set otpDesctiption label
        if (otpActive && (mode == modeChangePassword)) {
            descText.setText(R.string.desc_otp_activation_actived_now);
        } else {
            descText.setText(R.string.desc_otp_activation_not_active_now);
        }
        passwordField = (CustomEditText) rootView.findViewById(R.id.edt_otp_password);
        // In first setup the field is always enabled; in change mode it follows the stored flag,
        // and onCheckedChanged later ties it to the checkbox.
        passwordField.setEnabled(
                (mode == modeFirstSetup) ? true : otpActive);
        if (otpActive && (mode == modeChangePassword)) {
            passwordField.setHint(R.string.otp_new_password);
        } else {
            passwordField.setHint(R.string.otp_password);
        }
        passwordConfirmField = (CustomEditText) rootView.findViewById(R.id.edt_otp_password_confirm);
        passwordConfirmField.setEnabled(
                (mode == modeFirstSetup) ? true : otpActive);
        if (otpActive && (mode == modeChangePassword)) {
            passwordConfirmField.setHint(R.string.otp_new_password_confirm);
        } else {
            passwordConfirmField.setHint(R.string.otp_password_confirm);
        }
        activeCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.checkbox_active_otp);
        // The checkbox is hidden in first setup, so onClick sends every first-setup submit to
        // activation through the mode check alone.
        activeCheckBox.setVisibility(
                (mode == modeFirstSetup) ? View.GONE : View.VISIBLE);
        if(mode==modeChangePassword)
        {
            FontManager2.applyTypeface(activeCheckBox, true);
            activeCheckBox.setOnCheckedChangeListener(this);
            // The listener is attached before setChecked, so if this call changes the state,
            // onCheckedChanged runs and re-applies field enablement from the checkbox.
            activeCheckBox.setChecked(otpActive);

        } else{
            activeCheckBox.setOnCheckedChangeListener(null);
        }
        // Farsi aligns the checkbox text to the right; any other language aligns it to the left.
        if (AppSettings.getLanguage().equals("fa")){
            activeCheckBox.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

        }else {
            activeCheckBox.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        }


        // Both dividers copy the checkbox visibility, so they disappear with it in first setup.
        rootView.findViewById(R.id.devider_top_chk_active_otp_activation).setVisibility(
                activeCheckBox.getVisibility());
        rootView.findViewById(R.id.devider_bottom_chk_active_otp_activation).setVisibility(
                activeCheckBox.getVisibility());
        skipButton = (Button) rootView.findViewById(R.id.btn_skip_otp_activation);
        FontManager2.applyTypeface(skipButton, true);
        // Skip appears only in first setup; in change mode there is nothing to skip.
        skipButton.setVisibility((mode == modeChangePassword) ?
                View.GONE : View.VISIBLE);
        skipButton.setOnClickListener(this);
        submitButton = (AppCompatButton) rootView.findViewById(R.id.btn_submit_otp_activation);
        FontManager2.applyTypeface(submitButton, true);
        submitButton.setText(
                getString((mode == modeFirstSetup) ? R.string.submit : R.string.save));
        submitButton.setOnClickListener(this);

        // Needed for onOptionsItemSelected to receive the log-out item.
        setHasOptionsMenu(true);
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.setting));
        ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.otp));

        return rootView;
    }

    /**
     * Runs the three checks in order: both fields non-empty, both at least 4 characters, then
     * equal. The else-if chain stops at the first failure; for example "123"/"123" fails the
     * length check and the match is never tested. Only when all pass is a 5125 request built, with
     * empty extra data.
     */
    public final void submitActivation() {
        boolean validation = true;

        if (!InputValidator.validateNonZeroValue(passwordField)
                || !InputValidator.validateNonZeroValue(passwordConfirmField)) {
            validation = false;
        } else if (!InputValidator.validateMinLength(passwordField, 4) ||
                !InputValidator.validateMinLength(passwordConfirmField, 4)) {
            validation = false;
        } else if (!InputValidator.validateMatchingPair(passwordField, passwordConfirmField)) {
            validation = false;
        }

        if (validation) {
            MpcRequest req = new MpcRequest();
            req.setOpCode(5125);

            final MpcRequestSender sender = new MpcRequestSender(getActivity(), req, null);
            sender.setExtraData(new String[0]);
            try {
                sender.setCallback(new MpcListener(){
                    // The onError slot hands the response and transaction id to
                    // onActivationSuccess, which reads the OTP id and key from the response's
                    // extra data.
                    @Override
                    public void onError(Long transactionId, MpcResponse mpcResponse, String error) {
                        onActivationSuccess(mpcResponse,transactionId);
                    }

                    @Override
                    public boolean onRetryable(Long transactionId, String error, int statusCode, MpcResponse mpcResponse) {
                        // The return value of clearPasswords, always false, becomes this
                        // callback's result after both fields are emptied.
                        return clearPasswords(mpcResponse);
                    }

                    @Override
                    public void onResponse(MpcResponse mpcResponse) {
                        onRequestFinished();
                    }
                });

                AppUtils.hideCurrentKeyboard(getActivity());
                showLoading(getString(R.string.fetching_data_please_wait));
                sender.send();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends op code 5126 with one extra item: "1" if the checkbox is checked, else "0". On the
     * onClick path this method runs only when the box is unchecked in change mode, so it sends "0"
     * there.
     */
    public final void submitDeactivation() {
        MpcRequest req = new MpcRequest();
        req.setOpCode(5126);

        final MpcRequestSender sender = new MpcRequestSender(getActivity(), req, null);
        sender.setExtraData(new String[]{(activeCheckBox.isChecked()) ? "1" : "0"});
        try {
            sender.setCallback(new MpcListener(){
                @Override
                public void onError(Long transactionId, MpcResponse mpcResponse, String message) {
                    // The local flag is cleared before the dialog shows; OK then requests action
                    // 1.
                    AppSettings.setOtpActivated(false);
                    Dialog dialog = new AlertDialogBuilder()
                            .setTitle(getActivity().getString(R.string.success))
                            .setMessage(getString(R.string.otp_deactived_successfully))
                            .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                                @Override
                                public void onAction(AlertDialogController dialog) throws InvalidKeySpecException, NoSuchAlgorithmException {
                                    requestAction(1);
                                    dialog.dismiss();
                                }
                            }).setCancelable(false)
                            .setType(2)
                            .setPositiveText(getString(R.string.dialog_ok))
                            .build(getActivity());
                    AppUtils.showDialogOnUiThread(getActivity(),dialog);
                }

                @Override
                public boolean onRetryable(Long transactionId, String error, int statusCode, MpcResponse mpcResponse) {
                    // With a null response, no dialog shows and the checkbox is left as it is, but
                    // true is still returned.
                    if (mpcResponse != null) {
                        Dialog dialog = new AlertDialogBuilder()
                                .setTitle(getString(R.string.dialog_title_saving_error))
                                .setType(1)
                                .setMessage(getString(R.string.otp_do_not_deactive) + "\n" + error)
                                .build(getActivity());
                        AppUtils.showDialogOnUiThread(getActivity(),dialog);
                        // Flipping the checkbox back fires onCheckedChanged, which sets the
                        // password fields' enablement to match the new checkbox state.
                        activeCheckBox.setChecked(!activeCheckBox.isChecked());
                    }
                    return true;
                }

                @Override
                public void onResponse(MpcResponse mpcResponse) {
                    dismissLoading();
                }
            });

            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.fetching_data_please_wait));
            sender.send();
        } catch (Exception e) {
        }
    }

    /**
     * Always returns false after emptying both fields; onRetryable passes that value on.
     */
    public boolean clearPasswords(MpcResponse mpcResponse) {
        passwordField.setText(null);
        passwordConfirmField.setText(null);
        return false;
    }

    public void onRequestFinished() {
        dismissLoading();
    }

    /**
     * The button reads "go to app" in first setup and "OK" otherwise. okMessage is computed before
     * the flags change below, so "password changed" is chosen only when OTP was already active in
     * change mode; otherwise it would read true here after a first activation.
     */
    public void onActivationSuccess(MpcResponse mpcResponse, Long transactionId) {
        try {
            String nextButton = (mode == modeFirstSetup) ?
                    getCallback().getString(R.string.go_to_app) :
                    getCallback().getString(R.string.dialog_ok);
            String okMessage = (mode == modeChangePassword && AppSettings.isOtpActivated()) ?
                    getCallback().getString(R.string.otp_password_changed_successfully) :
                    getCallback().getString(R.string.otp_activated_successfully);

            try {
                // The user key comes from the typed password. If extra data has fewer than two
                // items, or the key can't be made, the OTP flags stay unchanged and the error dialog
                // is shown instead of the success dialog.
                CryptoHelper.getInstance().initUserKey(passwordField.getText().toString());
                AppSettings.setOtpId(mpcResponse.getExtraData()[0].toString());
                AppSettings.setOtpKey(mpcResponse.getExtraData()[1].toString());
                // Both flags are set only after the OTP id and key have been stored, so a failure
                // on either index leaves them untouched.
                AppSettings.setPassedFirstOtp(true);
                AppSettings.setOtpActivated(true);
            } catch (Exception ex) {
                AppUtils.showGlobalErrorDialog(getCallback());
                return;
            }

            Dialog dialog = new AlertDialogBuilder()
                    .setTitle(getCallback().getString(R.string.success))
                    .setMessage(okMessage)
                    .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                        @Override
                        public void onAction(AlertDialogController dialog) throws InvalidKeySpecException, NoSuchAlgorithmException {

                            dialog.dismiss();
                            // Reads the static mode through getMode: 104 after first setup, the
                            // same code the skip button uses, and 1 after a change.
                            if (OtpActivationFragment.getMode() == OtpActivationFragment.modeFirstSetup) {
                                requestAction(104);

                            } else {
                                requestAction(1);
                            }
                        }
                    })
                    .setCancelable(false)
                    .setType(2)
                    .setPositiveText(nextButton)
                    .build(getCallback());
            AppUtils.showDialogOnUiThread(getCallback(),dialog);
        } catch (Exception e) {
        }
    }

    /**
     * Dispatches only on the action field; any value other than 1 or 2 sends nothing.
     */
    public void launchService(View view, Object... inputParams) {
        if (action == 1)
            submitActivation();
        else if (action == 2)
            submitDeactivation();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the OTP checkbox drives the two password fields, so unchecking disables them before
        // a deactivation submit.
        if (buttonView.equals(activeCheckBox)) {
            passwordField.setEnabled(activeCheckBox.isChecked());
            passwordConfirmField.setEnabled(activeCheckBox.isChecked());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip_otp_activation:
                // Skipping marks the first OTP step as passed but leaves OTP inactive, then
                // requests code 104.
                AppSettings.setPassedFirstOtp(true);
                AppSettings.setOtpActivated(false);
                requestAction(104);
                break;
            case R.id.btn_submit_otp_activation:
                if (mode == modeFirstSetup || activeCheckBox.isChecked()) {
                    action = 1;
                    launchService(null);
                } else {
                    action = 2;
                    launchService(null);
                }

                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_log_out) {
            // Log-out maps to request code 108; returning false leaves the item for normal menu
            // processing.
            requestAction(108);
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Emptying both static fields on pause keeps typed passwords from lasting after the screen
        // is left.
        passwordField.setText(null);
        passwordConfirmField.setText(null);
    }

    public static int getMode() {
        return mode;
    }
}
