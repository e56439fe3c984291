/*
 * Collects the source card, destination account, optional ID and amount for a card-to-account
 * transfer and sends an inquiry request before the transfer is submitted. The destination can also
 * be filled from a mobile number: a click asks for the contacts permission if needed, then opens a
 * dialog that validates the number and passes it to the inherited lookup. The static
 * inquiryRequest is built by launchService and read again when the inquiry callback reports back,
 * so a callback must follow a launchService call. mobileNumberEditText and imContactIcon exist
 * only after the dialog has been shown.
 */
package app.card.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.ui.base.BaseActivity;
import app.cardtype.ProductType;
import app.cardtype.SourceType;
import app.db.dao.UsefulInputStore;
import app.input.AppUtils;
import app.input.CardNumberFormatWatcher;
import app.input.DecimalTextWatcher;
import app.input.FontManager2;
import app.input.InputValidator;
import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import permission.PermissionUtils;
import app.sotp.BaseFragment;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.InputDialog;
import com.cyvirel.alertdialog.InputDialogListener;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.enums.EnumActivityRequestCode;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import java.io.Serializable;

public class CardToAccTransferInquiryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created fresh in onCreateView and used there only to prefill the destination field with the
     * stored account entry.
     */
    public UsefulInputStore accountCardStore;
    public EditText mobileNumberEditText;
    public CustomEditText sourceCardNumberEditText;
    public CustomEditText idEditText;
    public CustomEditText amountEditText;
    public CustomButton btnInquiry;
    public ImageButton btnGetDataByMobile;
    public ImageView bankLogoImageView;
    public CustomEditText destinationCardNumberEditText;
    /**
     * Static, so the request built by the latest launchService is the one onInquirySucceeded
     * reads, whichever instance handles the callback; it stays null until the first inquiry is
     * sent.
     */
    public static MpcRequest inquiryRequest;
    public ImageView iconInternalTransfer;
    public ImageView imContactIcon;
    public SecureAccountCard sourceCard;

    /**
     * Must run before onActivityResult or onRequestPermissionsResult touch mobileNumberEditText or
     * imContactIcon, because both fields are assigned only here, after the dialog is shown.
     */
    public final void showContactPicker() {

        InputDialogListener listener = new InputDialogListener() {
            @Override
            public void onConfirm(Dialog dialog, String inputText, EditText editText) {

                // All three checks must pass: a non-zero value, exactly 11 characters and a valid
                // mobile format; a failing check leaves the dialog open for correction.
                if (InputValidator.validateNonZeroValue(editText)
                        && InputValidator.validateExactLength(editText, 11)
                        && InputValidator.validateMobileNumber(editText)) {
                    // Hands the number to the inherited lookup with the account source type, which
                    // receives the destination field as its target.
                    CardToAccTransferInquiryFragment.this.getDefaultDataByMobile(
                            SourceType.ACCOUNT.getId()
                            , editText.getText().toString()
                            , getDestinationCardNumberEditText());

                    // Closes the dialog only after a valid number has been handed off.
                    InputDialog idialog = (InputDialog) dialog;
                    idialog.confirm();
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                // Cancel also closes the dialog through confirm(), with no lookup.
                InputDialog idialog = (InputDialog) dialog;
                idialog.confirm();
            }
        };

        InputDialog dialog = new InputDialog(getActivity(),
                getString(R.string.mobile_number),
                listener,
                FontManager2.loadTypefaces(getActivity()));

        dialog.setContentText(getString(R.string.please_enter_mobile_number));
        dialog.show();

        // Looked up after show() so the dialog's views exist; the field is kept so a picked
        // contact can be written into it later.
        mobileNumberEditText = (EditText) dialog.findViewById(R.id.edt_input);
        imContactIcon = (ImageView) dialog.findViewById(R.id.btn_contact);
        // Shown by default; onRequestPermissionsResult hides it again when the contacts permission
        // is denied.
        imContactIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses what launchService does before sending: removes the loading indicator and
     * re-enables the inquiry button.
     */
    public void onInquiryFailed() {
        dismissLoading();
        btnInquiry.setEnabled(true);
    }

    public void onInquirySucceeded(MpcResponse response) {
        try {
            // Action 650 receives the stored request's source and destination numbers, the
            // response's extra data, the amount as a string and the trimmed ID text; any exception
            // here is ignored.
            requestAction(650, inquiryRequest.getSourceAccountCardNumber(),
                    inquiryRequest.getDestinationAccountCardNumber(),
                    response.getExtraData(),
                    String.valueOf(inquiryRequest.getAmount()),
                    idEditText.getText().toString().trim());
        } catch (Exception e) {

        }
    }

    public void launchService(View view, Object... params) {

        // Checks run with short-circuit &&, so the first failing field stops the rest; the amount
        // is checked last.
        boolean isInputValid =
                InputValidator.validateNonZeroAmount(sourceCardNumberEditText) &&
                InputValidator.validateNonZeroAmount(destinationCardNumberEditText);

        // The distinct-values check with argument 0 runs only when the destination text holds no
        // "**"; a masked entry skips it.
        if (!destinationCardNumberEditText.getText().toString().contains("**")) {
            isInputValid = isInputValid && InputValidator.validateDistinctValues(sourceCardNumberEditText, destinationCardNumberEditText, 0);
        }

        isInputValid = isInputValid && InputValidator.validateMaxLength(
                destinationCardNumberEditText, 19) &&
                InputValidator.validateDistinctValues(
                        sourceCardNumberEditText, destinationCardNumberEditText, 1) &&
                InputValidator.validateNonZeroAmount(amountEditText);

        // Only the digits are kept, so a grouped amount such as "1,500,000" becomes "1500000"
        // before Long.parseLong.
        String amount = AppUtils.filterDigits(
                amountEditText.getText().toString());

        if (isInputValid) {

            // Disabled until onInquiryFailed re-enables it, so a second tap cannot send another
            // inquiry while one is running.
            btnInquiry.setEnabled(false);

            // Replaces the shared static request, so a later callback reads these values.
            inquiryRequest = new MpcRequest();
            inquiryRequest.setSourceAccountCardNumber(
                    Global.normalizeDigits(
                            sourceCardNumberEditText.getText().toString()));

            inquiryRequest.setDestinationAccountCardNumber(
                    Global.normalizeDigits(
                            destinationCardNumberEditText.getText().toString()));
            inquiryRequest.setAmount(
                    Long.parseLong(amount));

            // An empty extras array is passed to the sender for this request.
            String[] accounts = new String[0];

            // Operation code passed as is to the request.
            int value = 5662;
            inquiryRequest.setOpCode(value);

            MpcRequestSender requestHandler = new MpcRequestSender(
                    getActivity(),
                    inquiryRequest,
                    accounts);

            try {

                requestHandler.setCallback(new MpcListener() {
                    @Override
                    public void onError(Long transactionId, MpcResponse response, String message) {
                        onInquirySucceeded(response);
                    }

                    @Override
                    public void onResponse(MpcResponse response) {
                        onInquiryFailed();
                    }

                    @Override
                    public boolean onRetryable(Long transactionId, String flatJson, int v, MpcResponse response) {
                        return shouldRetry(response);
                    }

                });

                // The keyboard is hidden and the loading indicator shown before send(), so they
                // are in place while the request runs.
                AppUtils.hideCurrentKeyboard(getActivity());
                showLoading(getString(R.string.fetching_data_please_wait));
                requestHandler.send();
            } catch (Exception localException) {
            }
        }
    }

    /**
     * Returns false for every response, so the sender is never told to retry.
     */
    public boolean shouldRetry(MpcResponse response) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles only a successful contact pick for the mobile-number request; the chosen phone
        // is written into the dialog field, which showContactPicker must already have created.
        if (requestCode == EnumActivityRequestCode.GET_MOBILE_NUMBER.getValue() && resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();

            String mobileNumber = AppUtils.readContactPhone(contactData);

            mobileNumberEditText.setText(mobileNumber);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_get_data_by_mobile) {
            // With the contacts permission the dialog opens at once; otherwise the permission is
            // requested with code 13488, which onRequestPermissionsResult checks before opening
            // the dialog.
            if (PermissionUtils.hasPermission(Manifest.permission.READ_CONTACTS)) {
                showContactPicker();
            } else {
                // Permission is missing and must be requested.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                        13488);
            }
        } else if (id == R.id.btn_inquiry_card_transfer) {
            // Called with no view or parameters; launchService reads everything from the fields.
            launchService(null);
        }
    }

    /**
     * Name passed to setHelpResName when the view is created.
     */
    public String helpResName = "CardToAccTransferInquiryFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHelpResName(helpResName);

        // A SecureAccountCard passed under "source" is kept; any other or missing value leaves
        // sourceCard null.
        if (getArguments() != null) {
            Serializable serCard = getArguments().getSerializable("source");
            if (serCard != null && serCard instanceof SecureAccountCard) {
                sourceCard = (SecureAccountCard) serCard;
            }
        }

        this.accountCardStore = new UsefulInputStore();

        View v = inflater.inflate(R.layout.fragment_card_to_acc_transfer_inquiry, container, false);

        btnGetDataByMobile = (ImageButton) v.findViewById(R.id.btn_get_data_by_mobile);
        btnGetDataByMobile.setOnClickListener(this);
        destinationCardNumberEditText = (CustomEditText) v.findViewById(R.id.edt_destination);
        // Suggestions for the destination come from account entries; the source field below uses
        // card entries.
        requestSuggestion(destinationCardNumberEditText, null, ProductType.ACCOUNT.getId(), false);

        try {
            // Prefills the destination from the stored account entry; any failure, such as no
            // stored entry, leaves the field empty.
            destinationCardNumberEditText.setText(accountCardStore.findById(ProductType.ACCOUNT.getId()).getValue());
        } catch (Exception e) {
        }
        idEditText = (CustomEditText) v.findViewById(R.id.edt_id);
        bankLogoImageView = (ImageView) v.findViewById(R.id.img_bank_logo_card_source);
        sourceCardNumberEditText = (CustomEditText) v.findViewById(R.id.edt_source_card);
        // The watcher gets the logo view so it can update it as the card number changes.
        sourceCardNumberEditText.addTextChangedListener(new CardNumberFormatWatcher(sourceCardNumberEditText,
                bankLogoImageView));
        // The default source card is set first; a card passed in the arguments replaces it further
        // down.
        sourceCardNumberEditText.silentSetText(AppSettings.getDefaultSrcCard());
        requestSuggestion(sourceCardNumberEditText, null, ProductType.CARD.getId(), true);

        amountEditText = (CustomEditText) v.findViewById(R.id.edt_amount_card_transfer_inquiry);
        amountEditText.addTextChangedListener(new DecimalTextWatcher(amountEditText));
        // Caps the amount field at 15 characters.
        amountEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        btnInquiry = (CustomButton) v.findViewById(R.id.btn_inquiry_card_transfer);
        FontManager2.applyDefaultTypeface(btnInquiry);
        btnInquiry.setOnClickListener(this);
        if (sourceCard != null) {
            // Runs after the default source card was set, so an argument card takes precedence.
            sourceCardNumberEditText.silentSetText(sourceCard.getID());
        }
        iconInternalTransfer = (ImageView) v.findViewById(R.id.img_internal_transfer);
        Global.tintImageView(iconInternalTransfer);
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_card_to_acc_transfer));
        return v;

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {

        // When the permission is granted, the dialog opens only for request code 13488; other
        // granted codes do nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (requestCode == 13488) {

                showContactPicker();
            }
        } else {
            // On denial the dialog still opens so the number can be typed, and the contact icon is
            // hidden after show(), when imContactIcon has been assigned.
            showContactPicker();
            imContactIcon.setVisibility(View.GONE);
        }
    }

    private CustomEditText getDestinationCardNumberEditText() {
        return destinationCardNumberEditText;
    }
}
