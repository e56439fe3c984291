/*
 * Collects payment credentials and submits every bill in the static PaySelnoRelFragment.billList,
 * starting from the last index and working down to the first. onCreateView sets the card or
 * account layout and builds the list adapter, then updateSourceMode fills in the default source
 * and hints. launchService validates the inputs, puts the PIN or code into one MpcRequest and
 * hands it to payNextBill. payNextBill reuses that request for each bill and moves on only from
 * the sender's callbacks, through onPaySuccess or handlePayError, until the index reaches -1.
 * Per-bill fields such as billId and serviceDescription are written by payNextBill and read by
 * onPaySuccess, so the bills have to be sent one after another.
 */
package app.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.BillInfo;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;
import com.cyvirel.apmb.app.ui.activity.financial.payment.MobileBillActivity;
import com.cyvirel.apmb.app.ui.activity.financial.payment.PayBillActivity;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.input.AppUtils;
import app.input.CardNumberFormatWatcher;
import app.input.FontManager2;
import app.input.FourDigitFocusWatcher;
import app.input.InputValidator;
import app.input.TwoDigitFocusWatcher;

import app.db.dao.TransactionDao;

import app.sotp.SotpFragment;

import app.sms.ConsentCodeListener;
import app.sms.SmsCodeListener;

import app.cardtype.ProductType;

import quabevio.BillSelectionAdapter;
import quabevio.BillSubmitAdapter;

import app.ui.ext.SmsFragmentKt;

import app.ui.base.BaseActivity;

/**
 * Pays the bills in PaySelnoRelFragment.billList one request at a time, either by card (PIN2,
 * and CVV2 and expiry when Shetab7 is on) or by account (code plus a SOTP value). The mode is
 * fixed by the first bill's pay mode.
 */
public class PayBillSubmitFragment extends SotpFragment implements  View.OnClickListener, SmsCodeListener, SotpFragment.DataListener, ConsentCodeListener
{
    /**
     * Set in onCreateView to a BillSelectionAdapter when the host is not PayBillActivity,
     * otherwise to a BillSubmitAdapter. Because it is a field, a later onCreateView on the same
     * instance keeps the adapter it already has. payNextBill refreshes it once all bills are done.
     */
    public RecyclerView.Adapter billAdapter;
    public final String helpName = "PayBillSubmitFragment";
    /**
     * isAccountMode follows payMode and chooses between the code and PIN2 inputs and between the
     * two receivers. isPayBillMode is false only when the host activity is not PayBillActivity.
     */
    public boolean isAccountMode = false,isPayBillMode = true;
    public CustomEditText sourceCardEdit, cvv2Edit, expireMonthEdit, expireYearEdit,pin2Edit,codeEdit;
    public CardNumberFormatWatcher sourceCardWatcher;
    public Button paySubmitButton,addBillButton, accountSegmentButton, cardSegmentButton;
    /**
     * Copied from the current bill in payNextBill and read again in onPaySuccess. sotpCode starts
     * empty and is set only by onDataReceived.
     */
    public String billId, payId, otherData, dualData,billType,billAmount,sotpCode="",mobileNumber,phoneNumber;
    public CustomButton dynamicPassButton, codeRequestButton;
    public FloatLabeledEditText pin2Label, cardAccountLabel;
    public ImageView bankLogoImage;
    public LinearLayout cardDataContainer, accountPinContainer;
    /**
     * Started as a new list on each submit; onPaySuccess adds one entry per bill, and the whole
     * list is passed to ReportsActivity.
     */
    public List<ServiceDescription> serviceDescriptions;
    public TransactionDao paymentService;
    /**
     * Description built for the bill being sent; onPaySuccess copies it together with the
     * response.
     */
    public ServiceDescription serviceDescription;
    /**
     * Pay mode of the first bill. Global.warningStatus means card and Global.errorStatus means
     * account.
     */
    public int payMode;
    /**
     * Source card or account taken from the arguments under PayBillActivity.sourceKey. When
     * present, it replaces the default source after updateSourceMode has run.
     */
    public SecureAccountCard lorsaVio;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of request code 200 goes to the field that matches the mode: codeEdit for account
        // payments, pin2Edit for card payments.
        if(requestCode  == 200)
        {
            if (isAccountMode)
            {
                codeEdit.setText(SmsFragmentKt.extractOtpCode(PayBillSubmitFragment.this, data));
            }
            else
            {
                pin2Edit.setText(SmsFragmentKt.decodeSmsBody(PayBillSubmitFragment.this, data));
            }

        }

    }

    @Override
    public void onCodeReceived(String otp) {
        codeEdit.setText(otp);
    }

    @Override
    public void onDataReceived(Object... data) {

        // The first value is kept as the SOTP code that launchService checks and that payNextBill
        // sends at index 4 of the account parameters. It also enables the submit button that
        // updateSourceMode disabled in account mode.
        sotpCode = data[0].toString();
        paySubmitButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // The first bill supplies the amount, type and id for the dynamic-password and code
        // requests.
        BillInfo billInfo = PaySelnoRelFragment.billList
                .get(0);

        switch (v.getId()) {
            case R.id.btn_pay_bill_submit:
                this.launchService(null);
                break;
            case R.id.btn_dynamic_pass:

                String accountNumber = Global.normalizeDigits(sourceCardEdit.getText().toString());
                // The extra string joins the card op code with the bill type, so a type "2" gives
                // "5651;2;".
                super.launchService(dynamicPassButton,
                        accountNumber,
                        "",
                        billInfo.getBillAmount(),
                        String.valueOf(5651) +
                                ";" + billInfo.getBillType() + ";");
                break;
            case R.id.btn_add_bill:
                // The current payMode is passed along with the add-bill action.
                super.requestAction(850, "", "", "", "", "", "", payMode, "");
                break;
            case R.id.button_code_request:
                // Strips everything but digits, so "12,500" becomes "12500". That value is used
                // both as the amount and inside the extra string.
                String amount = billInfo.getBillAmount().replaceAll("[^0-9]", "");
                super.launchService(
                        codeRequestButton,
                        5210,
                        sourceCardEdit.getText().toString(),
                        "",
                        amount,
                        String.valueOf(5551) +
                                ";" + sourceCardEdit.getText().toString() +
                                ";" + billInfo.getBillId() +
                                ";" + amount + ";", billInfo.getBillType());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Resets the PIN field and bank logo, then sets up the source field for the current mode. In
     * account mode the submit button stays disabled until onDataReceived supplies a SOTP value.
     * The dynamic-password button is hidden there as well.
     */
    public final void updateSourceMode() {
        pin2Edit.setText("");
        bankLogoImage.setImageDrawable(null);
        if(isAccountMode)
        {
            paySubmitButton.setEnabled(false);
            sourceCardEdit.setText("");
            // The card watcher is removed before the default account is written, so it does not
            // react to account text.
            sourceCardEdit.removeTextChangedListener(sourceCardWatcher);
            accountSegmentButton.setSelected(true);
            cardSegmentButton.setSelected(false);
            sourceCardEdit.setText(AppSettings.getDefaultSrcAcnt());
            sourceCardEdit.setHint(R.string.select_account);
            cardAccountLabel.setHint(getString(R.string.select_account));
            pin2Label.setHint(getString(R.string.account_password));
            pin2Edit.setHint(getString(R.string.account_password));

            dynamicPassButton.setVisibility(View.GONE);
            requestSuggestion(sourceCardEdit, null, ProductType.ACCOUNT.getId(), true);
        }
        else
        {
            // The watcher is added before the default card is written, so it handles that text as
            // well.
            sourceCardEdit.addTextChangedListener(sourceCardWatcher);
            sourceCardEdit.setText(AppSettings.getDefaultSrcCard());
            accountSegmentButton.setSelected(false);
            cardSegmentButton.setSelected(true);
            sourceCardEdit.setHint(R.string.select_card);
            cardAccountLabel.setHint(getString(R.string.select_card));
            pin2Label.setHint(getString(R.string.card_pin2));
            pin2Edit.setHint(getString(R.string.card_pin2));
            requestSuggestion(sourceCardEdit, null, ProductType.CARD.getId(), true);
        }
    }

    @Override
    public void launchService(View v, Object... extraData)
    {
        // With no bills, shows an alert and sends nothing.
        if(PaySelnoRelFragment.billList.size() == 0)
        {
            AppUtils.createAlertDialog(getActivity(),
                    getString(R.string.dialog_title_global_error),
                    getString(R.string.there_is_no_bill_to_pay),
                    1,
                    0,
                    10);
            return;
        }

        // Account mode needs a SOTP value, a source and a code of valid length. Card mode needs a
        // source and PIN2, plus CVV2 of 3 to 4 digits and a month of 1 to 12 when isShetab7 is on.
        // Because ?: binds more loosely than &&, the CVV2 and expiry checks belong only to the
        // card branch.
        boolean canContinue = (!isAccountMode || isDataSOTPExist(sotpCode))
                && InputValidator.validateNonZeroAmount(sourceCardEdit)
                && ((isAccountMode)
                    ? InputValidator.validateBoundedLength(codeEdit)
                    :InputValidator.validateNonEmptyMin5(pin2Edit)
                && (!AppSettings.isShetab7()
                || (InputValidator.validateNonZeroValue(cvv2Edit)
                        && InputValidator.validateMaxLength(cvv2Edit, 4)
                        && InputValidator.validateMinLength(cvv2Edit, 3)
                        && InputValidator.validateNonZeroAmount(expireMonthEdit)
                        && InputValidator.validateMaxLength(expireMonthEdit, 2)
                        && InputValidator.validateMaxValue(expireMonthEdit, 12)
                        && InputValidator.validateMaxLength(expireYearEdit, 2)
                   )
                ));


        if (canContinue) {
            MpcRequest mpcRequest = new MpcRequest();
            mpcRequest.setSourceAccountCardNumber(Global.normalizeDigits(
                    sourceCardEdit.getText().toString()));
            // The secret is read from PIN2 when payMode is card and from the code field otherwise.
            // The field is cleared as soon as it is copied. The same request, with this PIN, is
            // reused for every bill.
            if(payMode == Global.warningStatus)
            {
                mpcRequest.setPin(pin2Edit.getText().toString());
                pin2Edit.setText("");
            }
            else
            {
                mpcRequest.setPin(codeEdit.getText().toString());
                codeEdit.setText("");
            }

            serviceDescriptions = new ArrayList<>();
            // Starts at the last index. Each callback moves down by one until -1 ends the run.
            payNextBill(PaySelnoRelFragment.billList, PaySelnoRelFragment.billList.size() - 1, mpcRequest);
        }
    }

    public final void payNextBill(final List<BillInfo> billInfoList, final int index, final MpcRequest mpcRequest)
    {
        // All bills were sent: refresh the list and show the report if none has a failure status
        if(index == -1)
        {
            billAdapter.notifyDataSetChanged();
            // Stays true only when no bill has a status code above zero.
            boolean anyFailed = true;
            for(BillInfo billInfo : billInfoList)
            {
                if(billInfo.getPayResultStatusCode() > 0){
                    anyFailed = false;
                    break;
                }
            }
            if(anyFailed){
                Intent intent = new Intent(getCallback(), ReportsActivity.class);
                // The report screen replaces this activity. Otherwise the user stays here with the
                // refreshed list.
                intent.putExtra("lst_desc", (Serializable) serviceDescriptions);
                getCallback().startActivity(intent);
                getCallback().finish();
            }
            return;
        }

        final BillInfo billInfo = billInfoList.get(index);
        billId = billInfo.getBillId();
        payId = billInfo.getPayId();
        otherData = billInfo.getOtherData();
        dualData = billInfo.getDualData();
        billType = billInfo.getBillType();
        billAmount = billInfo.getBillAmount();
        mobileNumber = billInfo.getMobileNumber();
        phoneNumber = billInfo.getPhoneNumber();

        // Amount and op code are set again for each bill on the shared request.
        mpcRequest.setAmount(Long.parseLong(AppUtils.filterDigits(billAmount)));
        serviceDescription = ServiceDescription.init(getActivity(), mpcRequest);
        serviceDescription.amount = billAmount;
        serviceDescription.others.put("bill_id", billId);
        serviceDescription.others.put("bill_payment", payId);
        mpcRequest.bindServiceDescription(serviceDescription);
        MpcRequestSender sender;
        if(isAccountMode)
        {
            // Account parameters: bill id, pay id, other data, an empty slot and the SOTP code,
            // sent with op code 5551.
            String[] pString = new String[5];
            pString[0] = billId;
            pString[1] = payId;
            pString[2] = otherData;
            pString[3] = "";
            pString[4] = sotpCode;
            mpcRequest.setOpCode(5551);
            sender = new MpcRequestSender(getActivity(), mpcRequest, pString);
        }
        else
        {
            // Expiry is the year text followed by the month text.
            String expDate = expireYearEdit.getText().toString() + expireMonthEdit.getText().toString();
            // Card parameters add CVV2, the expiry and dualData after the same first four slots,
            // sent with op code 5651.
            String[] pString = new String[7];
            pString[0] = billId;
            pString[1] = payId;
            pString[2] = otherData;
            pString[3] = "";
            pString[4] = cvv2Edit.getText().toString();
            pString[5] = expDate;
            pString[6] = dualData;

            mpcRequest.setOpCode(5651);
            sender = new MpcRequestSender(getActivity(), mpcRequest, pString);
        }
        try
        {
            // Each callback moves on to the next bill. onError records the response status and
            // goes through onPaySuccess, onRetryable records the message and goes through
            // handlePayError, and onResponse only dismisses the loading view.
            sender.setCallback(new MpcListener()
            {
                @Override
                public void onError(Long billId, MpcResponse mpcResponse, String message)
                {
                    billInfo.setPayResultStatusCode(mpcResponse.getStatus());
                    onPaySuccess(billId, mpcResponse, index, mpcRequest);
                }

                @Override
                public void onResponse(MpcResponse mpcResponse)
                {
                    onPayFinished();
                }

                @Override
                public boolean onRetryable(Long aLong, String message,
                                           int statusCode, MpcResponse mpcResponse)
                {
                    billInfo.setPayResultMessage(message);
                    billInfo.setPayResultStatusCode(statusCode);
                    billInfoList.get(index).setPayResultMessage(message);
                    return handlePayError(mpcResponse, index, mpcRequest);
                }
            });

            AppUtils.hideCurrentKeyboard(getActivity());
            // With three bills, index 2, 1 and 0 show "1", "2" and "3" of "3", because X is the
            // size minus the index.
            if(billInfoList.size() == 1)
            {
                showLoading(getString(R.string.fetching_data_please_wait));
            }
            else
            {
                showLoading(getString(R.string.bill_paying_x_of_y_waiting)
                        .replace("parameterX", "" + (billInfoList.size() - index))
                        .replace("parameterY", "" + billInfoList.size()));
            }
            sender.send();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Returns true when it has already moved to the next bill. In card mode with a single bill,
     * the list is cleared and the screen is left. After that the size is 0, so the method falls
     * through to the else branch and returns false.
     */
    public boolean handlePayError(MpcResponse mpcResponse, int index, MpcRequest mpcRequest)
    {
        if(!isAccountMode && PaySelnoRelFragment.billList.size() == 1)
        {
            PaySelnoRelFragment.billList.clear();
            getCallback().onBackPressed();
        }

        // With more bills left, the failed one keeps the message set by onRetryable and the run
        // carries on.
        if (PaySelnoRelFragment.billList.size() > 1)
        {
            payNextBill(PaySelnoRelFragment.billList, index - 1, mpcRequest);
            return true;
        }
        else
        {
            try
            {
                // Clear the entered password for this account status
                if (mpcResponse != null
                        && isAccountMode
                        && mpcResponse.getStatus() == 1001401)
                {
                    pin2Edit.setText(null);
                }
            }
            catch (Exception ex){}
            return false;
        }
    }

    public void onPayFinished()
    {
        dismissLoading();
    }
    public void onPaySuccess(Long aLong, MpcResponse mpcResponse, int index, MpcRequest
            mpcRequest)
    {
        // Builds the stored description from the pending one and the server response.
        ServiceDescription sd = ServiceDescription.initByInstance(serviceDescription, mpcResponse);

        // A mobile number comes first, then a phone number, both saved as MOBILE; otherwise the
        // bill id is saved as a BILL entry.
        if (mobileNumber != null && !mobileNumber.isEmpty())
            sd.frequentlyUsed = new FrequentlyUsed(ProductType.MOBILE.getId(), mobileNumber, billType);
        else if (phoneNumber != null && !phoneNumber.isEmpty())
            sd.frequentlyUsed = new FrequentlyUsed(ProductType.MOBILE.getId(), phoneNumber, billType);
        else
            sd.frequentlyUsed = new FrequentlyUsed(ProductType.BILL.getId(), billId, billType);

        sd.others.put("bil_logo",billType);
        // The boolean passed to formatDateTime is true only when the language is "fa".
        if(AppSettings.getLanguage().equals("fa"))
            sd.date = AppUtils.formatDateTime(new Date(mpcResponse.getServetFlatTime()),true);
        else
            sd.date = AppUtils.formatDateTime(new Date(mpcResponse.getServetFlatTime()),false);
        // The transaction is updated under the id from the callback, with status 0 and the server
        // time.
        paymentService.updateStatus(aLong, 0, mpcResponse.getServetFlatTime(), sd);
        serviceDescriptions.add(sd);
        // Moves on to the next lower index, which ends the run once it reaches -1.
        payNextBill(PaySelnoRelFragment.billList, index - 1, mpcRequest);
    }

    @Override
    public void messageReceived(String messageText) {
        pin2Edit.setText(messageText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        setHelpResName(helpName);
        paymentService = new TransactionDao();
        View rootView = inflater.inflate(R.layout.fragment_pay_bill_submit, container, false);
        addBillButton = (Button) rootView.findViewById(R.id.btn_add_bill);

        // Arguments may carry a preselected source and, for hosts other than PayBillActivity, the
        // bill list itself.
        if(getArguments() != null)
        {
            Serializable se = getArguments().getSerializable(PayBillActivity.sourceKey);
            if(se != null && se instanceof  SecureAccountCard){
                lorsaVio = (SecureAccountCard) se;
            }

            if(!MyApplication.getCurrentActivity().getClass().getSimpleName().equals(PayBillActivity.class.getSimpleName()))
            {
                addBillButton.setVisibility(View.GONE);
                isPayBillMode = false;
                // Replaces the shared static list, so everything below, including payMode, reads
                // these bills.
                PaySelnoRelFragment.billList = (List<BillInfo>) getArguments().getSerializable(MobileBillActivity.billsKey);
                setHelpResName(null);

                billAdapter = new BillSelectionAdapter(PaySelnoRelFragment.billList);
            }
        }

        if(billAdapter == null)
            billAdapter = new BillSubmitAdapter(PaySelnoRelFragment.billList, isPayBillMode);
        // The RecyclerView is gets the adapter and a vertical linear layout manager.
        RecyclerView billRecycler = (RecyclerView) rootView.findViewById(R.id.card_view);

        billRecycler.setAdapter(billAdapter);
        billRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        dynamicPassButton = (CustomButton) rootView.findViewById(R.id.btn_dynamic_pass);
        dynamicPassButton.setOnClickListener(this);

        paySubmitButton = (Button) rootView.findViewById(R.id.btn_pay_bill_submit);

        paySubmitButton.setOnClickListener(this);

        cvv2Edit = (CustomEditText) rootView.findViewById(R.id.edt_cvv2);
        cardAccountLabel = (FloatLabeledEditText) rootView.findViewById(R.id.lbl_card_account);
        expireMonthEdit = (CustomEditText) rootView.findViewById(R.id.edt_expire_month);
        expireYearEdit = (CustomEditText) rootView.findViewById(R.id.edt_expire_year);
        CustomTextView txtExpireDateCardTransferSubmit = (CustomTextView) rootView.findViewById(R.id.txt_expire_date_card_transfer_submit);
        // Month and year fields each get a TwoDigitFocusWatcher over both fields, and CVV2 gets a
        // FourDigitFocusWatcher over all three.
        TwoDigitFocusWatcher expireMonthWatcher = new TwoDigitFocusWatcher(expireMonthEdit, expireYearEdit);
        expireMonthEdit.addTextChangedListener(expireMonthWatcher);
        TwoDigitFocusWatcher expireYearWatcher = new TwoDigitFocusWatcher(expireMonthEdit, expireYearEdit);
        expireYearEdit.addTextChangedListener(expireYearWatcher);
        FourDigitFocusWatcher cvv2Watcher = new FourDigitFocusWatcher(expireYearEdit, expireMonthEdit, cvv2Edit);
        cvv2Edit.addTextChangedListener(cvv2Watcher);

        // These fields are hidden whenever launchService would not check them.
        if (!AppSettings.isShetab7())
        {
            cvv2Edit.setVisibility(View.GONE);
            rootView.findViewById(R.id.lyt_exp_date).setVisibility(View.GONE);
        }
        cardDataContainer = (LinearLayout) rootView.findViewById(R.id.container_card_data);
        accountPinContainer  = (LinearLayout) rootView.findViewById(R.id.container_account_pin);

        codeRequestButton = (CustomButton) rootView.findViewById(R.id.button_code_request);
        codeRequestButton.setOnClickListener(this);

        // The segment buttons and tab container are hidden, so the mode comes only from payMode.
        accountSegmentButton = (Button) rootView.findViewById(R.id.segment_account_bill_submit);
        accountSegmentButton.setVisibility(View.GONE);
        cardSegmentButton = (Button) rootView.findViewById(R.id.segment_card_bill_submit);
        cardSegmentButton.setVisibility(View.GONE);
        rootView.findViewById(R.id.tab_container).setVisibility(View.GONE);

        // Must run after billList may have been replaced above, and needs at least one bill in the
        // list.
        payMode = PaySelnoRelFragment.billList.get(0).getPayMode();
        pin2Label = (FloatLabeledEditText) rootView.findViewById(R.id.lbl_pin2);
        pin2Edit = (CustomEditText) rootView.findViewById(R.id.edt_pin2);
        codeEdit = (CustomEditText)  rootView.findViewById(R.id.edt_code);
        if(payMode == Global.warningStatus)//card
        {
            isAccountMode = false;
            cardDataContainer.setVisibility(View.VISIBLE);
            accountPinContainer.setVisibility(View.GONE);

        }

        else if(payMode == Global.errorStatus)//account
        {
            isAccountMode = true;
            cardDataContainer.setVisibility(View.GONE);
            accountPinContainer.setVisibility(View.VISIBLE);

            // Only account mode registers for SOTP data, which is what enables submitting.
            setOnDataListener(this);
        }

        bankLogoImage = (ImageView) rootView.findViewById(R.id.img_bank_logo_card_source);
        sourceCardEdit = (CustomEditText) rootView.findViewById(R.id.edt_source_card);
        // Built before updateSourceMode, which adds or removes this watcher.
        sourceCardWatcher = new CardNumberFormatWatcher(sourceCardEdit, bankLogoImage);
        sourceCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Card payments using the SMS method hide the add-bill button; otherwise the button gets
        // the default typeface and this click handler.
        if (this.payMode == Global.warningStatus && AppSettings.isSmsMethod())
        {
            addBillButton.setVisibility(View.GONE);
        }
        else
        {
            FontManager2.applyDefaultTypeface(addBillButton);
            addBillButton.setOnClickListener(this);
        }

        updateSourceMode();

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_pay_bill));
        // Runs after updateSourceMode so the preselected source overrides the default one.
        if (lorsaVio != null)
        {
            sourceCardEdit.silentSetText(lorsaVio.getID());
        }

        billAdapter.notifyDataSetChanged();

        return rootView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // One receiver is registered per mode; onStop unregisters the same one.
        if (isAccountMode)
            sotpCodeSmsReceiver.setListener(this).register(requireActivity());
        else
            cardPinSmsReceiver.setListener(this).register(requireActivity());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(isAccountMode)
            dynamicPassButton.setVisibility(View.GONE);

        // updateSourceMode selects one of the two buttons in each branch, so after it has run this
        // clears CVV2 and expiry on every resume.
        if(cardSegmentButton.isSelected() || accountSegmentButton.isSelected())
            AppUtils.clearTexts(cvv2Edit, expireMonthEdit, expireYearEdit);

        // Adding stops at five bills.
        if(PaySelnoRelFragment.billList.size() >= 5)
            addBillButton.setVisibility(View.GONE);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        try
        {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is ignored here.
            if (isAccountMode)
                requireActivity().unregisterReceiver(sotpCodeSmsReceiver);
            else
                requireActivity().unregisterReceiver(cardPinSmsReceiver);
        }
        catch (Exception ignored)
        {

        }
    }
}
