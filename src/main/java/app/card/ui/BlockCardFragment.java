/*
 * Collects a card number, a second PIN and, when AppSettings.isShetab7() is true, CVV2 plus a
 * two-digit expiry month and year, then sends an MpcRequest with opcode 5653 through
 * MpcRequestSender once the user confirms a dialog. onCreateView binds the views, prefills the
 * card from the "source" argument and registers cardPinSmsReceiver so messageReceived can write a
 * code into the PIN field; onStop unregisters it. The dynamic-password button hands the card
 * number and opcode to the SotpFragment base, while the submit button runs this class's
 * launchService. Sender callbacks reach handleFailure, onRequestError and onBlockSuccess.
 */
package app.card.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.dialog.AlertDialogBuilder;
import app.input.AppUtils;
import app.input.CardNumberFormatWatcher;
import app.input.FourDigitFocusWatcher;
import app.input.InputValidator;
import app.input.TwoDigitFocusWatcher;
import app.sms.SmsCodeListener;
import app.sotp.SotpFragment;
import app.cardtype.ProductType;
import app.ui.base.BaseActivity;
import app.ui.ext.SmsFragmentKt;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.alertdialog.AlertDialogController.ActionDialogListener;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class BlockCardFragment extends SotpFragment implements View.OnClickListener, SmsCodeListener {
    /**
     * Static, so the most recently built request is shared by every instance of this fragment; it
     * is replaced each time the positive confirmation button is pressed.
     */
    public static MpcRequest mpcRequest;
    public CustomButton btnDynamicPass;
    public CustomButton btnSubmitBlockCard;
    public ImageView imgBlockCard;
    public CustomTextView txtDesBlockCard;
    public SecureAccountCard selectedCard;
    public CustomEditText edtCvv2, edtExpireMonth, edtExpireYear;

    public CustomEditText edtSourceCard, edtPin2;

    public ImageView imgBankLogoCardSource;

    @Override
    public void onStop() {
        super.onStop();
        try {
            requireActivity().unregisterReceiver(cardPinSmsReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Passed to setHelpResName in onCreateView; being public and non-final, it can be reassigned
     * before the view is created.
     */
    public String helpName = "BlockCardFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHelpResName(helpName);

        View view = inflater.inflate(R.layout.fragment_block_card, container, false);

        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle; a "source" entry that is missing or not a SecureAccountCard leaves
        // selectedCard null.
        Bundle bundle = getArguments();
        Serializable serializable = bundle.getSerializable("source");
        if (serializable != null && serializable instanceof SecureAccountCard)
            selectedCard = (SecureAccountCard) serializable;


        txtDesBlockCard = (CustomTextView) view.findViewById(R.id.txt_des_block_card);
        imgBankLogoCardSource = (ImageView) view.findViewById(R.id.img_bank_logo_card_source);

        edtSourceCard = (CustomEditText) view.findViewById(R.id.edt_source_card);
        // The watcher is given the logo view as well as the field, so changes to the typed number
        // can be reflected in imgBankLogoCardSource.
        edtSourceCard.addTextChangedListener(new CardNumberFormatWatcher(edtSourceCard, imgBankLogoCardSource));
        requestSuggestion(edtSourceCard, null, ProductType.CARD.getId(), true);

        edtPin2 = (CustomEditText) view.findViewById(R.id.edt_pin2);

        btnDynamicPass = (CustomButton) view.findViewById(R.id.btn_dynamic_pass);
        btnDynamicPass.setOnClickListener(this);

        btnSubmitBlockCard = (CustomButton) view.findViewById(R.id.btn_submit_block_card);
        btnSubmitBlockCard.setOnClickListener(this);

        if (selectedCard != null) {
            // A passed-in card is written with silentSetText; without one the field starts as the
            // layout leaves it.
            edtSourceCard.silentSetText(selectedCard.getID());
        }

        imgBlockCard = (ImageView) view.findViewById(R.id.img_block_card);
        Global.tintImageView(imgBlockCard);

        edtCvv2 = (CustomEditText) view.findViewById(R.id.edt_cvv2);

        edtExpireMonth = (CustomEditText) view.findViewById(R.id.edt_expire_month);

        edtExpireYear = (CustomEditText) view.findViewById(R.id.edt_expire_year);

        CustomTextView txtExpireDate = (CustomTextView) view.findViewById(R.id.txt_expire_date_card_transfer_submit);
        // Each watcher is given the fields it works across: both expiry watchers get the same
        // month and year pair, and the CVV2 watcher gets all three.
        edtExpireMonth.addTextChangedListener(new TwoDigitFocusWatcher(edtExpireMonth, edtExpireYear));
        edtExpireYear.addTextChangedListener(new TwoDigitFocusWatcher(edtExpireMonth, edtExpireYear));
        edtCvv2.addTextChangedListener(new FourDigitFocusWatcher(edtExpireYear, edtExpireMonth, edtCvv2));

        // With the flag off, CVV2 and expiry are hidden and launchService skips their validation,
        // but their texts, possibly empty, are still copied into basicOtkDigits.
        if (!AppSettings.isShetab7()) {
            edtCvv2.setVisibility(View.GONE);
            view.findViewById(R.id.lyt_exp_date).setVisibility(View.GONE);
        }


        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_block_card));

        // Registered here and unregistered in onStop, so an incoming code can fill edtPin2 only
        // between those two calls.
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
            // characters and at most 12, so "13" fails and "07" passes; the year only has a
            // maximum length of 2.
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
            // Nothing is sent until the positive button is chosen; cancelling only dismisses the
            // dialog, so the submit button stays enabled.
            new AlertDialogBuilder()
                    .setTitle(getString(R.string.confirm))
                    .setType(3)
                    .setMessage(getString(R.string.are_u_sure))
                    .setPositiveText(getString(R.string.yes))
                    .setNegativeListener(new ActionDialogListener() {
                        @Override
                        public void onAction(AlertDialogController dialog) {
                            dialog.dismiss();

                        }
                    })
                    .setNegativeText(getString(R.string.cancel))
                    .setPositiveListener(new ActionDialogListener() {
                        @Override
                        public void onAction(AlertDialogController dialog) {
                            dialog.dismiss();

                            // Disabled to block a second submission while the request is pending;
                            // onRequestError is the only method in this class that enables it
                            // again.
                            btnSubmitBlockCard.setEnabled(false);
                            mpcRequest = new MpcRequest();
                            // The card number is normalized before sending, while the PIN is sent
                            // exactly as typed.
                            mpcRequest.setSourceAccountCardNumber(Global.normalizeDigits(edtSourceCard.getText().toString()));
                            mpcRequest.setPin(edtPin2.getText().toString());
                            // Year comes before month, so year "05" and month "09" give "0509";
                            // this string and the CVV2 text form basicOtkDigits, which the sender
                            // receives together with the request.
                            String yearMonth = edtExpireYear.getText().toString() + edtExpireMonth.getText().toString();
                            String[] basicOtkDigits = new String[2];
                            basicOtkDigits[0] = edtCvv2.getText().toString();
                            basicOtkDigits[1] = yearMonth;

                            // The same opcode is sent with the dynamic-password request in
                            // onClick, so both places must change together.
                            mpcRequest.setOpCode(5653);
                            MpcRequestSender blockCardSender = new MpcRequestSender(getActivity(), mpcRequest, basicOtkDigits);
                            try {
                                // Each callback forwards to a fragment method: onError to
                                // onBlockSuccess, onRetryable to handleFailure and onResponse to
                                // onRequestError.
                                blockCardSender.setCallback(new MpcListener() {
                                    @Override
                                    public void onError(Long requestReference, MpcResponse result, String responseCode) {
                                        BlockCardFragment.this.onBlockSuccess(result);
                                    }

                                    @Override
                                    public boolean onRetryable(Long requestReference, String responseCode,
                                                               int totalRetry, MpcResponse result) {
                                        return BlockCardFragment.this.handleFailure(result);
                                    }

                                    @Override
                                    public void onResponse(MpcResponse response) {
                                        BlockCardFragment.this.onRequestError();
                                    }
                                });
                                AppUtils.hideCurrentKeyboard(getActivity());
                                // The loading indicator is shown before send(); handleFailure and
                                // onRequestError are the callback paths that dismiss it.
                                showLoading(getString(R.string.fetching_data_please_wait));
                                blockCardSender.send();
                            } catch (Exception e) {
                            }

                        }
                    })
                    .build(getActivity())
                    .show();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dynamic_pass: {
                // The base class receives the normalized card number, two empty strings and the
                // opcode followed by a semicolon, e.g. "5653;".
                String otkDigits = Global.normalizeDigits(edtSourceCard.getText().toString());
                super.launchService(btnDynamicPass,
                        otkDigits,
                        "",
                        "",
                        String.valueOf(5653) + ";");
                break;
            }
            case R.id.btn_submit_block_card:
                // Passing null is harmless because this override never reads its view argument.
                launchService(null);
                break;


        }
    }


    /**
     * Dismisses the loading indicator and returns false to the sender's onRetryable; unlike
     * onRequestError it leaves the submit button disabled.
     */
    public boolean handleFailure(MpcResponse result) {
        dismissLoading();
        return false;
    }

    public void onRequestError() {
        btnSubmitBlockCard.setEnabled(true);
        dismissLoading();
    }

    /**
     * A null result does nothing. Otherwise the PIN, CVV2 and expiry fields are cleared and a
     * non-cancelable dialog is built whose only button dismisses it and finishes the activity from
     * getCallback(); it is shown through AppUtils.showDialogOnUiThread.
     */
    public void onBlockSuccess(MpcResponse result) {

        if (result != null) {
            try {
                AppUtils.clearTexts(edtPin2, edtCvv2, edtExpireMonth, edtExpireYear);

                // Captured so the anonymous listener can call the private closeAndFinish.
                final BlockCardFragment temp = this;
                // Strings come from MyApplication.context rather than the fragment, so reading
                // them does not depend on the fragment still being attached when the callback
                // runs.
                Dialog dialog = new AlertDialogBuilder()
                        .setTitle(MyApplication.context
                                .getString(R.string.success))
                        .setMessage(MyApplication.context
                                .getString(R.string.card_block_successfully))
                        .setPositiveListener(new ActionDialogListener() {
                            @Override
                            public void onAction(AlertDialogController dialog) throws InvalidKeySpecException, NoSuchAlgorithmException {
                                temp.closeAndFinish(dialog);
                            }
                        })
                        .setPositiveText(MyApplication.context
                                .getString(R.string.dialog_ok)).setCancelable(false)
                        .setType(2).build(getCallback());
                AppUtils.showDialogOnUiThread(getCallback(), dialog);
            } catch (Exception ignored) {
            }


        }

    }

    private void closeAndFinish(AlertDialogController dialog) throws InvalidKeySpecException, NoSuchAlgorithmException {
        // The dialog is dismissed before the hosting activity is finished.
        dialog.dismiss();
        getCallback().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // CVV2 and expiry are cleared on every resume, so they must be entered again after
        // returning to the screen; card number and PIN are kept.
        AppUtils.clearTexts(edtCvv2, edtExpireMonth, edtExpireYear);
    }

    @Override
    public void messageReceived(String receivedOTK) {
        // Called through cardPinSmsReceiver; the received code replaces whatever the PIN field
        // held.
        edtPin2.setText(receivedOTK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 200 is handled here; its data is decoded by
        // SmsFragmentKt.decodeSmsBody into the PIN field, and other codes get only the base class
        // handling.
        if (requestCode == 200) {
            edtPin2.setText(SmsFragmentKt.decodeSmsBody(this, data));
        }
    }
}
