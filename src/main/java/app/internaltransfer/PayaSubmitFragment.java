/*
 * Passes a Paya or Satna transfer through confirmation and submission. newInstance packs the
 * transfer details into arguments, onCreate copies them into fields, and onCreateView fills the
 * views, picks the title and registers an SMS receiver for the one-time code. The code-request
 * button asks the parent SotpFragment to run operation 5390, and onDataReceived then stores the
 * returned hash key. The code itself arrives through the SMS receiver, onActivityResult or manual
 * entry. The transfer button captures the owner name, checks the form and submits; success saves
 * the transaction and opens the report screen, and an error opens a dialog.
 */
package app.internaltransfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cache.payment.PaymentResponseHandler;
import app.cache.payment.ServiceCallback;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.abpService.evvador.AuthenticationResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.evvador.SatnaOrPayaRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.evvador.SatnaOrPayaResponseModel;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.model.persistent.Transaction;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import app.cardtype.ProductType;
import app.cheque.ReasonModel;
import app.db.dao.TransactionDao;
import app.dialog.AlertDialogBuilder;
import app.input.AppUtils;
import app.input.FontManager2;
import app.input.InputValidator;
import app.evvador.EvvaDorCall;
import app.sms.ConsentCodeListener;
import app.sotp.SotpFragment;
import app.ui.base.BaseActivity;
import app.ui.ext.SmsFragmentKt;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Confirmation screen for a Paya or Satna transfer. It shows the source, IBAN, bank, owner, amount
 * and reason, and requests a one-time code (operation 5390). It then submits through
 * EvvaDorCall, and on success records a Transaction and opens ReportsActivity.
 */
public class PayaSubmitFragment extends SotpFragment
        implements View.OnClickListener, SotpFragment.DataListener, ConsentCodeListener {
    // --- View Fields ---
    public KeyValueView fromAccountView;
    public KeyValueView toIbanView;
    public KeyValueView destinationBankView;
    public KeyValueView amountView;
    public KeyValueView descView;
    public KeyValueView destinationOwnerView;
    public CustomEditText paymentCodeInput;
    public CustomEditText codeInput;
    public CustomEditText destinationOwnerInput;
    public CustomButton transferButton;
    public CustomButton codeRequestButton;

    // --- State Fields ---
    public ReasonModel reason;
    public AuthenticationResponseModel authResponse;

    // --- Models ---
    public final ServiceDescription serviceDescription = new ServiceDescription();
    /**
     * Static and replaced each time the view is created; recordTransaction saves through it.
     */
    public static TransactionDao transactionStore;

    // --- Business Data ---
    public String fromAccount = "";
    public String toIban = "";
    public String receiverName = "";
    public String amount = "";
    public String destinationBank = "";
    /**
     * Empty until onDataReceived sets it; isFormValid requires it when the owner name is known,
     * and launchService sends it only when non-empty.
     */
    public String hashKey = "";

    // --- Flags ---
    public boolean paymentCodeRequired = false;
    /**
     * Either "paya" or "satna"; it selects the title, the transfer tag for the code request, the
     * service given to EvvaDorCall and the report type.
     */
    public String serviceType = "paya";

    /**
     * The argument keys used here must match the ones onCreate reads.
     */
    public static PayaSubmitFragment newInstance(String fromAccount, String toIban, String amount,
                                                 ReasonModel reason, AuthenticationResponseModel authResponse,
                                                 String type) {

        Bundle args = new Bundle();
        args.putString("from_account", fromAccount);
        args.putString("to_iban", toIban);
        args.putString("amount", amount);
        args.putSerializable("reason_model", reason);
        args.putSerializable("authentication_response_model", authResponse);
        args.putString("satna_or_paya", type);

        PayaSubmitFragment fragment = new PayaSubmitFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each argument replaces its default only when present, so a missing key leaves the field
        // at "" or its initial value.
        if (getArguments() != null) {
            if (getArguments().getString("from_account") != null)
                fromAccount = getArguments().getString("from_account");
            if (getArguments().getString("to_iban") != null)
                toIban = getArguments().getString("to_iban");
            if (getArguments().getString("amount") != null)
                amount = getArguments().getString("amount");
            if (getArguments().getSerializable("reason_model") != null)
                reason = (ReasonModel) getArguments().getSerializable("reason_model");

            if (getArguments().getSerializable("authentication_response_model") != null) {
                authResponse = (AuthenticationResponseModel) getArguments().getSerializable("authentication_response_model");
                receiverName = authResponse.getAccHolderName();
                destinationBank = authResponse.getDestinationBank();
                // The bank set here is later replaced in onCreateView by a lookup from the IBAN.
                paymentCodeRequired = authResponse.getRequiredPaymentCode();
            }

            if (getArguments().getString("satna_or_paya") != null)
                serviceType = getArguments().getString("satna_or_paya");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        transactionStore = new TransactionDao();
        View view = inflater.inflate(R.layout.fragment_paya_submit, container, false);

        fromAccountView = (KeyValueView) view.findViewById(R.id.from_account_paya_submit);
        toIbanView = (KeyValueView) view.findViewById(R.id.to_iban_paya_submit);
        destinationBankView = (KeyValueView) view.findViewById(R.id.destination_bank_name_paya_submit);
        destinationOwnerView = (KeyValueView) view.findViewById(R.id.destination_owner_name_paya_submit);


        amountView = (KeyValueView) view.findViewById(R.id.amount_paya_submit);
        paymentCodeInput = view.findViewById(R.id.edt_id);
        // Only the hint changes here; isFormValid is what enforces the field when
        // paymentCodeRequired is true.
        if (paymentCodeRequired) {
            paymentCodeInput.setHint(getString(R.string.id));
        } else {
            paymentCodeInput.setHint(getString(R.string.id_optional));
        }

        fromAccountView.setKey(getString(R.string.from_account));
        fromAccountView.setValue(fromAccount);

        toIbanView.setKey(getString(R.string.to_iban));
        toIbanView.setValue(toIban);

        // The bank name is resolved from toIban and replaces any value from the authentication
        // response; an empty result hides the bank row.
        destinationBank = Global.getBankNameByCardNumber(getActivity(), toIban);
        destinationOwnerInput = (CustomEditText) view.findViewById(R.id.customEditText_PayaSubmitFragment_destinationOwnerName);

        if (!destinationBank.equals("")) {
            destinationBankView.setKey(getString(R.string.bank));
            destinationBankView.setValue(destinationBank);
        } else {
            destinationBankView.setVisibility(View.GONE);
        }

        destinationOwnerView.setKey(getString(R.string.for_name));
        // A known owner name is shown read-only; otherwise the editable input is shown instead,
        // and onClick reads from whichever of the two is visible.
        if (receiverName != null && !receiverName.isEmpty()) {
            destinationOwnerInput.setVisibility(View.GONE);
            destinationOwnerView.setVisibility(View.VISIBLE);
            // Every separator in the name becomes a space, so the displayed value can differ from
            // the raw name.
            String normalizeName = receiverName.replace(AppSettings.SEPARATOR, " ");
            destinationOwnerView.setValue(normalizeName);
        } else {
            destinationOwnerView.setVisibility(View.GONE);
            destinationOwnerInput.setVisibility(View.VISIBLE);
            destinationOwnerInput.setHint(getString(R.string.for_name));
        }

        amountView.setKey(getString(R.string.amount));
        // Only the displayed text is formatted; the amount field keeps the raw value that is later
        // sent and recorded.
        amountView.setValue(Global.formatAmount(amount) + " " + getString(R.string.rial));


        descView = (KeyValueView) view.findViewById(R.id.desc);
        descView.setKey(getString(R.string.description2));
        if (reason != null) {
            descView.setValue(reason.getName());
        }

        codeInput = view.findViewById(R.id.edt_code);

        transferButton = (CustomButton) view.findViewById(R.id.btn_transfer_paya);
        FontManager2.applyDefaultTypeface(transferButton);
        transferButton.setOnClickListener(this);

        codeRequestButton = (CustomButton) view.findViewById(R.id.button_code_request);

        codeRequestButton.setOnClickListener(this);

        // Registers this fragment so onDataReceived gets the hash key after the code request.
        setOnDataListener(this);

        if (serviceType.equals("paya")) {
            ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_paya));
        } else if (serviceType.equals("satna")) {
            ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_satna));
        }

        // The receiver is registered here and unregistered in onStop, and the try there absorbs
        // any exception from unregisterReceiver.
        sotpCodeSmsReceiver.setListener(this).register(requireActivity());

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            Context context = requireActivity();

            context.unregisterReceiver(sotpCodeSmsReceiver);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_transfer_paya:
                // receiverName is refreshed before validation; on the read-only path it takes the
                // displayed value, which has its separators already replaced by spaces.
                if (destinationOwnerInput.getVisibility() == View.VISIBLE) {
                    receiverName = destinationOwnerInput.getText().toString();
                } else {
                    receiverName = destinationOwnerView.getValue();
                }

                if (isFormValid()) {
                    launchService(null);
                }
                break;
            case R.id.button_code_request:
                // Every non-digit is removed, for example "1,250,000" becomes "1250000".
                String validatedAmount = amount.replaceAll("[^0-9]", "");

                // 5390: operation code for requesting the one-time transfer code
                if (serviceType.equals("satna")) {
                    // The IBAN is sent with "IR" prepended, and the tag tells the server which
                    // transfer kind the code is for.
                    super.launchService(codeRequestButton, 5390, fromAccount,
                            validatedAmount, "IR" + toIban, "SATNATRANSFER");
                } else {
                    super.launchService(codeRequestButton, 5390, fromAccount,
                            validatedAmount, "IR" + toIban, "PAYATRANSFER");
                }
                break;
        }
    }

    @Override
    public void onDataReceived(Object... objects) {
        // Only the first received object is used, and it must be non-null.
        hashKey = objects[0].toString();
    }

    @Override
    public void launchService(View v, Object... objects) {
        final SatnaOrPayaRequestModel inputModel = new SatnaOrPayaRequestModel();
        inputModel.setAccountNumber(fromAccount);
        inputModel.setCode(codeInput.getText().toString());
        // When no hash key has been received, the request goes without one.
        if (!hashKey.isEmpty()) {
            inputModel.setHashKey(hashKey);
        }
        // The payment code is sent whenever it is non-blank, whether the field is required or
        // optional.
        if (!paymentCodeInput.getText().toString().trim().isEmpty()) {
            inputModel.setPaymentCode(paymentCodeInput.getText().toString());
        }
        // This is the value captured in onClick, either typed or taken from the read-only view.
        inputModel.setReceiverAccHolderName(receiverName);

        EvvaDorCall<SatnaOrPayaRequestModel, SatnaOrPayaResponseModel> call = new EvvaDorCall<>(requireContext(),
                inputModel, serviceType);
        call.setServiceCallback(new ServiceCallback<SatnaOrPayaResponseModel>() {
            @Override
            public void onError(Long requestOriginalId, String message, int errorCode, SatnaOrPayaResponseModel response) {
                // A generic message is used when the server returns a null or empty message.
                String messageToShow = PayaSubmitFragment.this.getString(R.string.error_in_reposne);
                if (message != null && !message.isEmpty()) {
                    messageToShow = message;
                }
                // Passing false means the dialog's button only dismisses, unless the code is 403.
                PayaSubmitFragment.this.showError(messageToShow, errorCode, Boolean.valueOf(false));
            }

            @Override
            public void onSuccess(Long originalRequestId, SatnaOrPayaResponseModel response) {
                // A null success response records nothing and leaves the user on this screen.
                if (response == null) return;
                PayaSubmitFragment.this.onTransferSuccess(response, inputModel);
            }

            @Override
            public void onComplete(SatnaOrPayaResponseModel response) {
                PayaSubmitFragment.this.dismissLoading();
            }
        });
        AppUtils.hideCurrentKeyboard(getActivity());

        // The loading indicator is removed by onComplete or by showError.
        showLoading(getString(R.string.retrieve_data));
        call.execute();
    }

    public final void onTransferSuccess(SatnaOrPayaResponseModel response, SatnaOrPayaRequestModel inputModel) {
        try {
            // recordTransaction swallows its own exceptions, so openReports still runs even if
            // filling or saving failed partway.
            recordTransaction(response, inputModel);
            openReports();
        } catch (Exception ignored) {

        }
    }

    public final void recordTransaction(SatnaOrPayaResponseModel response, SatnaOrPayaRequestModel inputModel) {
        try {
            // The date and trace number are added later in this method, after the fields that come
            // straight from the request.
            serviceDescription.status = 0;
            serviceDescription.amount = amount;
            serviceDescription.source = fromAccount;
            serviceDescription.destination = toIban;
            serviceDescription.others.put("desc", reason.getName());
            serviceDescription.others.put("shaba_owner", receiverName);


            // If receiverName is empty, the frequently-used entry falls back to whatever is typed
            // in the owner input.
            if (receiverName != null && !receiverName.isEmpty()) {
                serviceDescription.frequentlyUsed = new FrequentlyUsed(ProductType.IBAN.getId(),
                        Global.normalizeNumericString(toIban),
                        receiverName
                );
            } else {
                serviceDescription.frequentlyUsed = new FrequentlyUsed(ProductType.IBAN.getId(),
                        Global.normalizeNumericString(toIban),
                        destinationOwnerInput.getText().toString()
                );
            }

            Transaction transaction = null;
            // The server time is converted to milliseconds, parsed as a long and formatted, and
            // the boolean passed is true only when the app language is "fa".
            if (AppSettings.getLanguage().equals("fa")) {
                serviceDescription.date =
                        AppUtils.formatDateTime(new Date(Long.parseLong(AppUtils.formatTimestampValue(response.getServerTime(), false))),
                                true);
            } else {
                serviceDescription.date =
                        AppUtils.formatDateTime(new Date(Long.parseLong(AppUtils.formatTimestampValue(response.getServerTime(), false))),
                                false);
            }


            // Paya uses the transfer report type, the Paya trace number and type code 5523; any
            // other service type uses the deposit report type, the Satna trace number and 15526.
            if (serviceType.equals("paya")) {
                serviceDescription.mode = ReportsActivity.reportTypeTransfer;
                serviceDescription.others.put("tracking_number", response.getPayaTraceNumber());
                transaction = new Transaction(
                        inputModel.getRequestTimeInMilis(),
                        Long.parseLong(AppUtils.formatTimestampValue(response.getServerTime(), false)),
                        0,
                        5523L,
                        null,
                        serviceDescription);

            } else {
                serviceDescription.mode = ReportsActivity.reportTypeDeposit;
                serviceDescription.others.put("tracking_number", response.getSatnaTraceNumber());
                transaction = new Transaction(
                        inputModel.getRequestTimeInMilis(),
                        Long.parseLong(AppUtils.formatTimestampValue(response.getServerTime(), false)),
                        0,
                        15526L,
                        null,
                        serviceDescription);
            }

            // This is reached only if every step above ran without an exception.
            transactionStore.save(transaction);

        } catch (Exception e) {

        }
    }


    public final void showError(String message, int errorCode, Boolean isErrorNumberValid) {
        dismissLoading();
        // The dialog cannot be cancelled, so it closes only through the positive button, which
        // calls handleErrorDialog.
        Dialog dialog = new AlertDialogBuilder()
                .setTitle(getString(R.string.dialog_title_global_error))
                .setMessage(message)
                .setCancelable(false)
                .setType(1)
                .setPositiveListener(alertDialogController -> handleErrorDialog(errorCode, isErrorNumberValid,
                        alertDialogController))
                .build(requireActivity());

        AppUtils.showDialogOnUiThread(requireActivity(), dialog);
    }

    private void handleErrorDialog(
            int errorCode,
            Boolean isErrorNumberValid,
            AlertDialogController alertDialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
        alertDialogController.dismiss();
        // 403: the user session is no longer valid
        if (errorCode == 403) {
            // The login session is ended through the shared handler instead of just closing the
            // dialog.
            PaymentResponseHandler.getInstance().logout(requireContext(), alertDialogController);
        } else if (isErrorNumberValid) {
            // In this class showError is only called with false, so this branch never runs from
            // here.
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCodeReceived(String code) {
        // Fills the code field from the SMS receiver registered in onCreateView.
        codeInput.setText(code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled; other results are just passed to the superclass.
        if (requestCode == 200) {
            // Extract the one-time code from the SMS message content
            String message = SmsFragmentKt
                    .extractOtpCode(PayaSubmitFragment.this, data);
            codeInput.setText(message);
        }
    }

    public final void openReports() {
        ArrayList<ServiceDescription> desc = new ArrayList<>();
        desc.add(serviceDescription);

        // getCallback supplies the activity used for the launch; CLEAR_TOP together with finish()
        // leaves the report screen on top.
        Intent i = new Intent(getCallback(), ReportsActivity.class);
        i.putExtra("lst_desc", desc);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getCallback().startActivity(i);
        getCallback().finish();
    }

    /**
     * The else-if chains stop at the first failure, so later fields are not checked. When the
     * owner name is unknown, only the owner input is checked, and the code and hash key are not
     * required.
     */
    public final boolean isFormValid() {
        boolean isFormValid = true;
        if (receiverName != null && !receiverName.isEmpty()) {
            if (paymentCodeRequired) {
                if (!InputValidator.validateNonZeroValue(paymentCodeInput)) {
                    isFormValid = false;
                } else if (!InputValidator.validateNonZeroValue(codeInput)) {
                    isFormValid = false;
                } else if (!isDataSOTPExist(hashKey)) {
                    isFormValid = false;
                }
            } else {
                if (!InputValidator.validateNonZeroValue(codeInput)) {
                    isFormValid = false;
                } else if (!isDataSOTPExist(hashKey)) {
                    isFormValid = false;
                }
            }
        } else {
            if (!InputValidator.validateNonZeroValue(destinationOwnerInput)) {
                isFormValid = false;
            }
        }

        return isFormValid;
    }
}
