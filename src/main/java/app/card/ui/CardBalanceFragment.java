/*
 * Checks the card balance form and sends it as an MPC request with op code 5611. onCreateView
 * wires the fields and prefills the card, first from the saved default card, then from a "source"
 * argument if one is given. It hides CVV2 and expiry unless Shetab7 is on, and registers the SMS
 * receiver that fills the second password. launchService validates the form, builds the request,
 * keeps it in a field and sends it. The listener's onError passes the reply to onBalanceReceived,
 * which adds the balance and opens ReportsActivity.
 */
package app.card.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cardtype.ProductType;
import app.input.AppUtils;
import app.input.CardNumberFormatWatcher;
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
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Card balance inquiry, on the card statement's form (card, second password and, under Shetab7,
 * CVV2 and expiry). Op code 5611; the balance (extra data 0) opens in ReportsActivity.
 */
public class CardBalanceFragment extends SotpFragment implements View.OnClickListener, SmsCodeListener {

    private CustomButton btnDynamicPass;
    private CustomButton btnInquiry;
    private CustomEditText edtSourceCard, edtPin2, edtCvv2, edtExpireMonth, edtExpireYear;
    /**
     * Set by launchService and read by onBalanceReceived, so the report describes the last request
     * sent.
     */
    private MpcRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_roll_card, container, false);

        edtSourceCard = (CustomEditText) view.findViewById(R.id.edt_source_card);
        edtSourceCard.addTextChangedListener(new CardNumberFormatWatcher(edtSourceCard,
                (ImageView) view.findViewById(R.id.img_bank_logo_card_source)));
        // The default card is written first so that a "source" argument below can replace it.
        edtSourceCard.silentSetText(AppSettings.getDefaultSrcCard());
        requestSuggestion(edtSourceCard, null, ProductType.CARD.getId(), true);
        // Missing arguments or a missing key give null. instanceof is false for null, so in either
        // case the default card stays.
        Serializable source = getArguments() != null ? getArguments().getSerializable("source") : null;
        if (source instanceof SecureAccountCard) {
            edtSourceCard.silentSetText(((SecureAccountCard) source).getID());
        }

        edtPin2 = (CustomEditText) view.findViewById(R.id.edt_pin2);
        btnDynamicPass = (CustomButton) view.findViewById(R.id.btn_dynamic_pass);
        btnDynamicPass.setOnClickListener(this);
        btnInquiry = (CustomButton) view.findViewById(R.id.btn_inquiry_roll_card);
        btnInquiry.setOnClickListener(this);
        Global.tintImageView((ImageView) view.findViewById(R.id.img_card_roll));

        edtCvv2 = (CustomEditText) view.findViewById(R.id.edt_cvv2);
        edtExpireMonth = (CustomEditText) view.findViewById(R.id.edt_expire_month);
        edtExpireYear = (CustomEditText) view.findViewById(R.id.edt_expire_year);
        edtExpireMonth.addTextChangedListener(new TwoDigitFocusWatcher(edtExpireMonth, edtExpireYear));
        edtExpireYear.addTextChangedListener(new TwoDigitFocusWatcher(edtExpireMonth, edtExpireYear));
        edtCvv2.addTextChangedListener(new FourDigitFocusWatcher(edtExpireYear, edtExpireMonth, edtCvv2));
        // Without Shetab7 these fields are hidden and skipped by validation. Their empty text
        // still goes into the request parameters.
        if (!AppSettings.isShetab7()) {
            edtCvv2.setVisibility(View.GONE);
            view.findViewById(R.id.lyt_exp_date).setVisibility(View.GONE);
        }

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.action_name_cards_balance));
        // With this fragment as listener, an incoming code reaches messageReceived and fills the
        // second password.
        cardPinSmsReceiver.setListener(this).register(requireActivity());
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_dynamic_pass) {
            // Calls the superclass's launchService, not the override below, with the card number
            // and the op code followed by a semicolon. The inquiry button instead goes through the
            // override, which validates and sends.
            super.launchService(btnDynamicPass, Global.normalizeDigits(edtSourceCard.getText().toString()),
                    "", "", 5611 + ";");
        } else if (id == R.id.btn_inquiry_roll_card) {
            launchService(null);
        }
    }

    @Override
    public void launchService(View view, Object... extra) {
        // && stops at the first false, so later checks do not run. When Shetab7 is off, the whole
        // CVV2 and expiry group is skipped.
        boolean valid = InputValidator.validateNonZeroAmount(edtSourceCard)
                && InputValidator.validateNonEmptyMin5(edtPin2)
                && (!AppSettings.isShetab7()
                || (InputValidator.validateNonZeroValue(edtCvv2)
                && InputValidator.validateMaxLength(edtCvv2, 4)
                && InputValidator.validateMinLength(edtCvv2, 3)
                && InputValidator.validateNonZeroAmount(edtExpireMonth)
                && InputValidator.validateMaxLength(edtExpireMonth, 2)
                && InputValidator.validateMaxValue(edtExpireMonth, 12)
                && InputValidator.validateMaxLength(edtExpireYear, 2)));
        if (!valid) {
            return;
        }
        // Stays disabled until onResponse or the catch below enables it again, so taps do nothing
        // while a request is out.
        btnInquiry.setEnabled(false);

        request = new MpcRequest();
        request.setSourceAccountCardNumber(Global.normalizeDigits(edtSourceCard.getText().toString()));
        request.setPin(edtPin2.getText().toString());
        // The field is cleared as soon as the second password is copied into the request.
        edtPin2.setText(null);
        // CVV2, then expiry as year and month, e.g. "05" and "09" give "0509".
        String[] params = new String[]{edtCvv2.getText().toString(),
                edtExpireYear.getText().toString() + edtExpireMonth.getText().toString()};
        request.setOpCode(5611);

        // The sender gets the CVV2 and expiry parameters alongside the request.
        MpcRequestSender sender = new MpcRequestSender(getActivity(), request, params);
        try {
            sender.setCallback(new MpcListener() {
                @Override
                public void onError(Long requestId, MpcResponse response, String message) {
                    // The reply arriving here is what onBalanceReceived turns into the balance
                    // report.
                    onBalanceReceived(response);
                }

                @Override
                public void onResponse(MpcResponse response) {
                    // Ends the loading shown before send and lets the user ask again.
                    dismissLoading();
                    btnInquiry.setEnabled(true);
                }

                @Override
                public boolean onRetryable(Long requestId, String message, int code, MpcResponse response) {
                    // Returning false leaves the message to PaymentResponseHandler.handleResponse,
                    // which then shows it in an error dialog itself.
                    return false;
                }
            });
            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.fetching_data_please_wait));
            // Keyboard and loading come before send, so the screen is already waiting when a reply
            // comes back.
            sender.send();
        } catch (Exception e) {
            // If the callback setup or the send throws, the loading closes and the button works
            // again.
            dismissLoading();
            btnInquiry.setEnabled(true);
        }
    }

    public void onBalanceReceived(MpcResponse response) {
        // A null reply opens no report.
        if (response == null) {
            return;
        }
        try {
            ServiceDescription desc = ServiceDescription.init(getCallback(), request, response);
            // The first extra data item is taken as the balance and shown with the rial label. An
            // empty array throws, and the empty catch below drops it, so no report opens.
            desc.others.put(getString(R.string.balance),
                    Global.formatAmount(response.getExtraData()[0]) + " " + getString(R.string.rial));
            ArrayList<ServiceDescription> list = new ArrayList<>();
            list.add(desc);
            // ReportsActivity gets a one-element list under "lst_desc". FLAG_ACTIVITY_CLEAR_TOP
            // reuses an instance already in the task and closes the activities above it.
            Intent intent = new Intent(getCallback(), ReportsActivity.class);
            intent.putExtra("lst_desc", list);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getCallback().startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void messageReceived(String messageText) {
        // A code from the registered SMS receiver becomes the second password.
        edtPin2.setText(messageText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result for request code 200 is decoded into the same field that messageReceived
        // fills.
        if (requestCode == 200) {
            edtPin2.setText(SmsFragmentKt.decodeSmsBody(this, data));
        }
    }
}
