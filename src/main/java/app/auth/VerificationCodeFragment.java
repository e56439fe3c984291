/*
 * Drives mobile number verification in two steps chosen by the step field: requesting a code from
 * the server (op code 5112) and submitting the code the user entered (op code 5113). Both go
 * through launchService, which onClick reaches after setting step. The request results, namely the
 * verify id, token, wait time and last registering time, are stored in AppSettings. They are read
 * back when submitting and when sizing the resend countdown. A CountDownTimer keeps the resend
 * button disabled until the server's wait time has passed since the last request. Codes can also
 * arrive from the SMS listener or an activity result and are written straight into codeInput.
 */
package app.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.cache.payment.MpcListener;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.sms.SmsMessageListener;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;

import app.input.AppUtils;

import app.input.ToastHelper;

import app.cache.payment.MpcRequestSender;

import app.sotp.SotpFragment;

import app.ui.ext.SmsFragmentKt;

import app.input.FontManager2;

import app.input.InputValidator;

import app.ui.base.BaseActivity;

import app.dialog.AlertDialogBuilder;

/**
 * A Simple VerificationCode Fragment
 */
public class VerificationCodeFragment extends SotpFragment
        implements View.OnClickListener,
        SmsMessageListener {

    /**
     * launchService switches on the literal values 0 and 1, so these constants must keep those
     * values.
     */
    public final int MODE_REQUEST = 0;
    public final int MODE_SUBMIT = 1;
    public CustomTextView descriptionView;
    public CustomEditText codeInput;
    public Button submitButton;
    public AppCompatButton resendButton;
    /**
     * Recreated by initializeTimerResend, which cancels any previous instance first; onDetach
     * cancels it as well.
     */
    public CountDownTimer resendTimer;

    public int step = MODE_REQUEST;
    /**
     * Suppresses the sent-code dialog for the automatic request made in onCreateView; a resend
     * click sets it back to true.
     */
    public boolean showSentDialog = true;

    public VerificationCodeFragment() {
    }

    /**
     * Milliseconds elapsed since the stored last request time; currentTime is also passed to
     * AppSettings.getLastRegisteringTime.
     */
    public final long getTimeDifferenceWithLastRegisteringTime(Date currentTime) {
        long time = currentTime.getTime();
        long lastRegisteringTime = AppSettings.getLastRegisteringTime(currentTime);
        return time - lastRegisteringTime;
    }

    /**
     * Handles the retryable outcome of the code request. Only this one status opens an error
     * dialog and reveals the resend button, returning true. A null response, any other status, or
     * an exception while showing the dialog returns false.
     */
    public boolean handleVerificationError(MpcResponse mpcResponse, String message) {
        boolean accepted = false;
        try {
            if (mpcResponse != null && (mpcResponse.getStatus() == 1001303)) {
                Dialog dialog = new AlertDialogBuilder()
                        .setTitle(MyApplication.context.getString(com.bki.mobilebanking.android.R.string.dialog_title_verification_error))
                        .setType(1)
                        .setMessage(message).build(getCallback());
                AppUtils.showDialogOnUiThread(getCallback(), dialog);
                resendButton.setVisibility(View.VISIBLE);
                accepted = true;
            }
        } catch (Exception ignored) {
        }
        return accepted;
    }

    public boolean handleResendError(MpcResponse mpcResponse, String message) {
        if (mpcResponse != null) {
            if (mpcResponse.getStatus() == 1001302) {
                // The second extra value is a wait in seconds, so "90" becomes 90000 ms. A null or
                // blank value becomes 0.
                String waitToCall = mpcResponse.getExtraData()[1];
                long waitSecondTime = waitToCall != null && !waitToCall.trim().isEmpty() ? Long.parseLong(waitToCall) * 1000 : 0;
                Date currDate = new Date();
                // Restarts the countdown only when the server wait is at least what remains
                // locally. For example, with 75000 ms left and 90000 ms requested, the new wait is
                // stored and the start time is reset to now, so the new timer runs 90 seconds.
                if (getRemainedTimeTillNextValidRegistering(currDate) <= waitSecondTime) {
                    // The cast binds before the division, so the long is narrowed to int first and
                    // then divided; 90000 gives 90.
                    AppSettings.setVerificationWaitTime((int) waitSecondTime / 1000);
                    AppSettings.setLastRegisteringTime(new Date());
                    resendTimer.cancel();
                    // Calling onFinish directly after cancel resets the button text and enabled
                    // states before the new timer is built.
                    resendTimer.onFinish();
                    initializeTimerResend(getCallback());
                }
                // Both buttons end up disabled and the need-resend flag is set, so a later
                // onFinish keeps submit disabled until a new code is requested.
                submitButton.setEnabled(false);
                resendButton.setEnabled(false);
                Dialog dialog = new AlertDialogBuilder()
                        .setTitle(MyApplication.context.getString(com.bki.mobilebanking.android.R.string.dialog_title_verification_error))
                        .setMessage(message)
                        .setType(1).build(getCallback());
                AppUtils.showDialogOnUiThread(getCallback(), dialog);
                AppSettings.setNeedResendVerifyCode(true);
                return true;
            } else if (mpcResponse.getStatus() == 1001304) {
                ToastHelper.show(message, Toast.LENGTH_LONG);
                return true;
            }
        }
        return false;
    }

    public void onSendFailed() {
        dismissLoading();
    }

    /**
     * Submit is re-enabled here because submitVerificationCode disables it before sending.
     */
    public void onVerifyFailed() {
        submitButton.setEnabled(true);
        dismissLoading();
    }

    public void onSendSuccess(MpcResponse mpcResponse) {
        try {
            // The extra values are read by position: verify id, token, then wait time in seconds.
            // A shorter array or a non-numeric wait throws, and the catch below skips every later
            // step, including the timer restart.
            String[] extraData = mpcResponse.getExtraData();
            AppSettings.setMobileVerifyId(extraData[0]);
            AppSettings.setVerificationToken(extraData[1]);
            AppSettings.setVerificationWaitTime(Integer.parseInt(extraData[2]));
            // The stored time and wait feed getRemainedTimeTillNextValidRegistering, so the timer
            // started next counts down the full new wait.
            AppSettings.setLastRegisteringTime(new Date());
            AppSettings.setNeedResendVerifyCode(false);

            initializeTimerResend(getCallback());

            submitButton.setEnabled(true);
            codeInput.setEnabled(true);

            if (showSentDialog) {
                Dialog dialog = new AlertDialogBuilder()
                        .setTitle(MyApplication.context.getString(com.bki.mobilebanking.android.R.string.success))
                        .setType(2)
                        .setMessage(MyApplication.context.getString(com.bki.mobilebanking.android.R.string.new_verification_code_send))
                        .build(getCallback());
                AppUtils.showDialogOnUiThread(getCallback(), dialog);
            }
            // If the field already holds a code, such as one filled in from an SMS, submission
            // starts at once through the button's click path.
            if (codeInput.getText().toString().length() != 0)
                submitButton.performClick();
        } catch (Exception ignored) {
        }
    }


    public void onVerifySuccess(MpcResponse mpcResponse) {
        String[] extraData = mpcResponse.getExtraData();
        // A null extra data array does nothing. Otherwise the first value and the typed code are
        // stored before requestAction(102) moves the flow on.
        if (extraData != null) {
            AppSettings.setSe(extraData[0]);
            AppSettings.setMvc(codeInput.getText().toString());
            requestAction(102);
        }
    }

    public void sendVerificationCode() {
        MpcRequest mpcRequest = new MpcRequest();
        mpcRequest.setOpCode(5112);

        MpcRequestSender mpcRequestSender = new MpcRequestSender(getActivity(), mpcRequest, null);
        // The code request carries a single extra value, while the submit request below carries
        // four.
        mpcRequestSender.setExtraData(new String[]{"1"});

        try {

            mpcRequestSender.setCallback(new MpcListener() {
                @Override
                public boolean onRetryable(Long batchId, String message, int opcode, MpcResponse mpcResponse) {
                    return handleVerificationError(mpcResponse, message);
                }

                @Override
                public void onResponse(MpcResponse mpcResponse) {
                    onSendFailed();
                }

                @Override
                public void onError(Long batchId, MpcResponse mpcResponse, String message) {
                    onSendSuccess(mpcResponse);
                }
            });

            AppUtils.hideCurrentKeyboard(getActivity());
            showLoadingIfIsHide(getString(com.bki.mobilebanking.android.R.string.dialog_getverification_code));
            mpcRequestSender.send();
        } catch (Exception ignored) {
        }

    }

    public final void submitVerificationCode() {
        // Disabled before validation and sending, so repeated taps cannot send the code twice;
        // onVerifyFailed and the timer's onFinish can turn it back on.
        submitButton.setEnabled(false);
        if (InputValidator.validateMinLength(codeInput, 4)) {
            MpcRequest mpcRequest = new MpcRequest();
            mpcRequest.setOpCode(5113);
            MpcRequestSender mpcRequestSender = new MpcRequestSender(getActivity(), mpcRequest, null);

            // The verify id and token stored by onSendSuccess travel with the typed code, so they
            // hold current values only after a code request has succeeded.
            mpcRequestSender.setExtraData(new String[]{"1", AppSettings.getMobileVerifyId(), AppSettings.getVerificationToken(), codeInput.getText().toString()});

            try {

                mpcRequestSender.setCallback(new MpcListener() {
                    @Override
                    public boolean onRetryable(Long batchId, String message, int opcode, MpcResponse mpcResponse) {
                        return handleResendError(mpcResponse, message);
                    }

                    @Override
                    public void onResponse(MpcResponse mpcResponse) {
                        onVerifyFailed();
                    }

                    @Override
                    public void onError(Long batchId, MpcResponse mpcResponse, String message) {
                        onVerifySuccess(mpcResponse);
                    }
                });

                AppUtils.hideCurrentKeyboard(getActivity());
                showLoading(getString(com.bki.mobilebanking.android.R.string.dialog_try_verify_application));
                mpcRequestSender.send();
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Converts the stored wait from seconds to ms, subtracts the elapsed time and clamps the
     * result at 0. A 120 second wait with 45000 ms elapsed gives 75000; with 130000 ms elapsed it
     * gives 0.
     */
    public long getRemainedTimeTillNextValidRegistering(Date currentDate) {
        long millisInFuture = AppSettings.getVerificationWaitTime() * 1000;
        millisInFuture -= getTimeDifferenceWithLastRegisteringTime(currentDate);
        if (millisInFuture <= 0)
            millisInFuture = 0;
        return millisInFuture;
    }

    public void initializeTimerResend(final Activity activity) {
        try {
            if (resendTimer != null)
                resendTimer.cancel();

            // Ticks once per second for the remaining time; when the remaining time is 0, start
            // runs onFinish right away.
            resendTimer = new CountDownTimer(getRemainedTimeTillNextValidRegistering(new Date()), 1000) {

                public void onTick(long millisUntilFinished) {
                    // Splits the remaining ms for display: 75000 gives 1 minute and 15 seconds,
                    // which replace the min_count and sec_count placeholders in the string
                    // resource.
                    long minutes = millisUntilFinished / 60000;
                    long seconds = (millisUntilFinished % 60000) / 1000;
                    resendButton.setEnabled(false);
                    String text = activity.getString(com.bki.mobilebanking.android.R.string.wait_to_register_again).replace("min_count", "" + minutes).replace("sec_count", "" + seconds);
                    resendButton.setText(text);
                }

                public void onFinish() {
                    resendButton.setText(getCallback().getString(com.bki.mobilebanking.android.R.string.register_new_mobile_number));
                    resendButton.setEnabled(true);
                    // Submit becomes usable again only if no resend is pending, the same check
                    // onCreateView applies.
                    submitButton.setEnabled(!AppSettings.isNeedResendVerifyCode());
                }

            }.start();
        } catch (Exception e) {
            String s = e.getMessage();
        }
    }

    @Override
    public void launchService(View v, Object... params) {
        // step selects the request. In the submit step the code must have at least four
        // characters, and if AppSettings reports another active application, the user confirms
        // first through onAnotherSessionConfirmed.
        switch (step) {
            case 0:
                sendVerificationCode();
                break;
            case 1:
                if (InputValidator.validateMinLength(codeInput, 4)) {
                    if (AppSettings.isThereApplicationActivated()) {
                        Dialog errorDialog = new AlertDialogBuilder()
                                .setType(3)
                                .setTitle(getString(com.bki.mobilebanking.android.R.string.dialog_title_warning))
                                .setMessage(getString(com.bki.mobilebanking.android.R.string.dialog_message_is_there_another_active_application_are_you_sure))
                                .setPositiveListener(controller -> onAnotherSessionConfirmed(controller))
                                .setNegativeText(getString(com.bki.mobilebanking.android.R.string.cancel))
                                .build(getActivity());
                        AppUtils.showDialogOnUiThread(getActivity(), errorDialog);
                    } else
                        submitVerificationCode();
                    break;
                }

        }
    }

    @Override
    public void messageReceived(String message) {
        codeInput.setText(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(com.bki.mobilebanking.android.R.layout.fragment_verify, container, false);
        descriptionView = rootView.findViewById(com.bki.mobilebanking.android.R.id.txt_desc_verification_code);
        if (AppSettings.getMobileNumber().length() > 0) {
            // Keeps characters 0 to 3 and everything from index 8 on, with xxxx between them, and
            // puts the result in place of the XYZ placeholder in the description.
            String mobile = AppSettings.getMobileNumber().substring(0, 4) + "xxxx" + AppSettings.getMobileNumber().substring(8);
            descriptionView.setText(descriptionView.getText().toString().replace("XYZ", mobile));
        }
        codeInput = rootView.findViewById(com.bki.mobilebanking.android.R.id.edt_verification_code);

        submitButton = rootView.findViewById(com.bki.mobilebanking.android.R.id.btn_submit);
        FontManager2.applyDefaultTypeface(submitButton);
        submitButton.setOnClickListener(this);
        submitButton.setEnabled(!AppSettings.isNeedResendVerifyCode());

        resendButton = rootView.findViewById(com.bki.mobilebanking.android.R.id.btn_resend);
        FontManager2.applyDefaultTypeface(resendButton);
        resendButton.setOnClickListener(this);
        resendButton.setEnabled(false);
        // Started before any request, so a wait still running from the stored last request time
        // keeps the resend button blocked.
        initializeTimerResend(getActivity());


        // With no stored verify id, a code is requested at once and the sent dialog is skipped.
        if (AppSettings.getMobileVerifyId() == null || AppSettings.getMobileVerifyId().isEmpty()) {
            showSentDialog = false;
            sendVerificationCode();
        }


        ((BaseActivity) getActivity()).setTitleText(getString(com.bki.mobilebanking.android.R.string.app_name));
        ((BaseActivity) getActivity()).setSubtitleText(getString(com.bki.mobilebanking.android.R.string.verify));
        // setup broadcast receiver for messages


        verificationCodeSmsReceiver.setListener(this).register(requireActivity());
        // The receiver registered just above passes incoming codes to messageReceived; the
        // retriever is also restarted on each resend click.
        Global.startSmsRetriever();


        return rootView;
    }

    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if (viewID == com.bki.mobilebanking.android.R.id.btn_submit) {
            // A verify id that is non-null but blank shows a wait dialog. Confirming it calls
            // submitVerificationCode directly rather than going through launchService.
            if (AppSettings.getMobileVerifyId() != null && AppSettings.getMobileVerifyId().trim().length() == 0) {
                Dialog errorDialog = new AlertDialogBuilder().setType(1).setTitle(getString(com.bki.mobilebanking.android.R.string.dialog_title_global_error)).setMessage(getString(com.bki.mobilebanking.android.R.string.dialog_message_wait_to_complete_process)).setPositiveListener(controller -> onWaitDialogConfirmed(controller)).build(getActivity());
                AppUtils.showDialogOnUiThread(getActivity(), errorDialog);
            } else {
                step = MODE_SUBMIT;
                launchService(null);
            }

        } else if (viewID == com.bki.mobilebanking.android.R.id.btn_resend) {
            Global.startSmsRetriever();
            // Resend returns to the request step and turns the sent dialog back on.
            step = MODE_REQUEST;
            showSentDialog = true;
            launchService(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops ticks that would otherwise keep writing to the buttons after the fragment is
        // detached.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws if the receiver is not registered; that exception is
            // ignored so destruction continues.
            requireActivity().unregisterReceiver(verificationCodeSmsReceiver);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_log_out) {
            requestAction(108);
        }
        // Returns false for every item, including log out after requestAction(108) has been
        // called.
        return false;
    }

    private void onWaitDialogConfirmed(AlertDialogController dialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
        dialogController.dismiss();
        submitVerificationCode();
    }

    private void onAnotherSessionConfirmed(AlertDialogController dialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
        dialogController.dismiss();
        submitVerificationCode();
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled; the code is pulled from the returned Intent by
        // extractVerificationSmsCode.
        if (requestCode == 200) {
            codeInput.setText(SmsFragmentKt.extractVerificationSmsCode(VerificationCodeFragment.this, data));
        }
    }
}
