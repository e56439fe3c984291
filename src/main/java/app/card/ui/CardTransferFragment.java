/*
 * Collects a card-to-card inquiry and hands its result on. onCreateView prefills the source card
 * from settings or from a "source" argument and wires formatting watchers and suggestions. The
 * button runs launchService, which validates the input, builds the request and keeps it in
 * inquiryRequest. The sender's callbacks go to onInquirySucceeded and onInquiryFinished.
 * onInquirySucceeded reads that kept request for the card numbers and the amount, and
 * onInquiryFinished undoes the loading state. The same request object thus links the send and the
 * reply.
 */
package app.card.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cardtype.ProductType;
import app.input.AppUtils;
import app.input.CardNumberFormatWatcher;
import app.input.DecimalTextWatcher;
import app.input.FontManager2;
import app.input.InputValidator;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import java.io.Serializable;

/**
 * Inquiry step of a card-to-card transfer: source card, destination card, amount and id go out as
 * op code 5621. The reply's extra data (destination owner, locality, dual data and, outside SMS
 * mode, the source card's accounts) goes to the host under action code 600.
 */
public class CardTransferFragment extends BaseFragment implements View.OnClickListener {

    private CustomEditText sourceCardInput;
    private CustomEditText destinationCardInput;
    private CustomEditText amountInput;
    private CustomEditText idInput;
    private CustomButton inquiryButton;
    private SecureAccountCard sourceCard;
    private MpcRequest inquiryRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "source" argument is optional and is used only if it holds a SecureAccountCard;
        // anything else is ignored.
        if (getArguments() != null) {
            Serializable serCard = getArguments().getSerializable("source");
            if (serCard instanceof SecureAccountCard) {
                sourceCard = (SecureAccountCard) serCard;
            }
        }

        View v = inflater.inflate(R.layout.fragment_card_transfer_inquiry, container, false);

        sourceCardInput = (CustomEditText) v.findViewById(R.id.edt_source_card);
        sourceCardInput.addTextChangedListener(new CardNumberFormatWatcher(sourceCardInput,
                (ImageView) v.findViewById(R.id.img_bank_logo_card_source)));
        // The default card from settings is set first, and a card passed in the arguments then
        // replaces it.
        sourceCardInput.silentSetText(AppSettings.getDefaultSrcCard());
        requestSuggestion(sourceCardInput, null, ProductType.CARD.getId(), true);
        if (sourceCard != null) {
            sourceCardInput.silentSetText(sourceCard.getID());
        }

        destinationCardInput = (CustomEditText) v.findViewById(R.id.edt_destination);
        destinationCardInput.addTextChangedListener(new CardNumberFormatWatcher(destinationCardInput, null));
        requestSuggestion(destinationCardInput, null, ProductType.CARD.getId(), false);

        amountInput = (CustomEditText) v.findViewById(R.id.edt_amount_card_transfer_inquiry);
        amountInput.addTextChangedListener(new DecimalTextWatcher(amountInput));
        // Capping the text at 15 characters keeps the parsed amount below 10^15. That is well
        // inside long's range of about 9.2×10^18, so parseLong below cannot overflow.
        amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        idInput = (CustomEditText) v.findViewById(R.id.edt_id);

        inquiryButton = (CustomButton) v.findViewById(R.id.btn_inquiry_card_transfer);
        FontManager2.applyDefaultTypeface(inquiryButton);
        inquiryButton.setOnClickListener(this);

        Global.tintImageView((ImageView) v.findViewById(R.id.img_internal_transfer));
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_card_transfer));
        return v;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_inquiry_card_transfer) {
            launchService(null);
        }
    }

    public void launchService(View view, Object... params) {
        // Both card fields and the amount must pass validateNonZeroAmount, and the two cards must
        // pass validateDistinctValues. The chain stops at the first failing check.
        boolean isInputValid = InputValidator.validateNonZeroAmount(sourceCardInput)
                && InputValidator.validateNonZeroAmount(destinationCardInput)
                && InputValidator.validateDistinctValues(sourceCardInput, destinationCardInput, 1)
                && InputValidator.validateNonZeroAmount(amountInput);
        if (!isInputValid) {
            return;
        }
        // The button stays disabled until onInquiryFinished runs, either from onResponse or from
        // the catch.
        inquiryButton.setEnabled(false);

        inquiryRequest = new MpcRequest();
        // The card numbers go through Global.normalizeDigits, and the amount through
        // AppUtils.filterDigits before parsing. The request keeps these forms, which
        // onInquirySucceeded passes on.
        inquiryRequest.setSourceAccountCardNumber(Global.normalizeDigits(sourceCardInput.getText().toString()));
        inquiryRequest.setDestinationAccountCardNumber(Global.normalizeDigits(destinationCardInput.getText().toString()));
        inquiryRequest.setAmount(Long.parseLong(AppUtils.filterDigits(amountInput.getText().toString())));
        inquiryRequest.setOpCode(5621);

        // The inquiry sends no extra values.
        MpcRequestSender sender = new MpcRequestSender(getActivity(), inquiryRequest, new String[0]);
        try {
            // The sender reports a successful reply through onError and the end of the request
            // through onResponse.
            sender.setCallback(new MpcListener() {
                @Override
                public void onError(Long transactionId, MpcResponse response, String message) {
                    onInquirySucceeded(response);
                }

                @Override
                public void onResponse(MpcResponse response) {
                    onInquiryFinished();
                }

                @Override
                public boolean onRetryable(Long transactionId, String message, int code, MpcResponse response) {
                    return false;
                }
            });
            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.fetching_data_please_wait));
            sender.send();
        } catch (Exception e) {
            // If setting the callback or sending throws, the loading view and the button are
            // restored.
            onInquiryFinished();
        }
    }

    /**
     * Runs at the end of each sent request and after a send failure.
     */
    public void onInquiryFinished() {
        dismissLoading();
        inquiryButton.setEnabled(true);
    }

    public void onInquirySucceeded(MpcResponse response) {
        // Without a response nothing is passed on; the button is restored by onInquiryFinished
        // instead.
        if (response == null) {
            return;
        }
        // The arguments to action 600 are, in order: the source card, the destination card, the
        // reply's extra data, the amount as a decimal string (1250000 becomes "1250000") and the
        // trimmed id, which may be empty.
        requestAction(600, inquiryRequest.getSourceAccountCardNumber(),
                inquiryRequest.getDestinationAccountCardNumber(),
                response.getExtraData(),
                String.valueOf(inquiryRequest.getAmount()),
                idInput.getText().toString().trim());
    }
}
