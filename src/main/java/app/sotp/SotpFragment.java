/*
 * Requests a one-time password for a payment and shows its validity as a countdown on the request
 * button. launchService stores the argument array and the button. It starts the SMS retriever, and
 * requestSotp then picks one of four request paths by the value in data[0]. Two paths send an
 * MpcRequest with a fixed op code and start a fixed two-minute countdown before sending. The other
 * two use StrongPassLoader or EvvaDorCall and start the countdown only on success, timed by the
 * server's lifetime. All paths share countDownTimer and button, and error paths stop the countdown
 * so the button can be pressed again. Codes returned by the server go to dataListener. SMS
 * receivers are registered in onResume and unregistered in onStop.
 */
package app.sotp;

import android.Manifest;
import android.app.Dialog;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cache.payment.PaymentResponseHandler;
import app.cache.payment.ServiceCallback;
import app.cache.payment.StrongPassListener;
import app.cache.payment.StrongPassLoader;
import app.input.AppUtils;
import app.input.ToastHelper;
import app.evvador.EvvaDorCall;
import app.sms.CodeSmsReceiver;
import app.sms.ConsentSmsReceiver;
import app.sms.SmsOtpReceiver;

import com.bki.mobilebanking.android.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.http.abpService.evvador.GenerateAuthenticationCodeRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.evvador.GenerateAuthenticationCodeResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.strongPass.StrongPassRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.strongPass.StrongPassResponseModel;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;

import app.dialog.AlertDialogBuilder;

import java.io.Serializable;
import java.sql.SQLException;

public class SotpFragment extends BaseFragment implements Serializable {

    /**
     * Request code matched in onRequestPermissionsResult to switch on direct SMS reading.
     */
    public final int READ_SMS_PERMISSION_CODE = 12976;
    /**
     * 1000 * 60 * 2 = 120000 ms, the same two minutes the MPC paths pass as a literal.
     */
    private final long waitingSeconds = 1000 * 60 * 2;
    public String btnText;
    public CountDownTimer countDownTimer;
    public CustomButton button;
    public Object[] data;
    public DataListener dataListener;
    /**
     * Passed to EvvaDorCall; launchService switches it by data[4], and any other value keeps the
     * previous setting.
     */
    private String satnaOrPaya = "paya";
    public String[] PERMISSIONS = {
            Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};
    /**
     * Each receiver comes from getInstance, so every instance of this fragment registers the same
     * receiver objects.
     */
    public CodeSmsReceiver sotpCodeSmsReceiver = CodeSmsReceiver.getInstance();
    public ConsentSmsReceiver cardPinSmsReceiver = ConsentSmsReceiver.getInstance();
    public SmsOtpReceiver verificationCodeSmsReceiver = SmsOtpReceiver.getInstance();

    /**
     * Returns the text between "Fld121=" and the next ";", or up to the end of the string if no
     * ";" follows. For example, "A=1;Fld121=XYZ;B=2" gives "XYZ". Input without the marker is
     * returned unchanged.
     */
    private String getNeededInfo(String input) {
        String patternToRemove = "Fld121=";
        int startIndex = input.indexOf(patternToRemove);

        if (startIndex >= 0) {
            int endIndex = input.indexOf(";", startIndex);
            if (endIndex < 0) {
                endIndex = input.length();
            }
            return input.substring(startIndex + patternToRemove.length(), endIndex);
        }

        return input;
    }

    /**
     * Expects taskInput[1] as source, [2] as destination and [3] as an amount that Long.parseLong
     * can read. [4] and [5] are optional extras that default to "". A blank source shows a dialog
     * and returns before any countdown or request. The button is disabled and re-enabled around
     * that dialog, so it ends up enabled.
     */
    private void requestAccountSOTP(Object[] taskInput) {
        String sourceCard = taskInput[1].toString().trim();
        if (sourceCard.length() == 0) {
            button.setEnabled(false);
            Dialog dialog = new AlertDialogBuilder().setType(1).setTitle(getString(R.string.err_msg)).setMessage(getString(R.string.enter_account_number_add_useful)).build(getActivity());
            AppUtils.showDialogOnUiThread(getActivity(), dialog);
            button.setEnabled(true);
            return;
        }
        dynamicPassCounterStart(button, 1000 * 60 * 2, 1000);
        MpcRequest mpcRequest = new MpcRequest();
        mpcRequest.setSourceAccountCardNumber(taskInput[1].toString());
        mpcRequest.setDestinationAccountCardNumber(taskInput[2].toString());
        mpcRequest.setAmount(Long.parseLong(taskInput[3].toString()));
        String[] extraData = {(taskInput.length > 4) ? taskInput[4].toString() : "", (taskInput.length > 5) ? taskInput[5].toString() : ""};
        mpcRequest.setOpCode(5210);
        MpcRequestSender sender = new MpcRequestSender(this.getActivity(), mpcRequest, extraData);
        try {
            sender.setCallback(new MpcListener() {
                @Override
                public void onResponse(MpcResponse response) {
                    dismissLoading();
                }

                // Returning false after stopping the countdown leaves the button ready for a new
                // request.
                public boolean onRetryable(Long transactionId, String errorMessage, int errorCode, MpcResponse response) {
                    dismissLoading();
                    dynamicPassCounterStop(button);
                    return false;
                }

                @Override
                public void onError(Long transactionId, MpcResponse response, String exMessage) {
                    // extraData[0] goes to the listener and extraData[1] is shown to the user. A
                    // missing array or a short array throws inside the try, and that exception is
                    // ignored.
                    if (response != null) {
                        try {
                            if (dataListener != null) {
                                dataListener.onDataReceived(response.getExtraData()[0]);
                            }
                            AppUtils.createAlertDialog(getActivity(), "", response.getExtraData()[1], 0, 0, 10);
                        } catch (Exception e) {
                        }
                    }
                }
            });
            showLoading(getString(R.string.retrieve_data));
            sender.send();
        } catch (Exception e) {
        }

    }

    /**
     * Source is taskInput[0]. Destination and amount are set only when more elements follow.
     */
    private void requestCardSOTP(Object[] taskInput) {
        String sourceCard = taskInput[0].toString().trim();
        if (sourceCard.length() == 0) {
            button.setEnabled(false);
            Dialog dialog = new AlertDialogBuilder().setType(1).setTitle(getString(R.string.err_msg)).setMessage(getString(R.string.empty_card_number)).build(getActivity());
            AppUtils.showDialogOnUiThread(this.getActivity(), dialog);
            button.setEnabled(true);
            return;
        }
        dynamicPassCounterStart(button, 1000 * 60 * 2, 1000);
        MpcRequest mpcRequest = new MpcRequest();
        mpcRequest.setSourceAccountCardNumber(taskInput[0].toString());
        if (taskInput.length > 1) {
            mpcRequest.setDestinationAccountCardNumber(taskInput[1].toString());
            // Non-digits are stripped and a "0" is prepended, so empty input parses as 0. For
            // example, "1,250,000" becomes "01250000", which parses to 1250000.
            mpcRequest.setAmount(Long.parseLong('0' + taskInput[2].toString().replaceAll("[^0-9]", "")));
        }
        // The optional fourth element is cut down to its Fld121 value by getNeededInfo.
        String[] extraData = {(taskInput.length > 3) ? getNeededInfo(taskInput[3].toString()) : ""};
        mpcRequest.setOpCode(5590);
        MpcRequestSender sender = new MpcRequestSender(this.getActivity(), mpcRequest, extraData);
        try {
            sender.setCallback(new MpcListener() {
                @Override
                public void onResponse(MpcResponse response) {
                    dismissLoading();
                }

                public boolean onRetryable(Long transactionId, String errorMessage, int errorCode, MpcResponse response) {
                    dismissLoading();
                    dynamicPassCounterStop(button);
                    return false;
                }

                @Override
                public void onError(Long transactionId, MpcResponse response, String exMessage) {
                    if (response != null) {
                        try {
                            AppUtils.createAlertDialog(getActivity(), "", response.getExtraData()[1], 0, 0, 10);
                        } catch (Exception e) {
                        }
                    }
                }

            });
            showLoading(getString(R.string.retrieve_data));
            sender.send();
        } catch (Exception e) {
        }

    }

    /**
     * Unlike the MPC paths, this path starts no countdown before the request. onSuccess starts it
     * with the server's lifetime in seconds, so lifeTime 90 gives a 90000 ms countdown.
     * SQLException from this method is swallowed by requestSotp.
     */
    private void requestMBSAccountSOTP(StrongPassRequestModel model) throws SQLException {
        if (model.getSourceAccount().trim().length() == 0) {
            button.setEnabled(false);
            Dialog dialog = new AlertDialogBuilder().setType(1).setTitle(getString(R.string.err_msg)).setMessage(getString(R.string.enter_account_number_add_useful)).build(getActivity());
            AppUtils.showDialogOnUiThread(getActivity(), dialog);
            button.setEnabled(true);
            return;
        }

        StrongPassLoader strongPassLoader = new StrongPassLoader(getActivity(), model);
        try {
            strongPassLoader.setListener(new StrongPassListener() {
                @Override
                public void onData(StrongPassResponseModel response) {
                    dismissLoading();
                }

                @Override
                public void onSuccess(StrongPassResponseModel response) {
                    if (response != null) {
                        try {
                            if (dataListener != null) {
                                dataListener.onDataReceived(response.getHc());
                            }
                            AppUtils.createAlertDialog(getActivity(), "", response.getMessage(), 0, 0, 10);
                            dynamicPassCounterStart(button, (1000 * response.getLifeTime()), 1000);
                        } catch (Exception e) {
                            AppUtils.createAlertDialog(getActivity(), getString(R.string.connection_error), response.getMessage(), 1, 0, 10);
                        }
                    }
                }

                private void reportError(String errorMessage, int errorType) {
                    showErrorFromCallback(SotpFragment.this, errorMessage, errorType);
                    dynamicPassCounterStop(button);
                }

                // Dismisses loading, then shows the error and resets the button on the UI thread,
                // because this callback may arrive off it.
                public boolean onBusinessError(String errorMessage, int errorCode, StrongPassResponseModel response) {
                    dismissLoading();
                    requireActivity().runOnUiThread(() -> reportError(errorMessage, errorCode));
                    return false;
                }
            });
            showLoading(getString(R.string.retrieve_data));
            strongPassLoader.requestStrongPass();
        } catch (Exception e) {
        }
    }

    /**
     * Reads data[1] as source account, data[2] as a numeric amount, data[3] as item1 and data[4]
     * as auth type. data[4] is also the value launchService compared to pick satna or paya. The
     * countdown starts only on success, using the returned lifetime.
     */
    private void requestSatnaOrPayaSOTP() {
        final GenerateAuthenticationCodeRequestModel model = new GenerateAuthenticationCodeRequestModel();
        model.setSourceAccount(data[1].toString());
        model.setInputAmount(Long.parseLong(data[2].toString()));
        model.setItem1(data[3].toString());
        model.setAuthType(data[4].toString());
        EvvaDorCall call = new EvvaDorCall<>(requireContext(), model, satnaOrPaya);
        call.setServiceCallback(new ServiceCallback<GenerateAuthenticationCodeResponseModel>() {
            @Override
            public void onSuccess(Long transactionId, GenerateAuthenticationCodeResponseModel response) {
                if (response != null) {
                    try {
                        if (dataListener != null) {
                            dataListener.onDataReceived(response.getHc());
                        }
                        AppUtils.createAlertDialog(getActivity(), "", response.getMessage(), 0, 0, 10);
                        dynamicPassCounterStart(button, (1000 * response.getLifeTime()), 1000);
                    } catch (Exception e) {
                        AppUtils.createAlertDialog(getActivity(), getString(R.string.connection_error), response.getMessage(), 1, 0, 10);
                    }
                }
            }

            @Override
            public void onError(Long transactionId, final String errorMessage, final int errorType, final GenerateAuthenticationCodeResponseModel response) {
                dismissLoading();
                requireActivity().runOnUiThread(() -> reportError(errorMessage, errorType));
            }

            private void reportError(String errorMessage, int errorType) {
                showErrorFromCallback(SotpFragment.this, errorMessage, errorType);
                dynamicPassCounterStop(button);
            }

            @Override
            public void onComplete(GenerateAuthenticationCodeResponseModel response) {
                dismissLoading();
            }


        });
        showLoading(getString(R.string.retrieve_data));
        call.execute();
    }

    /**
     * Compares data[0] as a string against 5210, 5220 and 5390, and every other value takes the
     * card path. For 5220, data[1] must already be a StrongPassRequestModel, otherwise the cast
     * throws. Callers must have set data through launchService first.
     */
    private void requestSotp() {
        if (data[0].toString().equals(String.valueOf(5210))) {
            requestAccountSOTP(data);
        } else if (data[0].toString().equals(String.valueOf(5220))) {
            try {
                requestMBSAccountSOTP((StrongPassRequestModel) data[1]);
            } catch (SQLException ignored) {

            }
        } else if (data[0].toString().equals(String.valueOf(5390))) {
            requestSatnaOrPayaSOTP();
        } else {
            requestCardSOTP(data);
        }
    }

    /**
     * The dialog cannot be cancelled. After it is dismissed, an errorType of 403 also triggers
     * logout through PaymentResponseHandler.
     */
    private void showErrorDialog(final String errorMessage, final int errorType) {
        dismissLoading();
        final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder()
                .setMessage(errorMessage)
                .setCancelable(false)
                .setType(1)
                .setPositiveListener(dialogController -> {
                    dialogController.dismiss();
                    if (errorType == 403)
                        PaymentResponseHandler.getInstance().logout(requireContext(), dialogController);
                });
        Dialog dialog = alertDialogBuilder.build(requireActivity());
        AppUtils.showDialogOnUiThread(requireActivity(), dialog);
    }

    public interface DataListener {
        void onDataReceived(Object... data);
    }

    /**
     * Cancels any running timer first, so only one countdown drives the button. Each tick shows
     * whole seconds left, rounded down: 119500 ms shows "119". When the countdown finishes, the
     * button gets the request label back, is enabled again and turns white.
     */
    public void dynamicPassCounterStart(final CustomButton button, long timing, long diff) {
        button.setEnabled(false);
        button.setTextColor(Color.parseColor("black"));
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            btnText = button.getText().toString();
            countDownTimer = new CountDownTimer(timing, diff) {

                @Override
                public void onTick(long miliSec) {
                    long s = miliSec / 1000;
                    try {
                        button.setText((s) + "");
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

                @Override
                public void onFinish() {
                    button.setText(button.getContext().getText(R.string.pin_request));
                    button.setEnabled(true);
                    button.setTextColor(Color.parseColor("white"));
                }
            }.start();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Puts the button into the same state as onFinish right away, without waiting for the timer.
     */
    public void dynamicPassCounterStop(final CustomButton button) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        button.setText(button.getContext().getText(R.string.pin_request));
        button.setEnabled(true);
        button.setTextColor(Color.parseColor("white"));

    }

    /**
     * Blank or whitespace-only input shows an informational dialog and returns false; any other
     * text returns true.
     */
    public boolean isDataSOTPExist(String userData) {
        if (userData.trim().length() == 0) {
            Dialog dialog = new AlertDialogBuilder().setType(3).setTitle(getString(R.string.pin_request)).setMessage(getString(R.string.sotp_data_is_needed)).setPositiveText(getString(R.string.confirm)).setPositiveListener(AlertDialogController::dismiss).build(getActivity());
            AppUtils.showDialogOnUiThread(getActivity(), dialog);
            return false;
        }
        return true;
    }

    /**
     * view must be a CustomButton. A failed cast, like any other exception raised by the request
     * paths, ends in the generic error toast. A null or empty argument list shows the same toast
     * before anything is stored. The SMS retriever is started before the request so that it is
     * already waiting when the code arrives.
     */
    public void launchService(final View view, Object... data) {
        if (data == null || data.length == 0) {
            ToastHelper.show(getString(R.string.anErrorHasOccurred), Toast.LENGTH_SHORT);
            return;
        }
        try {
            this.data = data;
            if (this.data.length > 4 && this.data[4].toString().equals("SATNATRANSFER")) {
                satnaOrPaya = "satna";
            } else if (this.data.length > 4 && this.data[4].toString().equals("PAYATRANSFER")) {
                satnaOrPaya = "paya";
            }
            this.button = (CustomButton) view;
            Global.startSmsRetriever();
            requestSotp();
        } catch (Exception e) {
            ToastHelper.show(getString(R.string.anErrorHasOccurred), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A grant only matters for READ_SMS_PERMISSION_CODE, where it turns on direct SMS reading.
        // A denial or an empty result with any request code sends the OTP request again using the
        // data stored earlier.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case READ_SMS_PERMISSION_CODE: {
                    AppSettings.setGetDynamicPassSms(true);
                    break;
                }
            }
        } else {
            requestSotp();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter;
        // With direct SMS reading on, the receivers listen for raw SMS_RECEIVED broadcasts and
        // require BROADCAST_SMS from the sender. Otherwise they listen for the SMS Retriever
        // action under its send permission. All three receivers share this filter and permission.
        if (AppSettings.isGetDynamicPassSms())
            filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        else
            filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        String permission = AppSettings.isGetDynamicPassSms() ? Manifest.permission.BROADCAST_SMS
                : SmsRetriever.SEND_PERMISSION;

        // Each registration is attempted separately, so a failure for one receiver does not stop
        // the others.
        try {
            getActivity().registerReceiver(cardPinSmsReceiver, filter, permission, null);
        } catch (Exception ignored) {
        }
        try {
            getActivity().registerReceiver(sotpCodeSmsReceiver, filter, permission, null);
        } catch (Exception ignored) {
        }
        try {
            getActivity().registerReceiver(verificationCodeSmsReceiver, filter, permission, null);
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onStop() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException. Each
        // call is wrapped separately, so that case is ignored and the other receivers are still
        // removed.
        try {
            getActivity().unregisterReceiver(cardPinSmsReceiver);
        } catch (Exception ignored) {
        }
        try {
            getActivity().unregisterReceiver(sotpCodeSmsReceiver);
        } catch (Exception ignored) {
        }
        try {
            getActivity().unregisterReceiver(verificationCodeSmsReceiver);
        } catch (Exception ignored) {
        }
        super.onStop();
    }

    public void setOnDataListener(DataListener onDataListener) {
        this.dataListener = onDataListener;
    }

    /**
     * Static entry that the anonymous callbacks use to reach this fragment's error dialog.
     */
    public static void showErrorFromCallback(SotpFragment fragment, String errorMessage, int errorType) {
        fragment.showErrorDialog(errorMessage, errorType);
    }

}
