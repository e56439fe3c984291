/*
 * Pays an amount into a loan in two steps. The code-request button passes 5210 with the account,
 * loan and amount to the base class, and the submit button sends the payment as opcode 5543.
 * onCreateView copies the loan data from the arguments into fields that feed the display, the
 * request and the ServiceDescription. sotpCode, set by onDataReceived, goes out as the third
 * request extra. The sender's onError callback leads to onServiceSuccess, which records the
 * transaction and opens ReportsActivity, while onResponse leads to onLaunchFailed.
 */
package app.internaltransfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.db.dao.TransactionDao;
import app.cardtype.ProductType;
import app.input.AppUtils;
import app.input.DecimalTextWatcher;
import app.input.InputValidator;
import app.input.ToastHelper;
import app.input.FontManager2;
import app.sms.ConsentCodeListener;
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
import com.cyvirel.apmb.app.ui.view.customs.CustomCheckBox;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

/**
 * Shows a loan's details and pays into it from a source account. The amount comes from the text
 * field or the debt and installment checkboxes. Submit stays disabled until a second code arrives
 * through onDataReceived.
 */
public class PayLoanSubmitFragment extends SotpFragment
        implements View.OnClickListener, SotpFragment.DataListener, ConsentCodeListener {

    public final String tag = "PayLoanSubmitFragment";
    public String loanNumber = "";
    public String sourceAccountNumber = "";
    public String installmentAmount = "";
    public String debtAmount = "";
    public String loanType = "";
    public String loanOwner = "";
    public String maxAmount = "";
    /**
     * Debt plus installment, computed in onCreateView; 0 when either value fails to parse.
     */
    public Long totalAmount;

    public CustomEditText amountEdit;

    public String pin;

    public KeyValueView forNameView;
    public KeyValueView installmentView;
    public KeyValueView debtView;
    public KeyValueView loanNumberView;
    public KeyValueView sourceAccountView;

    public CustomCheckBox debtCheckBox;
    public CustomCheckBox installmentCheckBox;

    /**
     * Built in launchService before sending and read by onServiceSuccess, so a success can only be
     * handled after this instance has submitted.
     */
    public ServiceDescription sd;

    public CustomEditText paymentIdEdit;

    public CustomButton submitButton;
    public CustomButton codeRequestButton;

    public CustomEditText codeEdit;

    /**
     * Empty until onDataReceived fills it. launchService checks it with isDataSOTPExist before any
     * field.
     */
    public String sotpCode = "";

    public CustomTextView titleText;

    /**
     * Static, so all instances share one DAO, and each onCreateView replaces it.
     */
    public static TransactionDao transactionDao;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_code_request: {
                // Keeps digits only, so 1,250,000 becomes 1250000.
                String amount = amountEdit.getText().toString().replaceAll("[^0-9]", "");

                // A blank amount or 0 shows a toast instead of requesting a code.
                if (amount.trim().isBlank() || amount.equals("0")) {
                    requireActivity().runOnUiThread(this::showInsertPriceError);
                } else {
                    // The last string joins 5543 with the same values. For example, account 123,
                    // loan 456 and amount 1250000 give 5543;123;456;1250000;.
                    super.launchService(codeRequestButton,
                            5210,
                            sourceAccountNumber,
                            loanNumber,
                            amount,
                            String.valueOf(5543) + ";" + sourceAccountNumber + ";" + loanNumber + ";" + amount + ";");
                }
                break;
            }

            case R.id.btn_submit:
                launchService(null);
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHelpResName("PayLoanSubmitFragment");

        transactionDao = new TransactionDao();

        // The arguments are required. A null bundle, or a missing loan_type or loan_owner, throws
        // NullPointerException. Runs of spaces collapse to one, so Car  Loan becomes Car Loan.
        sourceAccountNumber = this.getArguments().getString("src_acnt");
        loanNumber = this.getArguments().getString("loan_num");
        loanType = this.getArguments().getString("loan_type").trim().replaceAll(" +", " ");
        loanOwner = this.getArguments().getString("loan_owner").trim().replaceAll(" +", " ");
        installmentAmount = this.getArguments().getString("loan_installment");
        debtAmount = this.getArguments().getString("debt_amount");
        maxAmount = this.getArguments().getString("max_amount");

        View view = inflater.inflate(
                R.layout.fragment_loan_submit,
                container,
                false);

        titleText = view.findViewById(R.id.txt_title_loan_submit);
        loanNumberView = view.findViewById(R.id.loan_number_loan);
        sourceAccountView = view.findViewById(R.id.source_account_loan);
        forNameView = view.findViewById(R.id.for_name_loan);
        installmentView = view.findViewById(R.id.installment_loan);
        debtView = view.findViewById(R.id.debt_loan);

        titleText.setText(loanType);

        loanNumberView.setKey(getString(R.string.loan_number));
        loanNumberView.setValue(loanNumber);

        sourceAccountView.setKey(getString(R.string.from_account));
        sourceAccountView.setValue(sourceAccountNumber);

        forNameView.setKey(getString(R.string.for_name));
        forNameView.setValue(loanOwner);

        installmentView.setKey(getString(R.string.current_installment));
        installmentView.setValue(Global.formatAmount(installmentAmount) + " " + getString(R.string.rial));

        debtView.setKey(getString(R.string.current_debt));
        debtView.setValue(Global.formatAmount(debtAmount) + " " + getString(R.string.rial));

        // For example, debt 5000000 plus installment 1200000 gives 6200000. A null or non-numeric
        // value in either one, including one with separators, makes the total 0.
        try {
            totalAmount = Long.parseLong(debtAmount) + Long.parseLong(installmentAmount);
        } catch (Exception e) {
            totalAmount = 0L;
        }

        amountEdit = view.findViewById(R.id.edt_amount_loan_submit);
        amountEdit.addTextChangedListener(new DecimalTextWatcher(amountEdit));
        // Caps the text at 15 characters. At most 15 digits, up to 999999999999999, always fit the
        // long that launchService parses.
        amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        codeRequestButton = view.findViewById(R.id.button_code_request);
        codeRequestButton.setOnClickListener(this);

        paymentIdEdit = view.findViewById(R.id.edt_paymentId_loan_submit);

        codeEdit = view.findViewById(R.id.edt_code);

        submitButton = view.findViewById(R.id.btn_submit);
        // Enabled again only by onDataReceived or onLaunchFailed.
        submitButton.setEnabled(false);
        FontManager2.applyDefaultTypeface(submitButton);
        submitButton.setOnClickListener(this);

        // Registers this fragment so the base class delivers the validated fields to
        // onDataReceived.
        setOnDataListener(this);

        debtCheckBox = view.findViewById(R.id.customCheckBox_payLoanSubmitFragment_debtLoan);
        installmentCheckBox = view.findViewById(R.id.customCheckBox_payLoanSubmitFragment_installmentLoan);

        BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitleText(getString(R.string.title_activity_pay_loan));

        // Registered here and unregistered in onStop; the received code arrives in onCodeReceived.
        sotpCodeSmsReceiver.setListener(this).register(requireActivity());

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Android throws IllegalArgumentException if the receiver isn't registered, and the
            // catch swallows it.
            requireActivity().unregisterReceiver(sotpCodeSmsReceiver);
        } catch (Exception ex) {
        }
    }

    private void showInsertPriceError() {
        ToastHelper.show(getString(R.string.insert_payment_price), Toast.LENGTH_SHORT);
    }

    /**
     * Returns false for every response; this is the answer onRetryable gives the sender.
     */
    public boolean isResponseAccepted(MpcResponse mpcResponse) {
        return false;
    }

    /**
     * Needs sd from launchService. The result description copies it together with the response,
     * gets a frequently-used entry for the loan, and is dated with the flag set to true only when
     * the app language is fa.
     */
    public void onServiceSuccess(MpcResponse mpcResponse, Long clientTransactionId) {
        try {
            ServiceDescription _sd = ServiceDescription.initByInstance(sd, mpcResponse);
            _sd.frequentlyUsed = new FrequentlyUsed(ProductType.LOAN.getId(), loanNumber, loanType + " - " + loanOwner);
            if (AppSettings.getLanguage().equals("fa")) {
                _sd.date = AppUtils.formatDateTime(new Date(mpcResponse.getServetFlatTime()), true);
            } else {
                _sd.date = AppUtils.formatDateTime(new Date(mpcResponse.getServetFlatTime()), false);
            }
            // Stores status 0, the server time and the description for the transaction id that the
            // sender passed in.
            transactionDao.updateStatus(clientTransactionId, 0, mpcResponse.getServetFlatTime(), _sd);

            ArrayList<ServiceDescription> lstSd = new ArrayList<>();
            lstSd.add(_sd);

            // The report screen receives a one-element list under lst_desc, and then the host
            // activity is finished. Any exception, for example sd still being null, is swallowed
            // and leaves this screen open.
            Intent intent = new Intent(this.getCallback(), ReportsActivity.class);
            intent.putExtra("lst_desc", lstSd);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.getCallback().startActivity(intent);

            this.getCallback().finish();

        } catch (Exception ignored) {
        }

    }

    /**
     * Re-enables submit, which launchService disabled before sending, and hides the loading
     * indicator.
     */
    public void onLaunchFailed() {
        submitButton.setEnabled(true);
        dismissLoading();
    }

    public final void setupDebtCheckBox(){
        debtCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateAmountForDebt(buttonView, isChecked));
    }
    public final void setupInstallmentCheckBox(){
        installmentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateAmountForInstallment(buttonView, isChecked));
    }
    /**
     * Called from onViewCreated, after onCreateView has found both checkboxes.
     */
    public final void setupCheckBoxes(){
        setupDebtCheckBox();
        setupInstallmentCheckBox();
    }
    /**
     * Unchecking debt first unchecks installment. If installment was checked, its listener writes
     * the debt amount, and the setText("") that follows clears it, so the field ends empty.
     * Checking debt fills in the formatted debt, or nothing when the debt is 0. Installment stays
     * enabled only while debt is checked. debtAmount must parse as a long here.
     */
    private void updateAmountForDebt(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked){
            installmentCheckBox.setChecked(false);
            amountEdit.setText("");
        }

        if (isChecked) {
            amountEdit.setText(!Objects.equals(Long.parseLong(debtAmount), 0L) ? Global.formatAmount(debtAmount) : "");
        }
        installmentCheckBox.setEnabled(!isChecked ? false : true);

    }

    /**
     * When checked, shows the formatted total, such as 6200000 for debt 5000000 and installment
     * 1200000, or nothing when the total is 0. When unchecked, it returns to the debt amount.
     */
    private void updateAmountForInstallment(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked){
            amountEdit.setText(!Objects.equals(Long.parseLong(debtAmount), 0L) ? Global.formatAmount(debtAmount) : "");
        }
        if (isChecked) {
            amountEdit.setText(!Objects.equals(totalAmount, 0L) ? Global.formatAmount(totalAmount.toString()) : "");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupCheckBoxes();
    }

    @Override
    public void onCodeReceived(String code) {
        codeEdit.setText(code);
    }

    @Override
    public void onDataReceived(Object... validatedFields) {
        sotpCode = validatedFields[0].toString();
        submitButton.setEnabled(true);
    }

    @Override
    public void launchService(View sourceView, Object... extras) {
        // Evaluation stops at the first failed check, so isDataSOTPExist runs before any field is
        // checked. The PIN below is read whether or not validation passed.
        boolean hasErr = !(
                isDataSOTPExist(sotpCode) &&
                        InputValidator.validateNonZeroValue(codeEdit) &&
                        InputValidator.validateBoundedLength(codeEdit) &&
                        InputValidator.validateNonZeroAmount(amountEdit) &&
                        InputValidator.validateNotZero(amountEdit)
        );

        pin = codeEdit.getText().toString();

        if (!hasErr) {
            // Disabled before sending, so another tap can't resend; onLaunchFailed enables it
            // again.
            submitButton.setEnabled(false);

            // Strips the formatting so the text parses as a long.
            String amount = AppUtils.filterDigits(amountEdit.getText().toString());

            MpcRequest mpcRequest = new MpcRequest();
            mpcRequest.setSourceAccountCardNumber(sourceAccountNumber);
            mpcRequest.setAmount(Long.parseLong(amount));
            mpcRequest.setPin(pin);

            // Extras are in the order loan number, payment id as typed (possibly empty), sotpCode.
            String[] _ex = {loanNumber, paymentIdEdit.getText().toString(), sotpCode};

            // This description carries the loan details for the report, and onServiceSuccess
            // builds its result from it.
            sd = ServiceDescription.init(getActivity(), mpcRequest);

            sd.amount = amount;
            sd.others.put("loan_no", loanNumber);
            sd.others.put("loan_title", loanType);
            sd.others.put("loan_owner", loanOwner);
            sd.others.put("current_ins", Global.formatAmount(installmentAmount) + " " + getString(R.string.rial));

            mpcRequest.bindServiceDescription(sd);
            // 5543 matches the prefix of the string sent with the code request.
            mpcRequest.setOpCode(5543);

            MpcRequestSender sender = new MpcRequestSender(getActivity(), mpcRequest, _ex);

            try {
                // onError leads to onServiceSuccess and onResponse to onLaunchFailed. onRetryable
                // answers with isResponseAccepted, which is false.
                sender.setCallback(new MpcListener() {
                    public boolean onRetryable(Long clientTransactionId, String exceptionClassName, int retry, MpcResponse mpcResponse) {
                        return isResponseAccepted(mpcResponse);
                    }
                    public void onResponse(MpcResponse mpcResponse) {
                        onLaunchFailed();
                    }
                    public void onError(Long clientTransactionId, MpcResponse mpcResponse, String exceptionClassName) {
                        onServiceSuccess(mpcResponse, clientTransactionId);
                    }
                });

                AppUtils.hideCurrentKeyboard(getActivity());
                showLoading(getString(R.string.fetching_data_please_wait));
                sender.send();
            } catch (Exception ignored) { }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 200 is handled; the extracted code goes into the code field.
        if (requestCode == 200) {
            String message = SmsFragmentKt.extractOtpCode(this, data);
            codeEdit.setText(message);
        }
    }
}
