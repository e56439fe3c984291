/*
 * Shows a transfer's details from fragment arguments and submits the account-to-card transfer.
 * When STRONG_PASSWORD is set, the user requests a one-time code first. onDataReceived then stores
 * the returned hash key and re-enables submit. The code reaches codeField by SMS through
 * onCodeReceived or through an activity result with request code 200. Submit sends every stored
 * field in an AccountToCardTransferRequestModel. On success, reportTransfer opens ReportsActivity
 * with one summary item and finishes the host. The SMS receiver is registered in onCreateView and
 * unregistered in onStop.
 */
package app.internaltransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.cache.payment.AccountInfoLoader;
import app.cache.payment.ResponseCallback;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.abpService.accountToCard.AccountToCardTransferRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.accountToCard.AccountToCardTransferResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.strongPass.StrongPassRequestModel;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import java.sql.SQLException;
import java.util.ArrayList;

import app.cardtype.ProductType;
import app.db.dao.TransactionDao;
import app.input.AppUtils;
import app.input.FontManager2;
import app.sms.ConsentCodeListener;
import app.sotp.SotpFragment;
import app.ui.base.BaseActivity;
import app.ui.ext.SmsFragmentKt;

public class AccountToCardSubmitFragment extends SotpFragment implements View.OnClickListener,
        SotpFragment.DataListener , ConsentCodeListener {

    /**
     * All but description start as empty strings in the constructor. onCreateView overwrites each
     * of them except hashKey from the arguments.
     */
    public String destinationCard, destinationOwner, paymentCode, sourceAccount, amountText,
            description, hashKey, dualData;

    public KeyValueView fromView, toView, nameView, amountView, idView, descriptionView;
    public CustomEditText codeField;
    public ViewGroup pinLayout;
    public ImageView internalTransferIcon;
    public CustomButton submitButton, codeRequestButton;

    /**
     * Starts true, and onCreateView replaces it with the STRONG_PASSWORD argument. When false, the
     * code entry layout is hidden and hashKey stays empty.
     */
    public boolean strongPasswordRequired;
    /**
     * Static, so every instance of this class shares one DAO, and each onCreateView replaces it.
     */
    public static TransactionDao transactionDao;

    public AccountToCardSubmitFragment() {
        destinationCard = "";
        destinationOwner = "";
        hashKey = "";
        dualData = "";
        sourceAccount="";
        amountText="";
        paymentCode="";
        strongPasswordRequired = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.transactionDao = new TransactionDao();
        // Reads every value from the arguments, so the fragment cannot be created without them.
        // The owner name is trimmed and its runs of spaces collapsed, so "  Ali   Reza " becomes
        // "Ali Reza".
        sourceAccount = getArguments().getString("src_acnt");
        destinationCard = getArguments().getString("dest_acnt");
        destinationOwner = getArguments().getString("dest_owner").trim().replaceAll(" +"," ");
        paymentCode = getArguments().getString("id");
        description = getArguments().getString("description");
        amountText = getArguments().getString("src_amount");
        dualData = getArguments().getString("dual_data");
        strongPasswordRequired = getArguments().getBoolean("STRONG_PASSWORD");

        View view = inflater.inflate(R.layout.fragment_acc_to_card_transfer_submit, container, false);

        fromView = view.findViewById(R.id.from);
        toView = view.findViewById(R.id.to);
        nameView = view.findViewById(R.id.name);
        amountView = view.findViewById(R.id.amount);
        idView = view.findViewById(R.id.id);
        descriptionView = view.findViewById(R.id.description);
        codeField = view.findViewById(R.id.edt_code);
        pinLayout = view.findViewById(R.id.lyt_pin);

        fromView.setKey(getString(R.string.from_account));
        fromView.setValue(sourceAccount);

        toView.setKey(getString(R.string.to_card));
        toView.setValue(Global.formatCardNumber(destinationCard));

        nameView.setValue(destinationOwner);
        idView.setValue(paymentCode);

        amountView.setValue(Global.formatAmount(amountText) + " " + getString(R.string.rial));

        descriptionView.setValue(description);
        // An empty payment code or description hides its row instead of showing a blank value.
        idView.setVisibility((paymentCode).equals("") ? View.GONE : View.VISIBLE);
        descriptionView.setVisibility((description).equals("") ? View.GONE : View.VISIBLE);

        // The code request button is wired only when a strong password is needed. Otherwise the
        // whole pin layout is hidden.
        if(strongPasswordRequired) {
            codeRequestButton = view.findViewById(R.id.button_code_request);
            codeRequestButton.setOnClickListener(this);
        } else {
            pinLayout.setVisibility(View.GONE);
        }

        submitButton = view.findViewById(R.id.btn_submit);
        FontManager2.applyDefaultTypeface(submitButton);
        submitButton.setOnClickListener(this);

        setOnDataListener(this);

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_acc_to_card_transfer));

        internalTransferIcon = view.findViewById(R.id.img_internal_transfer);
        Global.tintImageView(internalTransferIcon);
        // Registered here and unregistered in onStop. The unregister is wrapped, because Android
        // throws when the receiver is not registered.
        sotpCodeSmsReceiver.setListener(this).register(requireActivity());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            requireActivity().unregisterReceiver(sotpCodeSmsReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void launchService(View view, Object... obj) {
        try {
            // Submit is disabled here. onDataReceived, or a failure to start the request, enables it again.
            submitButton.setEnabled(false);
            AccountToCardTransferRequestModel requestModel;

            // Every non-digit is stripped before parsing, so "12,500" becomes 12500. A text with
            // no digits makes parseLong throw, which lands in the catch below.
            Long amount = Long.parseLong(amountText.replaceAll("[^0-9]",""));

            requestModel = new AccountToCardTransferRequestModel(requireContext());
            requestModel.setAmount(amount);
            requestModel.setDescription(description);
            requestModel.setDualData(dualData);
            requestModel.setPaymentcode(paymentCode);
            // hashKey comes from onDataReceived after a code request. Without one it is still the
            // constructor's empty string.
            requestModel.setHashKey(hashKey);
            requestModel.setCode(codeField.getText().toString());
            requestModel.setDestinationCard(destinationCard);
            requestModel.setSourceAccount(sourceAccount);

            AccountInfoLoader loader = new AccountInfoLoader<>(requireContext(), requestModel);
            loader.setCallback(new ResponseCallback<AccountToCardTransferResponseModel>() {
                @Override
                public boolean onError(Long uniqueId, String message, int responseCode, AccountToCardTransferResponseModel incomingItm) {
                    // An error response shows an alert with the message. reportTransfer is not
                    // called.
                    AppUtils.createAlertDialog(getContext(), getString(R.string.err_msg), message, 1, 0, 10).show();
                    return false;
                }

                @Override
                public void setResult(AccountToCardTransferResponseModel accountInfoResponseModel) {
                    dismissLoading();
                }

                @Override
                public void onSuccess(Long uniId, AccountToCardTransferResponseModel accountInfoResponseModel, String plainBody) {
                    // plainBody is passed on so reportTransfer can store it on the report item.
                    reportTransfer(accountInfoResponseModel, plainBody);
                }
            });

            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.fetching_data_please_wait));
            loader.execute();
        } catch (Exception e){
            dismissLoading();
            submitButton.setEnabled(true);
            AppUtils.createAlertDialog(getContext(), getString(R.string.err_msg), e.getMessage(), 1, 0, 10).show();
        }
    }

    /**
     * Builds one ServiceDescription from the fields and the response's trace number, with status 3
     * and the raw plainBody stored in date. It passes the item to ReportsActivity in a one-element
     * list under "lst_desc". It then finishes the host activity, so back does not return to this
     * form. A null response does nothing, and any exception is dropped.
     */
    public void reportTransfer(AccountToCardTransferResponseModel responseModel, String plainBody){
        if (responseModel != null){
            try {
                ServiceDescription item = new ServiceDescription();
                FrequentlyUsed frequentlyUsed = new FrequentlyUsed(
                        ProductType.CARD.getId(),
                        destinationCard,
                        destinationOwner
                );
                item.frequentlyUsed = frequentlyUsed;
                item.date = plainBody;
                item.status = 3;

                item.others.put("id", paymentCode);
                item.amount = amountText.replaceAll("[^0-9]","");
                item.others.put("desc", description);
                item.source = sourceAccount;
                item.destination = destinationCard;
                item.others.put("card_owner", destinationOwner);
                item.others.put("tracking_number", responseModel.getTraceNumber());

                ArrayList<ServiceDescription> lst = new ArrayList<>();
                lst.add(item);

                Intent intent = new Intent(getCallback(), ReportsActivity.class);
                intent.putExtra("lst_desc", lst);
                getCallback().startActivity(intent);
                getCallback().finish();

            } catch (Exception e){}
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                this.launchService(null);
                break;

            case R.id.button_code_request:
                try {
                    // Requests a one-time code with the digit-only amount, destination card,
                    // payment code, source account and the ACCOUNTTOCARDTRANSFER auth type. It
                    // goes through SotpFragment.launchService under code 5220, with
                    // codeRequestButton as the view. A SQLException is dropped, and then no
                    // request is sent.
                    Long amount = Long.parseLong(amountText.replaceAll("[^0-9]", ""));
                    StrongPassRequestModel strongPassRequestModel = new StrongPassRequestModel(getContext());
                    strongPassRequestModel.setInputAmount(amount);
                    strongPassRequestModel.setItem1(destinationCard);
                    strongPassRequestModel.setItem2(paymentCode);
                    strongPassRequestModel.setSourceAccount(sourceAccount);
                    strongPassRequestModel.setAuthType("ACCOUNTTOCARDTRANSFER");
                    super.launchService(
                            codeRequestButton,
                            5220,
                            strongPassRequestModel);
                } catch (SQLException ignored) {
                }
                break;
        }
    }

    /**
     * The first element is taken as the hash key for the next submit. submitButton is then
     * enabled, so the transfer can be sent with it.
     */
    @Override
    public void onDataReceived(Object... obj) {
        hashKey = obj[0].toString();
        submitButton.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 carries an SMS result. Its code is extracted and written into
        // codeField.
        if (requestCode == 200){
            codeField.setText(SmsFragmentKt.extractOtpCode(this, data));
        }
    }

    @Override
    public void onCodeReceived(String otp) {
        codeField.setText(otp);
    }
}
