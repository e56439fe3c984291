/*
 * Sends a transfer's trace number to one of two inquiry services and shows the status text that
 * comes back under the input. onCreate binds the views and makes the activity the button's
 * listener. onClick checks the input, builds the request for the chosen service, locks the button
 * and runs the call. The callback's methods unlock the button, then either write the status or
 * show the error message in a dialog.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.abpService.evvador.InquirePayaTrackingCodeRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.evvador.InquirePayaTrackingCodeResponseModel;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.cache.payment.ServiceCallback;
import app.evvador.EvvaDorCall;
import app.input.AppUtils;
import app.input.FontManager2;
import app.input.InputValidator;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

/**
 * Paya / Satna transfer tracking: the trace number of a sent transfer goes to the Paya or the Satna
 * service, and the status it returns is shown under the field.
 */
public class PayaTrackingActivity extends BaseActivity implements DialogCallback, View.OnClickListener {

    public Toolbar toolbar;
    private CustomEditText traceNumberInput;
    private RadioButton satnaRadio;
    private CustomButton inquiryButton;
    private CustomTextView statusText;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paya_tracking);
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        traceNumberInput = (CustomEditText) findViewById(R.id.edt_code);
        satnaRadio = (RadioButton) findViewById(R.id.rdo_satna);
        statusText = (CustomTextView) findViewById(R.id.txt_tracking_result);
        inquiryButton = (CustomButton) findViewById(R.id.btn_inquiry);
        inquiryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An input that fails this check sends nothing, and the button stays enabled.
        if (!InputValidator.validateNonZeroValue(traceNumberInput)) {
            return;
        }
        // Read once and kept final, so the reply is read for the same service that was asked, even
        // if the radio changes while the call runs.
        final boolean satna = satnaRadio.isChecked();
        String traceNumber = Global.normalizeDigits(traceNumberInput.getText().toString());
        // The trace number goes in the first slot for Paya and the second for Satna, with the
        // other left null. With Satna checked and 12345 typed, the request is (null, "12345") and
        // the service name is "satna".
        InquirePayaTrackingCodeRequestModel request = satna
                ? new InquirePayaTrackingCodeRequestModel(null, traceNumber)
                : new InquirePayaTrackingCodeRequestModel(traceNumber, null);
        // Clears the previous status so an old answer isn't shown beside a new request.
        statusText.setText(null);
        // Stays locked until onComplete or onError runs, so one tap sends one request.
        inquiryButton.setEnabled(false);
        EvvaDorCall<InquirePayaTrackingCodeRequestModel, InquirePayaTrackingCodeResponseModel> call =
                new EvvaDorCall<>(this, request, satna ? "satna" : "paya");
        call.setServiceCallback(new ServiceCallback<InquirePayaTrackingCodeResponseModel>() {
            @Override
            public void onComplete(InquirePayaTrackingCodeResponseModel data) {
                // Posted to the UI thread, because Android requires view changes to happen there.
                runOnUiThread(() -> {
                    onCancel();
                    inquiryButton.setEnabled(true);
                });
            }

            @Override
            public void onError(Long requestId, String message, int code, InquirePayaTrackingCodeResponseModel data) {
                // EvvaDorCall calls onComplete only for a reply that is not an error
                runOnUiThread(() -> {
                    onCancel();
                    inquiryButton.setEnabled(true);
                    AppUtils.createAlertDialog(PayaTrackingActivity.this,
                            getString(R.string.dialog_title_global_error), message, 1, 0, 10);
                });
            }

            @Override
            public void onSuccess(Long requestId, InquirePayaTrackingCodeResponseModel value) {
                // A null answer leaves the status empty.
                if (value != null) {
                    runOnUiThread(() -> statusText.setText(satna
                            ? value.getSatnaStatusDescription() : value.getPayaStatusDescription()));
                }
            }
        });
        AppUtils.hideCurrentKeyboard(this);
        onErrorMessage(getString(R.string.retrieve_data));
        call.execute();
    }

    /**
     * Left empty because the screen is built in onCreate.
     */
    @Override
    public void initContent() {

    }

    @Override
    public void onFragmentResult(Fragment fromFragment, int actionCode, Object... args) {

    }
}
