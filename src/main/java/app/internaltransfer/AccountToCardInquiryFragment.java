/*
 * Collects the source account, destination card, amount and optional id and description for an
 * account-to-card transfer, then runs an inquiry before handing the transfer on. A click on the
 * inquiry button reaches launchService, which validates the fields, builds an
 * AccountToCardInquiryRequestModel and runs it through an AccountInfoLoader. On success,
 * sendTransferInquiry passes the entered values and the response's holder name, trace number, dual
 * data and strong-auth flag to requestAction under code 655. A second path fills the destination
 * card from a mobile number, through a READ_CONTACTS permission check and an input dialog.
 * onActivityResult writes into mobileNumberEdt, which only showContactPicker assigns.
 */
package app.internaltransfer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.cache.payment.AccountInfoLoader;
import app.cache.payment.ResponseCallback;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.InputDialog;
import com.cyvirel.alertdialog.InputDialogListener;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.enums.EnumActivityRequestCode;
import com.cyvirel.apmb.app.model.http.abpService.accountToCard.AccountToCardInquiryRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.accountToCard.AccountToCardInquiryResponseModel;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import app.cardtype.ProductType;
import app.cardtype.SourceType;
import app.db.dao.UsefulInputStore;
import app.input.AppUtils;
import app.input.DecimalTextWatcher;
import app.input.FontManager2;
import app.input.InputValidator;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

import java.io.Serializable;

import permission.PermissionUtils;

public class AccountToCardInquiryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Amount field. Its text is reduced with AppUtils.filterDigits before it is parsed in
     * launchService.
     */
    public CustomEditText domainEdt;

    public CustomEditText accountEdt;
    public CustomEditText idEdt;
    public CustomEditText cardDestinationEdt;
    public CustomEditText descEdt;

    public ImageButton mobileNumberButton;

    /**
     * Store of remembered inputs. It is created in onCreateView and read once to prefill the
     * destination card.
     */
    public UsefulInputStore db;
    public CustomButton button;

    public ImageView internalTransferImageView;
    public ImageView contactImageView;
    public EditText mobileNumberEdt;
    /**
     * Optional source passed in the "source" argument. When present, its ID replaces the default
     * source set from AppSettings.
     */
    public SecureAccountCard card;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a SecureAccountCard under "source" is used. Any other type or a missing value
        // leaves card null, and the default source stays.
        if(getArguments() != null) {
            Serializable temp = getArguments().getSerializable("source");
            if(temp != null && temp instanceof SecureAccountCard) {
                this.card = (SecureAccountCard) temp;
            }
        }

        db = new UsefulInputStore();
        View view = inflater.inflate(R.layout.fragment_acc_to_card_transfer_inquiry, container, false);

        mobileNumberButton = view.findViewById(R.id.btn_get_data_by_mobile);
        mobileNumberButton.setOnClickListener(this);

        cardDestinationEdt = view.findViewById(R.id.edt_destination_card);
        requestSuggestion(cardDestinationEdt, null, ProductType.CARD.getId(), false, true);

        // Prefills the destination from the stored input kept under the CARD product id. Any
        // exception from the lookup leaves the field as it was.
        try {
            cardDestinationEdt.setText(db.findById(ProductType.CARD.getId()).getValue());
        } catch (Exception e) {}

        idEdt = view.findViewById(R.id.edt_id);
        descEdt = view.findViewById(R.id.edt_description);

        accountEdt = view.findViewById(R.id.edt_source_account);
        // The default source is written first, so the later card check can override it. Swapping
        // the two would let the default win over a passed card.
        accountEdt.silentSetText(AppSettings.getDefaultSrcCard());
        requestSuggestion(accountEdt, null, ProductType.ACCOUNT.getId(), true);

        domainEdt = view.findViewById(R.id.edt_amount_card_transfer_inquiry);
        domainEdt.addTextChangedListener(new DecimalTextWatcher( domainEdt ));
        // Caps the field at 15 characters. Even with no separators, that is at most
        // 999,999,999,999,999, well inside a Long, so parseLong in launchService cannot overflow
        // on length.
        domainEdt.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(15)
        });

        button = view.findViewById(R.id.btn_inquiry_card_transfer);
        FontManager2.applyDefaultTypeface(button);
        button.setOnClickListener(this);

        if(card != null){
            accountEdt.silentSetText(card.getID());
        }

        internalTransferImageView = view.findViewById(R.id.img_internal_transfer);
        Global.tintImageView(internalTransferImageView);

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_acc_to_card_transfer));

        return view;
    }

    @Override
    public void launchService(View view, Object... obj) {
        // Each later check runs only while cancel is still false, so validation stops at the first
        // failing field.
        boolean cancel = false;

        if (!InputValidator.validateNonZeroAmount(accountEdt) ||
                !InputValidator.validateNonZeroAmount(cardDestinationEdt)){
            cancel = true;
        }

        if (!cancel)
            if (!InputValidator.validateMaxLength(cardDestinationEdt, 19))
                cancel = true;

        if (!cancel)
            if (!InputValidator.validateNonZeroAmount(domainEdt))
                cancel = true;

        // The amount text is computed on every call, but it is parsed only after all checks have
        // passed.
        String amount = AppUtils.filterDigits(domainEdt.getText().toString());

        if (!cancel) {
            final AccountToCardInquiryRequestModel requestModel = new AccountToCardInquiryRequestModel(getContext());
            // Both numbers go through Global.normalizeDigits before they are put on the request.
            requestModel.setSourceAccount(Global.normalizeDigits(accountEdt.getText().toString()));
            requestModel.setDestinationCard(Global.normalizeDigits(cardDestinationEdt.getText().toString()));
            requestModel.setAmount(Long.parseLong(amount));

            AccountInfoLoader loader = new AccountInfoLoader<>(getContext(), requestModel);
            loader.setCallback(new ResponseCallback<AccountToCardInquiryResponseModel>() {
                @Override
                public boolean onError(Long uniqueId, String message, int responseCode, AccountToCardInquiryResponseModel incomingItm) {
                    // A server error only shows an alert with the message. No hand-off to
                    // requestAction happens.
                    AppUtils.createAlertDialog(getContext(), getString(R.string.err_msg), message, 1, 0, 10).show();
                    return false;
                }

                @Override
                public void setResult(AccountToCardInquiryResponseModel accountInfoResponseModel) {
                    // setResult closes the loading indicator that was opened just before
                    // loader.execute().
                    dismissLoading();
                }

                @Override
                public void onSuccess(Long uniId, AccountToCardInquiryResponseModel accountInfoResponseModel, String plainBody) {
                    // requestModel is final so this callback can read the values that were sent,
                    // along with the response.
                    sendTransferInquiry(requestModel, accountInfoResponseModel);
                }
            });

            // If hiding the keyboard, showing the loader or starting the request throws, the
            // loader is dismissed and no message is shown.
            try {
                AppUtils.hideCurrentKeyboard(getActivity());
                showLoading(getString(R.string.fetching_data_please_wait));
                loader.execute();
            } catch (Exception e) {
                dismissLoading();
            }
        }
    }

    /**
     * Sends the request values and the inquiry response to requestAction under code 655, in a
     * fixed order. The id and description are read from their fields at this moment, not when the
     * inquiry began. Any exception is dropped and nothing is shown.
     */
    public void sendTransferInquiry(AccountToCardInquiryRequestModel requestModel, AccountToCardInquiryResponseModel responseModel){
        try {
            requestAction(
                    655,
                    requestModel.getSourceAccount(),
                    requestModel.getDestinationCard(),
                    String.valueOf(requestModel.getAmount()),

                    // response
                    responseModel.getAccHolderName(),
                    responseModel.getTraceNumber(),
                    responseModel.getDualData(),
                    idEdt.getText().toString().trim(),
                    descEdt.getText().toString().trim(),
                    responseModel.getIsStrongAuthNeeded()
            );
        } catch (Exception e) {}
    }

    /**
     * Opens a dialog asking for a mobile number. An entry passes only if it is non-zero, exactly
     * 11 characters long and a valid mobile number. Only then does getDefaultDataByMobile fill
     * cardDestinationEdt with the CARD source id and the dialog close. A failing entry keeps the
     * dialog open. Cancel also calls confirm() to close it.
     */
    public final void showContactPicker(){
        InputDialogListener listener = new InputDialogListener() {
            @Override
            public void onConfirm(Dialog dialog, String inputText, EditText callBackEditText) {
                boolean isValid = true;
                if (isValid && !InputValidator.validateNonZeroValue(callBackEditText)) {
                    isValid = false;
                }

                if (isValid && !InputValidator.validateExactLength(callBackEditText, 11)) {
                    isValid = false;
                }

                if (isValid && !InputValidator.validateMobileNumber(callBackEditText)) {
                    isValid = false;
                }

                if (isValid) {
                    getDefaultDataByMobile(SourceType.CARD.getId(), callBackEditText.getText().toString(), cardDestinationEdt);
                    ((InputDialog) dialog).confirm();
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                ((InputDialog) dialog).confirm();
            }
        };
        InputDialog inputDialog = new InputDialog(getActivity(), getString(R.string.mobile_number),
                listener, FontManager2.loadTypefaces(getActivity()));
        inputDialog.setContentText(getString(R.string.please_enter_mobile_number));
        inputDialog.show();
        // Looked up after show(), since the dialog's content is created on its first show. These
        // references feed onActivityResult and the permission-denied branch.
        mobileNumberEdt = inputDialog.findViewById(R.id.edt_input);
        contactImageView = inputDialog.findViewById(R.id.btn_contact);
        contactImageView.setVisibility(View.VISIBLE);
    }

    /**
     * If request 13488 is granted, the picker opens. An empty or denied result still opens the
     * dialog, but hides the contact button, so the number must be typed. A grant for any other
     * request code does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 13488:
                    showContactPicker();
                    break;
            }
        } else {
            showContactPicker();
            contactImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a GET_MOBILE_NUMBER result with RESULT_OK is handled. The phone number read from
        // the returned URI goes into the dialog's input field.
        if (requestCode == EnumActivityRequestCode.GET_MOBILE_NUMBER.getValue()) {
            if (resultCode == Activity.RESULT_OK) {
                String number = AppUtils.readContactPhone(data.getData());
                mobileNumberEdt.setText(number);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_get_data_by_mobile:
                // When READ_CONTACTS is already granted, the picker opens at once. Otherwise the
                // permission is requested, and onRequestPermissionsResult opens the picker.
                if (PermissionUtils.hasPermission(Manifest.permission.READ_CONTACTS)) {
                    showContactPicker();
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 13488);
                }
                break;
            case R.id.btn_inquiry_card_transfer:
                this.launchService(null);
                break;
        }
    }
}
