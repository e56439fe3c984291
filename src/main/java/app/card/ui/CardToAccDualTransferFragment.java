/*
 * Shows the inquiry's result and sends the card-to-account transfer for it. onCreateView reads the
 * arguments into fields and fills the summary rows, and the dynamic-password button and the SMS
 * receiver help fill the PIN field. The submit button runs launchService, which validates the
 * input, builds an MpcRequest and keeps its ServiceDescription in lastServiceDescription. When the
 * sender calls onError with a response, onSubmitSucceeded builds the receipt from that kept
 * description, records the transaction and opens ReportsActivity, so launchService must run before
 * it.
 */
package app.card.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cardtype.ProductType;
import app.db.dao.TransactionDao;
import app.input.AppUtils;
import app.input.FontManager2;
import app.input.FourDigitFocusWatcher;
import app.input.InputValidator;
import app.input.TwoDigitFocusWatcher;
import app.sms.SmsCodeListener;
import app.sotp.SotpFragment;
import app.ui.base.BaseActivity;
import app.ui.ext.SmsFragmentKt;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import java.util.ArrayList;
import java.util.Date;

/**
 * Final step of a card-to-account transfer: shows the inquiry result, takes the card's second
 * password (and, under Shetab7, CVV2 and expiry) and sends op code 5663 (SMS) or 5664, with the
 * dual data of the inquiry. A successful transfer opens its receipt in ReportsActivity.
 */
public class CardToAccDualTransferFragment extends SotpFragment implements View.OnClickListener, SmsCodeListener {

    private TransactionDao transactionDao;
    private CustomButton btnSubmit;
    private CustomButton btnDynamicPassword;
    private CustomEditText pinEditText;
    private CustomEditText cvv2EditText;
    private CustomEditText expMonthEditText;
    private CustomEditText expYearEditText;
    private String sourceCardNumber;
    private String destinationAccount;
    private String destinationOwner;
    private String dualData;
    private String amount;
    private String id;
    /**
     * Set by launchService and read by onSubmitSucceeded as the base of the receipt; null until
     * the first submit.
     */
    private ServiceDescription lastServiceDescription;

    /**
     * Gives 5663 in SMS mode and 5664 otherwise. The setting is read on each call, and the result
     * is used both in the dynamic-password string and in the submitted request.
     */
    private int opCode() {
        return AppSettings.isSmsMethod() ? 5663 : 5664;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        transactionDao = new TransactionDao();
        sourceCardNumber = getArguments().getString("src_acnt");
        destinationAccount = getArguments().getString("dest_acnt");
        // The "dest_owner" argument must be present, since trim runs on it. Trimming and
        // collapsing runs of spaces turns " A   B " into "A B", and that form is shown here, sent
        // as acnt_owner and stored in the frequently-used entry.
        destinationOwner = getArguments().getString("dest_owner").trim().replaceAll(" +", " ");
        dualData = getArguments().getString("dual_data");
        amount = getArguments().getString("src_amount");
        id = getArguments().getString("id");

        View v = inflater.inflate(R.layout.fragment_card_transfer_submit, container, false);
        setKeyValue(v, R.id.from_card_transfer, getString(R.string.from_card), Global.formatCardNumber(sourceCardNumber));
        setKeyValue(v, R.id.to_card_transfer, getString(R.string.to_account), destinationAccount);
        setKeyValue(v, R.id.destination_card_name_transfer, getString(R.string.for_name), destinationOwner);
        setKeyValue(v, R.id.amount_card_transfer, getString(R.string.amount),
                Global.formatAmount(amount) + " " + getString(R.string.rial));
        KeyValueView idView = setKeyValue(v, R.id.id_transer, getString(R.string.id), id);
        // The id must be non-null. An empty id hides its row, but it is still sent as the first
        // extra value.
        idView.setVisibility(id.equals("") ? View.GONE : View.VISIBLE);
        // The shared layout's card-account spinner is hidden on this screen.
        v.findViewById(R.id.spnr_card_accounts).setVisibility(View.GONE);

        btnDynamicPassword = (CustomButton) v.findViewById(R.id.btn_dynamic_pass);
        btnDynamicPassword.setOnClickListener(this);
        btnSubmit = (CustomButton) v.findViewById(R.id.btn_submit_card_transfer_submit);
        FontManager2.applyDefaultTypeface(btnSubmit);
        btnSubmit.setOnClickListener(this);

        pinEditText = (CustomEditText) v.findViewById(R.id.edt_pin2);
        cvv2EditText = (CustomEditText) v.findViewById(R.id.edt_cvv2);
        expMonthEditText = (CustomEditText) v.findViewById(R.id.edt_expire_month);
        expYearEditText = (CustomEditText) v.findViewById(R.id.edt_expire_year);
        expMonthEditText.addTextChangedListener(new TwoDigitFocusWatcher(expMonthEditText, expYearEditText));
        expYearEditText.addTextChangedListener(new TwoDigitFocusWatcher(expMonthEditText, expYearEditText));
        cvv2EditText.addTextChangedListener(new FourDigitFocusWatcher(expYearEditText, expMonthEditText, cvv2EditText));
        // Without Shetab7 the CVV2 and expiry rows are hidden and launchService skips their
        // checks. Their text, empty unless typed, still goes into the extra array.
        if (!AppSettings.isShetab7()) {
            v.findViewById(R.id.lyt_cvv2).setVisibility(View.GONE);
            v.findViewById(R.id.lyt_exp_date).setVisibility(View.GONE);
        }

        Global.tintImageView(v.findViewById(R.id.img_internal_transfer));
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_card_to_acc_transfer));

        // Registered with this fragment as listener, so a received code lands in the PIN field
        // through messageReceived.
        cardPinSmsReceiver.setListener(this).register(requireActivity());
        return v;
    }

    private static KeyValueView setKeyValue(View root, int viewId, String key, String value) {
        KeyValueView view = (KeyValueView) root.findViewById(viewId);
        view.setKey(key);
        view.setValue(value);
        return view;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_dynamic_pass) {
            // The service string joins the op code and the destination with semicolons: op code
            // 5664 and destination D give "5664;D;". The second argument is empty, and the button
            // is passed to SotpFragment's launchService.
            super.launchService(btnDynamicPassword, sourceCardNumber, "", amount,
                    opCode() + ";" + destinationAccount + ";");
        } else if (viewId == R.id.btn_submit_card_transfer_submit) {
            launchService(null);
        }
    }

    @Override
    public void launchService(View view, Object... params) {
        // Under Shetab7 the CVV2 must be non-zero and 3 to 4 characters long. The month must be at
        // most 2 characters and at most 12, and the year at most 2 characters. The && chain stops
        // at the first failing check. Without Shetab7 only the PIN is checked.
        boolean isInputValid = !AppSettings.isShetab7()
                || (InputValidator.validateNonZeroValue(cvv2EditText)
                && InputValidator.validateMaxLength(cvv2EditText, 4)
                && InputValidator.validateMinLength(cvv2EditText, 3)
                && InputValidator.validateMaxLength(expMonthEditText, 2)
                && InputValidator.validateMaxValue(expMonthEditText, 12)
                && InputValidator.validateMaxLength(expYearEditText, 2));
        // validateNonEmptyMin5 runs on the PIN only after the card checks have passed.
        if (!isInputValid || !InputValidator.validateNonEmptyMin5(pinEditText)) {
            return;
        }
        // The button stays disabled until onResponse or the catch below re-enables it, so a second
        // tap cannot send again while this request is in flight.
        btnSubmit.setEnabled(false);

        MpcRequest request = new MpcRequest();
        request.setSourceAccountCardNumber(sourceCardNumber);
        request.setDestinationAccountCardNumber(destinationAccount);
        // The amount must be a plain digit string, since parseLong throws on anything else and
        // this call sits outside the try below.
        request.setAmount(Long.parseLong(amount));
        request.setPin(pinEditText.getText().toString());
        // The PIN is copied into the request and the field is emptied at once, so a retry needs
        // the PIN entered again.
        pinEditText.setText(null);
        // Year then month, e.g. "27" and "03" give "2703".
        String[] extra = new String[]{id,
                cvv2EditText.getText().toString(),
                expYearEditText.getText().toString() + expMonthEditText.getText().toString(),
                dualData};

        // The description built from the request gets the owner name and is bound to the request.
        // The same object is kept for onSubmitSucceeded.
        lastServiceDescription = ServiceDescription.init(getActivity(), request);
        lastServiceDescription.others.put("acnt_owner", destinationOwner);
        request.bindServiceDescription(lastServiceDescription);
        request.setOpCode(opCode());

        // The extra values go in this order: id, CVV2, expiry, dual data.
        MpcRequestSender sender = new MpcRequestSender(getActivity(), request, extra);
        try {
            sender.setCallback(new MpcListener() {
                @Override
                public void onError(Long transactionId, MpcResponse response, String message) {
                    // A response given to onError is handed on as the transfer's result, together
                    // with the transaction id that onSubmitSucceeded updates. onResponse below
                    // only restores the button and the loading view.
                    onSubmitSucceeded(response, transactionId);
                }

                @Override
                public void onResponse(MpcResponse response) {
                    btnSubmit.setEnabled(true);
                    dismissLoading();
                }

                @Override
                public boolean onRetryable(Long transactionId, String message, int code, MpcResponse response) {
                    // Returning false declines a retry for any code.
                    return false;
                }
            });
            // The keyboard is hidden and loading is shown before sending. If setting the callback
            // or sending throws, the catch restores both the loading view and the button.
            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.fetching_data_please_wait));
            sender.send();
        } catch (Exception e) {
            btnSubmit.setEnabled(true);
            dismissLoading();
        }
    }

    public void onSubmitSucceeded(MpcResponse response, Long transactionId) {
        // A null response returns without building a receipt.
        if (response == null) {
            return;
        }
        try {
            // Builds the receipt on the description kept at submit and adds a frequently-used
            // account entry for the destination. It adds the server time formatted as a date (the
            // boolean is whether the app language is "fa") and the id. It then updates the stored
            // transaction with status 0 and that time.
            ServiceDescription serviceDescription =
                    ServiceDescription.initByInstance(lastServiceDescription, response);
            serviceDescription.frequentlyUsed = new FrequentlyUsed(
                    ProductType.ACCOUNT.getId(), destinationAccount, destinationOwner);
            serviceDescription.date = AppUtils.formatDateTime(new Date(response.getServetFlatTime()),
                    AppSettings.getLanguage().equals("fa"));
            serviceDescription.others.put("id", id);
            transactionDao.updateStatus(transactionId, 0, response.getServetFlatTime(), serviceDescription);

            ArrayList<ServiceDescription> list = new ArrayList<>();
            list.add(serviceDescription);
            // The receipt goes to ReportsActivity as a one-item list under "lst_desc".
            // FLAG_ACTIVITY_CLEAR_TOP is set and the host activity is finished, so back does not
            // return to this form.
            Intent intent = new Intent(getCallback(), ReportsActivity.class);
            intent.putExtra("lst_desc", list);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getCallback().startActivity(intent);
            getCallback().finish();
        } catch (Exception e) {
            Log.e("CardToAccDualTransfer", "Could not complete transfer result handling", e);
            // A failure anywhere above is logged. It is shown as a toast only while the fragment
            // is still attached, and the transaction update may already have run.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void messageReceived(String messageText) {
        // The whole SMS text goes into the PIN field.
        pinEditText.setText(messageText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled; its result is decoded into the PIN field.
        if (requestCode == 200) {
            pinEditText.setText(SmsFragmentKt.decodeSmsBody(this, data));
        }
    }
}
