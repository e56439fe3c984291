/*
 * Collects a card number, a second PIN and, when AppSettings.isShetab7() is true, CVV2 and expiry,
 * then validates them and sends an MpcRequest with opcode 5612 at once, with no confirmation
 * dialog. The card field starts from AppSettings.getDefaultSrcCard() and is overridden by a
 * "source" SecureAccountCard argument. The sender's onError callback reaches onRollResponse, which
 * splits the second extra-data entry on '|' into RollHistory items and passes them, the card text
 * and the first entry to requestAction; onResponse reaches onRequestError, which re-enables the
 * submit button.
 */
package app.card.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.input.AppUtils;
import app.input.CardNumberFormatWatcher;
import app.input.FontManager2;
import app.input.FourDigitFocusWatcher;
import app.input.InputValidator;
import app.input.TwoDigitFocusWatcher;
import app.sotp.SotpFragment;
import app.cardtype.ProductType;
import app.ui.base.BaseActivity;
import app.ui.ext.SmsFragmentKt;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.RollHistory;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.sms.SmsCodeListener;

public class CardRollFragment extends SotpFragment implements View.OnClickListener, SmsCodeListener {

    public CustomButton btnDynamicPass;
    public CustomButton btnSubmitRollCard;
    public ImageView imgRollCard;
    public SecureAccountCard selectedCard;
    public CustomEditText edtCvv2, edtExpireMonth, edtExpireYear;

    public CustomEditText edtSourceCard, edtPin2;

    public ImageView imgBankLogoCardSource;

    /**
     * Passed to setHelpResName in onCreateView.
     */
    public final String helpName = "CardRollFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHelpResName(helpName);

        View view = inflater.inflate(R.layout.fragment_roll_card, container, false);

        Bundle bundle = getArguments();
        // A null bundle, or a "source" entry that is missing or not a SecureAccountCard, leaves
        // selectedCard null.
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("source");
            if (serializable != null && serializable instanceof SecureAccountCard)
                selectedCard = (SecureAccountCard) serializable;

        }

        FontManager2.applyDefaultTypeface((TextView) view.findViewById(R.id.txt_desc_roll_card));
        imgBankLogoCardSource = (ImageView) view.findViewById(R.id.img_bank_logo_card_source);

        edtSourceCard = (CustomEditText) view.findViewById(R.id.edt_source_card);
        edtSourceCard.addTextChangedListener(new CardNumberFormatWatcher(edtSourceCard, imgBankLogoCardSource));
        // The default card is written first, so a selected card from the arguments, written
        // further down, takes precedence.
        edtSourceCard.silentSetText(AppSettings.getDefaultSrcCard());
        requestSuggestion(edtSourceCard, null, ProductType.CARD.getId(), true);

        edtPin2 = (CustomEditText) view.findViewById(R.id.edt_pin2);

        btnDynamicPass = (CustomButton) view.findViewById(R.id.btn_dynamic_pass);
        btnDynamicPass.setOnClickListener(this);

        // The submit button's id is btn_inquiry_roll_card, which is the id onClick switches on.
        btnSubmitRollCard = (CustomButton) view.findViewById(R.id.btn_inquiry_roll_card);
        btnSubmitRollCard.setOnClickListener(this);

        if (selectedCard != null) {
            edtSourceCard.silentSetText(selectedCard.getID());
        }

        imgRollCard = (ImageView) view.findViewById(R.id.img_card_roll);
        Global.tintImageView(imgRollCard);

        edtCvv2 = (CustomEditText) view.findViewById(R.id.edt_cvv2);

        edtExpireMonth = (CustomEditText) view.findViewById(R.id.edt_expire_month);

        edtExpireYear = (CustomEditText) view.findViewById(R.id.edt_expire_year);

        CustomTextView txtExpireDate = (CustomTextView) view.findViewById(R.id.txt_expire_date_card_transfer_submit);
        edtExpireMonth.addTextChangedListener(new TwoDigitFocusWatcher(edtExpireMonth, edtExpireYear));
        edtExpireYear.addTextChangedListener(new TwoDigitFocusWatcher(edtExpireMonth, edtExpireYear));
        edtCvv2.addTextChangedListener(new FourDigitFocusWatcher(edtExpireYear, edtExpireMonth, edtCvv2));

        // With the flag off, the hidden CVV2 and expiry texts are skipped by validation but still
        // copied into basicOtkDigits in launchService.
        if (!AppSettings.isShetab7()) {
            edtCvv2.setVisibility(View.GONE);
            view.findViewById(R.id.lyt_exp_date).setVisibility(View.GONE);
        }

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_card_roll));

        cardPinSmsReceiver.setListener(this).register(requireActivity());

        return view;
    }


    @Override
    public void launchService(View view, Object... extra) {

        // Validation stops at the first invalid field
        boolean hasError = false;
        if (!InputValidator.validateNonZeroAmount(edtSourceCard))
            hasError = true;
        else if (!InputValidator.validateNonEmptyMin5(edtPin2))
            hasError = true;
        else if (AppSettings.isShetab7()) {
            // CVV2 must be non-zero and 3 to 4 characters; the month must be non-zero, at most 2
            // characters and at most 12; the year only has a maximum length of 2.
            if (!InputValidator.validateNonZeroValue(edtCvv2)
                    || !InputValidator.validateMaxLength(edtCvv2, 4)
                    || !InputValidator.validateMinLength(edtCvv2, 3)) {
                hasError = true;
            } else if (!InputValidator.validateNonZeroAmount(edtExpireMonth)
                    || !InputValidator.validateMaxLength(edtExpireMonth, 2)
                    || !InputValidator.validateMaxValue(edtExpireMonth, 12)
            )
                hasError = true;
            else if (!InputValidator.validateMaxLength(edtExpireYear, 2))
                hasError = true;
        }

        if (!hasError) {
            // Stays disabled until onRequestError enables it again.
            btnSubmitRollCard.setEnabled(false);

            MpcRequest mpcRequest = new MpcRequest();
            mpcRequest.setSourceAccountCardNumber(Global.normalizeDigits(edtSourceCard.getText().toString()));
            mpcRequest.setPin(edtPin2.getText().toString());
            // The PIN field is cleared as soon as its value is in the request, so it must be typed
            // again before another submission.
            edtPin2.setText(null);

            // Year precedes month, so year "03" and month "12" give "0312", sent with the CVV2
            // text in basicOtkDigits.
            String yearMonth = edtExpireYear.getText().toString() + edtExpireMonth.getText().toString();
            String[] basicOtkDigits = new String[2];
            basicOtkDigits[0] = edtCvv2.getText().toString();
            basicOtkDigits[1] = yearMonth;

            // Must match the opcode passed with the dynamic-password request in onClick.
            mpcRequest.setOpCode(5612);
            MpcRequestSender rollCardSender =
                    new MpcRequestSender(getActivity(), mpcRequest, basicOtkDigits);
            try {
                // onError forwards to onRollResponse, onRetryable to shouldRetry and onResponse to
                // onRequestError.
                rollCardSender.setCallback(new MpcListener() {
                    @Override
                    public void onError(Long requestReference, MpcResponse result, String responseCode) {
                        CardRollFragment.this.onRollResponse(result);
                    }

                    @Override
                    public boolean onRetryable(Long requestReference, String responseCode,
                                               int totalRetry, MpcResponse result) {
                        return CardRollFragment.this.shouldRetry(result);
                    }

                    @Override
                    public void onResponse(MpcResponse response) {
                        CardRollFragment.this.onRequestError();
                    }
                });
                AppUtils.hideCurrentKeyboard(getActivity());
                showLoading(getString(R.string.fetching_data_please_wait));
                rollCardSender.send();
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dynamic_pass: {
                String otkDigits = Global.normalizeDigits(edtSourceCard.getText().toString());
                // The base class receives the normalized card number, two empty strings and the
                // opcode with a semicolon, e.g. "5612;".
                super.launchService(btnDynamicPass,
                        otkDigits,
                        "",
                        "",
                        String.valueOf(5612) + ";");
                break;
            }
            case R.id.btn_inquiry_roll_card:
                // Passing null is harmless because this override never reads its view argument.
                launchService(null);
                break;


        }
    }

    /**
     * Always answers false to the sender's onRetryable, and unlike onRequestError it neither
     * dismisses loading nor re-enables the button.
     */
    public boolean shouldRetry(MpcResponse result) {
        return false;
    }

    public void onRequestError() {
        dismissLoading();
        btnSubmitRollCard.setEnabled(true);
    }

    /**
     * A null result does nothing; an exception while parsing, such as fewer than two extra-data
     * entries, is caught and ignored, leaving the fields unchanged.
     */
    public void onRollResponse(MpcResponse result) {

        if (result != null) {
            try {
                String[] extraData = result.getExtraData();
                String messageFromPsp = extraData[0];
                String rollHistoryString = extraData[1];// entries are separated by '|'
                // The pipe is escaped because split takes a regex; a leading separator gives an
                // empty piece, e.g. "|a|b" yields "", "a", "b", and the loop below skips the empty
                // one.
                String[] rollArray = rollHistoryString.split("\\|");
                List<RollHistory> listOfRollHistory = new ArrayList<>();
                for (String item : rollArray) {
                    if (item != null && !item.isEmpty()) {
                        RollHistory tempRollHistory = RollHistory.fromString(1, item);
                        listOfRollHistory.add(tempRollHistory);
                    }
                }
                // The card text is read before the field is cleared, so requestAction receives it
                // as displayed, not normalized, together with code 500, the parsed list and the
                // first extra-data entry.
                requestAction(500, listOfRollHistory, edtSourceCard.getText().toString(), messageFromPsp);
                edtSourceCard.setText(null);
                edtPin2.setText(null);

            } catch (Exception ignored) {
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // CVV2 and expiry are cleared on every resume, so they must be entered again after
        // returning.
        AppUtils.clearTexts(edtCvv2, edtExpireMonth, edtExpireYear);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any exception from unregistering is ignored so onStop still completes.
        try {
            requireActivity().unregisterReceiver(sotpCodeSmsReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void messageReceived(String receivedOTK) {
        // The received code replaces whatever the PIN field held.
        edtPin2.setText(receivedOTK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 200 is handled here; its data is decoded into the PIN field, and other
        // codes get only the base class handling.
        if (requestCode == 200) {
            edtPin2.setText(SmsFragmentKt.decodeSmsBody(this, data));
        }
    }

}
