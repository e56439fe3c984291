/*
 * Final step of a card transfer: shows the source, destination, owner, amount and optional ID
 * received in the arguments, then collects the PIN and, when needed, CVV2 and expiry before
 * sending the transfer request. When the SMS method is off, the user also picks one of the card's
 * accounts from a comma-separated list. launchService builds the request and the static
 * lastServiceDescription; onSubmitSucceeded reads that description back to update the stored
 * transaction and open the reports screen. The entered expiry is saved on the stored card before
 * each send and read back into the fields in onViewCreated.
 */
package app.card.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import quabevio.SpinnerItemAdapter;

import app.ui.base.BaseActivity;
import app.cardtype.ProductType;
import app.db.dao.AccCardDao;
import app.db.dao.TransactionDao;
import app.input.AppUtils;
import app.input.FontManager2;
import app.input.FourDigitFocusWatcher;
import app.input.InputValidator;
import app.input.TwoDigitFocusWatcher;
import app.ui.ext.SmsFragmentKt;
import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.sms.SmsCodeListener;
import app.sotp.SotpFragment;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.model.persistent.AccCard;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CardTransferSubmitFragment extends SotpFragment implements View.OnClickListener, SmsCodeListener {

    /**
     * Created in onCreateView; used after a response to update the stored transaction's status and
     * description.
     */
    public TransactionDao transactionDao;
    public KeyValueView fromCardNumberKeyValueView;
    public KeyValueView toCardNumberKeyValueView;
    public KeyValueView idTransferKeyValueView;
    public KeyValueView destinationCardNameKeyValueView;
    public KeyValueView amountKeyValueView;
    public CustomButton btnSubmit;
    public CustomEditText pinEditText;
    public CustomEditText cvv2EditText;
    public CustomEditText expMonthEditText;
    public CustomEditText expYearEditText;
    public ViewGroup expireDateContainer;
    public ViewGroup cvv2Container;
    /**
     * These strings are filled from the fragment arguments in onCreateView and reused when
     * building the request.
     */
    public String destinationCardNumber = "";
    public String destinationOwner = "";
    public String id = "";
    public String sourceCardNumber = "";
    public String sourceCardAmount = "";
    public String accounts = "";
    public CustomEditText idTransferEditText;
    public MaterialBetterSpinner cardAccountSpinner;
    /**
     * Together with AppSettings.isShetab7(), decides whether CVV2 and expiry are shown and
     * validated.
     */
    public int localityCode;
    /**
     * Full entry of the chosen account; its first four characters are dropped wherever it is
     * displayed.
     */
    public String selectedAccount;
    public ImageView iconInternalTransfer;
    public String dualPassword = "";
    /**
     * Static, so the description built in launchService is still there when onSubmitSucceeded runs
     * for that request.
     */
    public static ServiceDescription lastServiceDescription;
    public CustomButton btnDynamicPassword;

    /**
     * Pads a single-digit year to two digits on focus loss, e.g. "7" becomes "07"; other lengths
     * are left as typed.
     */
    public static void padYearOnFocusLost(View editText, boolean hasFocus) {
        if (!hasFocus) {
            EditText e = (EditText) editText;

            if (e.getText().toString().length() == 1) {
                e.setText("0" + e.getText().toString());
            }
        }

    }

    /**
     * Same padding for the month, e.g. "3" becomes "03".
     */
    public static void padMonthOnFocusLost(View editText, boolean hasFocus) {
        if (!hasFocus) {
            EditText e = (EditText) editText;

            if (e.getText().toString().length() == 1) {
                e.setText("0" + e.getText().toString());
            }
        }

    }

    /**
     * Navigates back through the host activity, then returns false so no retry happens.
     */
    public boolean goBackOnFailure(MpcResponse response) {
        getCallback().onBackPressed();
        return false;
    }

    public void onSubmitFailed() {
        btnSubmit.setEnabled(true);
        dismissLoading();
    }

    public void onSubmitSucceeded(MpcResponse response, Long transactionId) {

        try {
            if (response != null) {
                // Builds on the description stored when the request was sent, plus response data,
                // and records the destination as a frequently used card entry.
                ServiceDescription serviceDescription =
                        ServiceDescription.initByInstance(lastServiceDescription, response);
                serviceDescription.frequentlyUsed = new FrequentlyUsed(
                        ProductType.CARD.getId(),
                        destinationCardNumber,
                        destinationOwner);

                if (!AppSettings.isSmsMethod()) {
                    // Drops the first four characters; unless the full source is enabled, the last
                    // four are masked, e.g. "XXXX0123456789" becomes "0123456789" and then
                    // "012345****".
                    String acc = selectedAccount.substring(4);

                    if (!AppSettings.isShowFullSourceInRep()) {
                        acc = acc.substring(0, acc.length() - 4) + "****";
                    }

                    serviceDescription.others.put("acc", acc);
                }

                // For "fa" the date is formatted with the flag true, otherwise false; both use the
                // server time from the response.
                if (AppSettings.getLanguage().equals("fa")) {
                    serviceDescription.date = AppUtils.formatDateTime(
                            new Date(response.getServetFlatTime()),
                            true);
                } else {
                    serviceDescription.date = AppUtils.formatDateTime(
                            new Date(response.getServetFlatTime()),
                            false);
                }
                serviceDescription.others.put("id", id);

                // Status 0 is stored with the server time and the finished description for this
                // transaction id.
                transactionDao.updateStatus(transactionId, 0,
                        response.getServetFlatTime(), serviceDescription);

                ArrayList<ServiceDescription> lst_desc = new ArrayList<>();
                lst_desc.add(serviceDescription);

                // FLAG_ACTIVITY_CLEAR_TOP is set, then this screen's activity is finished once the
                // reports screen is started with the description list.
                Intent paymentTrackIntent = new Intent(getCallback(), ReportsActivity.class);
                paymentTrackIntent.putExtra("lst_desc", lst_desc);
                paymentTrackIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getCallback().startActivity(paymentTrackIntent);
                getCallback().finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void launchService(View view, Object... params) {

        int dynamicPasswordTitleId = 0;

        // CVV2 and expiry are required only when isShetab7 is on or localityCode is 1; e.g. with
        // isShetab7 off and locality "1" (code 0), the first operand is true and those fields are
        // skipped.
        boolean isInputValid = (!AppSettings.isShetab7() &&
                        localityCode != 1) ||
                (InputValidator.validateNonZeroValue(cvv2EditText) &&
                        InputValidator.validateMaxLength(cvv2EditText, 4) &&
                        InputValidator.validateMinLength(cvv2EditText, 3) &&
                        InputValidator.validateMaxLength(expMonthEditText, 2) &&
                        InputValidator.validateMaxValue(expMonthEditText, 12) &&
                        InputValidator.validateMaxLength(expYearEditText, 2));

        // The PIN must pass the minimum-length check in every case.
        isInputValid = isInputValid && (InputValidator.validateNonEmptyMin5(pinEditText));

        if (isInputValid) {
            btnSubmit.setEnabled(false);

            MpcRequest request = new MpcRequest();

            request.setSourceAccountCardNumber(this.sourceCardNumber);
            request.setDestinationAccountCardNumber(this.destinationCardNumber);

            request.setAmount(Long.parseLong(sourceCardAmount));
            request.setPin(this.pinEditText.getText().toString());
            // Year comes before month, e.g. year "27" and month "03" give "2703".
            String exp = this.expYearEditText.getText().toString() + this.expMonthEditText.getText().toString();
            String[] accounts;
            if (!AppSettings.isSmsMethod()) {
                // Five entries without the SMS method (ID in English digits, CVV2, expiry, dual
                // data, selected account); four with it, with the ID taken as is and no account.
                accounts = new String[]{
                        AppUtils.toEnglishDigits(this.id),
                        this.cvv2EditText.getText().toString(),
                        exp,
                        dualPassword,
                        selectedAccount};
            } else {
                accounts = new String[]{this.id,
                        this.cvv2EditText.getText().toString(),
                        exp,
                        dualPassword};
            }
            // Cleared after the PIN has been copied into the request.
            this.pinEditText.setText(null);

            // Stored statically so onSubmitSucceeded can read it back; the destination owner is
            // added under "acnt_owner".
            lastServiceDescription = ServiceDescription.init(getActivity(), request);
            lastServiceDescription.others.put("acnt_owner", destinationOwner);

            request.bindServiceDescription(lastServiceDescription);

            // The operation code depends on the SMS setting; onClick picks the dynamic-password
            // code the same way.
            if (AppSettings.isSmsMethod()) {
                dynamicPasswordTitleId = 5622;
            } else {
                dynamicPasswordTitleId = 5623;
            }

            request.setOpCode(dynamicPasswordTitleId);

            MpcRequestSender requestSender = new MpcRequestSender

                    (getActivity(), request, accounts);
            try {
                requestSender.setCallback(new MpcListener() {
                    @Override
                    public void onError(Long transactionId, MpcResponse response, String message) {
                        onSubmitSucceeded(response, transactionId);
                    }

                    @Override
                    public void onResponse(MpcResponse response) {
                        onSubmitFailed();
                    }

                    @Override
                    public boolean onRetryable(Long transactionId, String flatJson, int v, MpcResponse response) {
                        // Status 9000 returns false with no navigation; any other status goes back
                        // first, so this never asks for a retry.
                        if (response.getStatus() == 9000) {
                            return false;
                        }

                        return goBackOnFailure(response);
                    }


                });
                AppUtils.hideCurrentKeyboard(getActivity());
                showLoading(getString(R.string.fetching_data_please_wait));
                // The typed expiry is saved on the stored source card before sending, so
                // onViewCreated can prefill it next time; a lookup or save exception lands in the
                // empty catch and the request is not sent.
                AccCard dao = AccCardDao.getInstance().findByCardNumber(sourceCardNumber);
                this.expMonthEditText.getText().toString();
                dao.setExpireYY(this.expYearEditText.getText().toString());
                dao.setExpireMM(this.expMonthEditText.getText().toString());
                AccCardDao.getInstance().save(dao);
                requestSender.send();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void messageReceived(String messageText) {
        // Text from the SMS listener is written straight into the PIN field.
        pinEditText.setText(messageText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 carries an SMS whose decoded body becomes the PIN.
        if (requestCode == 200) {
            pinEditText.setText(SmsFragmentKt.decodeSmsBody(this, data));
        }
    }

    @Override
    public void onClick(View view) {

        int v = 0;

        int viewId = view.getId();
        if (viewId == R.id.btn_dynamic_pass) {
            if (AppSettings.isSmsMethod()) {
                v = 5622;
            } else {
                v = 5623;
            }

            // Asks the parent for a dynamic password with the source card, an empty second value,
            // the amount and "<opcode>;<destination>;".
            super.launchService(btnDynamicPassword, this.sourceCardNumber, "", this.sourceCardAmount, v + ";" +
                    destinationCardNumber + ";");
        } else if (viewId == R.id.btn_submit_card_transfer_submit) {
            launchService(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.transactionDao = new TransactionDao();

        // The argument keys are read as given; dest_owner is trimmed and runs of spaces collapsed,
        // e.g. "A   B " becomes "A B".
        sourceCardNumber = getArguments().getString("src_acnt");
        destinationCardNumber = getArguments().getString("dest_acnt");
        destinationOwner = getArguments().getString("dest_owner").trim().replaceAll(" +", " ");

        String locality = getArguments().getString("tran_locality");
        this.dualPassword = getArguments().getString("dual_data");
        sourceCardAmount = getArguments().getString("src_amount");

        if (!AppSettings.isSmsMethod()) {
            // The comma-separated account list is read only without the SMS method, the same
            // condition that shows the spinner.
            accounts = getArguments().getString("card_accounts");
        }

        // 0 for a local card, 1 otherwise
        localityCode = locality.equals("1") ? 0 : 1;

        View v = inflater.inflate(R.layout.fragment_card_transfer_submit, container, false);
        CustomTextView txtTitle = (CustomTextView) v.findViewById(R.id.txt_title_card_transfer_submit);

        fromCardNumberKeyValueView = (KeyValueView) v.findViewById(R.id.from_card_transfer);
        toCardNumberKeyValueView = (KeyValueView) v.findViewById(R.id.to_card_transfer);
        destinationCardNameKeyValueView = (KeyValueView) v.findViewById(R.id.destination_card_name_transfer);
        amountKeyValueView = (KeyValueView) v.findViewById(R.id.amount_card_transfer);
        fromCardNumberKeyValueView.setKey(getString(R.string.from_card));
        fromCardNumberKeyValueView.setValue(Global.formatCardNumber(sourceCardNumber));
        toCardNumberKeyValueView.setKey(getString(R.string.to_card));
        toCardNumberKeyValueView.setValue(Global.formatCardNumber(destinationCardNumber));
        destinationCardNameKeyValueView.setKey(getString(R.string.for_name));
        destinationCardNameKeyValueView.setValue(destinationOwner);
        amountKeyValueView.setKey(getString(R.string.amount));
        amountKeyValueView.setValue(Global.formatAmount(sourceCardAmount) + " " + getString(R.string.rial));


        btnDynamicPassword = (CustomButton) v.findViewById(R.id.btn_dynamic_pass);
        btnDynamicPassword.setOnClickListener(this);

        btnSubmit = (CustomButton) v.findViewById(R.id.btn_submit_card_transfer_submit);
        btnSubmit.setOnClickListener(this);
        idTransferKeyValueView = (KeyValueView) v.findViewById(R.id.id_transer);
        id = getArguments().getString("id");
        // An empty ID hides its row; the value is set either way.
        if (id.equals("")) {
            idTransferKeyValueView.setVisibility(View.GONE);
        } else {
            idTransferKeyValueView.setVisibility(View.VISIBLE);
        }
        idTransferKeyValueView.setValue(id);
        idTransferEditText = (CustomEditText) v.findViewById(R.id.edt_paymentId_card_transfer_submit);
        cardAccountSpinner = (MaterialBetterSpinner) v.findViewById(R.id.spnr_card_accounts);

        if (!AppSettings.isSmsMethod()) {
            // The account string is split on commas; the first entry is selected by default and
            // shown without its first four characters, like every later pick.
            final List<String> accounts = new ArrayList<String>(Arrays.asList(this.accounts.split(",")));
            SpinnerItemAdapter adapter = new SpinnerItemAdapter(getActivity(), accounts);

            cardAccountSpinner.setAdapter(adapter);
            cardAccountSpinner.setText(adapter.getItem(0).substring(4));

            adapter.notifyDataSetChanged();

            FontManager2.applyDefaultTypeface(cardAccountSpinner);
            FontManager2.alignText(cardAccountSpinner);

            selectedAccount = accounts.get(0);

            cardAccountSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedAccount = accounts.get(position);
                    cardAccountSpinner.setText(selectedAccount.substring(4));
                    // After a pick, focus moves to the PIN field.
                    pinEditText.requestFocus();
                }
            });
        } else {
            cardAccountSpinner.setVisibility(View.GONE);
        }

        pinEditText = (CustomEditText) v.findViewById(R.id.edt_pin2);
        cvv2Container = (ViewGroup) v.findViewById(R.id.lyt_cvv2);
        cvv2EditText = (CustomEditText) v.findViewById(R.id.edt_cvv2);
        expireDateContainer = (ViewGroup) v.findViewById(R.id.lyt_expire_date);
        expMonthEditText = (CustomEditText) v.findViewById(R.id.edt_expire_month);
        expYearEditText = (CustomEditText) v.findViewById(R.id.edt_expire_year);
        // Both expiry fields get the same two-digit focus watcher, and CVV2 a four-digit one, each
        // given the related fields.
        expMonthEditText.addTextChangedListener(new TwoDigitFocusWatcher(expMonthEditText, expYearEditText));
        expMonthEditText.setOnFocusChangeListener((view, hasFocus) -> padMonthOnFocusLost(view, hasFocus));
        expYearEditText.addTextChangedListener(new TwoDigitFocusWatcher(expMonthEditText, expYearEditText));
        expYearEditText.setOnFocusChangeListener((view, hasFocus) -> padYearOnFocusLost(view, hasFocus));
        cvv2EditText.addTextChangedListener(new FourDigitFocusWatcher(expYearEditText, expMonthEditText, cvv2EditText));


        // Same condition as the validation in launchService: CVV2 and expiry appear only when they
        // will be checked.
        if ((!AppSettings.isShetab7() &&
                localityCode != 1)) {
            cvv2Container.setVisibility(View.GONE);
            v.findViewById(R.id.lyt_exp_date).setVisibility(View.GONE);
        } else {
            cvv2Container.setVisibility(View.VISIBLE);
            v.findViewById(R.id.lyt_exp_date).setVisibility(View.VISIBLE);
        }

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_card_transfer));

        iconInternalTransfer = (ImageView) v.findViewById(R.id.img_internal_transfer);
        Global.tintImageView(iconInternalTransfer);


        // Registers this fragment as the SMS listener, so messageReceived can fill the PIN.
        cardPinSmsReceiver.setListener(this).register(requireActivity());

        return v;
    }


    @Override
    public void onStop() {
        super.onStop();
        try {
            // The receiver is unregistered from the activity; any exception, such as one for a
            // receiver that is not registered, is ignored.
            requireActivity().unregisterReceiver(sotpCodeSmsReceiver);
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AccCard dao = null;
        try {
            dao = AccCardDao.getInstance().findByCardNumber(sourceCardNumber);
            expYearEditText.setText(dao.getExpireYY());
            expMonthEditText.setText(dao.getExpireMM());
        } catch (SQLException e) {
        }
    }
}
