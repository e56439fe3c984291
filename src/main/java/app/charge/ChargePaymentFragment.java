/*
 * Collects the funding source and secret for a mobile top-up and sends it as a payment request,
 * then opens a report screen with the result. onCreateView copies the purchase details from the
 * fragment arguments into fields, builds the summary rows and wires the inputs. Several of those
 * fields are static, so later callbacks and later instances share them. applySourceMode and
 * switchSourceMode set up the one source field for account or card entry according to the static
 * isAccountSource flag. The pay button runs launchService, which validates, picks an operation
 * code and parameter array and sends them through MpcRequestSender, with results reaching
 * onRequestSucceeded or onRequestFailed.
 */
package app.charge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cardtype.ProductType;
import app.db.dao.TransactionDao;
import app.input.AppUtils;
import app.input.CardNumberFormatWatcher;
import app.input.FontManager2;
import app.input.FourDigitFocusWatcher;
import app.input.InputValidator;
import app.input.TwoDigitFocusWatcher;
import app.sms.SmsCodeListener;
import app.sotp.SotpFragment;
import app.ui.base.BaseActivity;
import app.ui.ext.SmsFragmentKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChargePaymentFragment extends SotpFragment implements View.OnClickListener, SmsCodeListener {
    public CustomEditText sourceCardField;
    public CustomEditText pinField;
    public CustomButton dynamicPassButton;
    public FloatLabeledEditText pinLayout;
    public CustomButton payButton;
    public TransactionDao purchaseService;
    public Button accountButton;
    public Button cardButton;
    /**
     * Static, so the last chosen source mode survives into the next instance of this fragment;
     * applySourceMode reads it during onCreateView, and onClick sets it before calling
     * switchSourceMode.
     */
    public static boolean isAccountSource;
    public SecureAccountCard sourceCardArg;
    /**
     * Static like ownerName and serviceDescription: onCreateView and launchService set them, and
     * onRequestSucceeded reads them after the network response arrives.
     */
    public static String mobileNumber;
    public static String ownerName;
    public static ServiceDescription serviceDescription;
    public CustomEditText cvv2Field;
    public CustomEditText expireMonthField;
    public CustomEditText expireYearField;
    public String chargeTypeText;
    public ImageView bankLogoView;
    /**
     * Attached to the source field only while card mode is active; both mode methods add or remove
     * it when the mode changes.
     */
    public CardNumberFormatWatcher cardBankWatcher;
    /**
     * savedCardNumber and savedAccountNumber keep what was in the field for the other mode, so
     * switching back restores it instead of the default.
     */
    public String savedCardNumber;
    public String savedAccountNumber;
    public String operatorCode;
    /**
     * True when mobileNumber was one of the operator codes "1", "2" or "4" at send time;
     * onRequestSucceeded uses it to drop the phone number and skip the frequently-used entry.
     */
    public static boolean isOperatorCharge;
    public long amount;
    /**
     * 0, 1 or anything else, matching the three label and request branches below.
     */
    public int chargeType;
    public String operatorName = "";

    public ChargePaymentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh DAO per view; onRequestSucceeded uses it to record the final status of the
        // purchase.
        purchaseService = new TransactionDao();
        if (getArguments() != null) {
            // Only a SecureAccountCard is kept; any other serializable value under "source" leaves
            // sourceCardArg null, and no card is prefilled.
            final Serializable baseSourceCard = getArguments().getSerializable("source");
            if (baseSourceCard != null) {
                if (baseSourceCard instanceof SecureAccountCard) {
                    sourceCardArg = (SecureAccountCard) baseSourceCard;
                }
            }
        }
        mobileNumber = getArguments().getString("mobile_no");
        ownerName = getArguments().getString("owner");
        // The amount arrives as a string, e.g. "50000" becomes 50000L; a missing or non-numeric
        // value makes parseLong throw NumberFormatException.
        amount = Long.parseLong(getArguments().getString("amount"));
        chargeType = getArguments().getInt("charge_type");
        operatorCode = getArguments().getString("operator");

        final View rootView = inflater.inflate(R.layout.fragment_purchase_charge_payment, container,
                false);

        // Type 0 gets the purchase_code label, 1 gets strange_charge, and every other value,
        // including 2, gets direct_charge.
        switch (chargeType) {
            case 0: {
                chargeTypeText = getString(R.string.purchase_code);
            }
            break;
            case 1: {
                chargeTypeText = getString(R.string.strange_charge);
            }
            break;
            default: {
                chargeTypeText = getString(R.string.direct_charge);
            }
        }

        KeyValueView chargeTypeKV = rootView.findViewById(R.id.kv_charge_type_charge_payment);
        chargeTypeKV.setValue(chargeTypeText);
        KeyValueView phoneNumberKV = rootView.findViewById(R.id.kv_phone_number_charge_payment);
        phoneNumberKV.setVisibility(View.GONE);
        // The codes "1", "2" and "4" are shown as an operator name appended to the charge label,
        // as "label (name)", and the phone row stays hidden. Any other value is shown as a phone
        // number.
        if (mobileNumber.equals("1")) {
            operatorName = getString(R.string.mci);
            chargeTypeKV.setValue(chargeTypeText + " (" + operatorName + ")");
        } else if (mobileNumber.equals("2")) {
            operatorName = getString(R.string.irancell);
            chargeTypeKV.setValue(chargeTypeText + " (" + operatorName + ")");
        } else if (mobileNumber.equals("4")) {
            operatorName = getString(R.string.rightel);
            chargeTypeKV.setValue(chargeTypeText + " (" + operatorName + ")");
        } else {
            phoneNumberKV.setValue(mobileNumber);
            phoneNumberKV.setVisibility(View.VISIBLE);
        }
        KeyValueView amountKV = rootView.findViewById(R.id.kv_amount_charge_payment);
        // The amount shown is Global.formatAmount of the long's decimal string, followed by the
        // rial unit string.
        amountKV.setValue(Global.formatAmount(String.valueOf(amount)) + " " + getString(R.string.rial));


        bankLogoView = rootView.findViewById(R.id.img_bank_logo_card_source);
        sourceCardField = rootView.findViewById(R.id.edt_source_card);
        cardBankWatcher = new CardNumberFormatWatcher(sourceCardField, bankLogoView);
        sourceCardField.addTextChangedListener(new TextWatcher() {

                                                   @Override
                                                   public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                   }

                                                   @Override
                                                   public void beforeTextChanged(CharSequence s, int start, int count,
                                                                                 int after) {


                                                   }

                                                   @Override
                                                   public void afterTextChanged(Editable s) {
                                                   }
                                               }
        );
        pinField = rootView.findViewById(R.id.edt_pin2);
        // This card hint is the starting value; applySourceMode replaces it with the
        // account-password hint when account mode is active.
        pinField.setHint(getString(R.string.card_pin2));
        pinLayout = rootView.findViewById(R.id.lbl_pin);

        accountButton = rootView.findViewById(R.id.segment_account_charge_payment);
        FontManager2.applyDefaultTypeface(accountButton);
        accountButton.setOnClickListener(ChargePaymentFragment.this);

        cardButton = rootView.findViewById(R.id.segment_card_charge_payment);
        FontManager2.applyDefaultTypeface(cardButton);
        cardButton.setOnClickListener(ChargePaymentFragment.this);

        dynamicPassButton = rootView.findViewById(R.id.btn_dynamic_pass);
        dynamicPassButton.setOnClickListener(this);

        payButton = rootView.findViewById(R.id.btn_pay_charge_payment);
        payButton.setOnClickListener(this);
        CustomTextView expireDate;
        // Must run after the pin, source, logo and both segment views have been looked up, because
        // it touches all of them; it does not use the CVV2 or expiry fields found below.
        applySourceMode();
        if (sourceCardArg != null) {
            // A card passed in the arguments overrides the default source that applySourceMode
            // just wrote.
            sourceCardField.setText(sourceCardArg.getID());
        }
        cvv2Field = rootView.findViewById(R.id.edt_cvv2);
        FontManager2.alignText(cvv2Field);
        expireMonthField = rootView.findViewById(R.id.edt_expire_month);
        FontManager2.alignText(expireMonthField);
        expireYearField = rootView.findViewById(R.id.edt_expire_year);
        FontManager2.alignText(expireYearField);
        expireDate = rootView.findViewById(R.id.txt_expire_date_card_transfer_submit);
        expireMonthField.addTextChangedListener(
                new TwoDigitFocusWatcher(expireMonthField, expireYearField));
        expireYearField.addTextChangedListener(
                new TwoDigitFocusWatcher(expireMonthField, expireYearField));

        cvv2Field.addTextChangedListener(
                new FourDigitFocusWatcher(expireYearField, expireMonthField, cvv2Field));


        // When isShetab7 is false, the CVV2 and expiry inputs are hidden. launchService skips
        // their validation under the same condition, so the two checks have to stay in step.
        if (!AppSettings.isShetab7()) {
            cvv2Field.setVisibility(View.GONE);
            rootView.findViewById(R.id.lyt_exp_date).setVisibility(View.GONE);
        }

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_purchase_charge));
        // Registered on every view creation; the matching unregister is in onStop.
        cardPinSmsReceiver.setListener(this).register(requireActivity());
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Catching it keeps a repeated or unmatched onStop from crashing.
        try {
            requireActivity().unregisterReceiver(cardPinSmsReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Sets up the initial mode and always fills the field with the default from AppSettings.
     * switchSourceMode, by contrast, first restores any value the user typed earlier.
     */
    public final void applySourceMode() {
        pinField.setText("");
        bankLogoView.setImageDrawable(null);
        if (isAccountSource) {
            // The field is cleared while the card watcher is still attached, and the watcher is
            // removed before the account number is written, so the account number never passes
            // through it.
            sourceCardField.setText("");
            sourceCardField.removeTextChangedListener(cardBankWatcher);

            accountButton.setSelected(true);
            cardButton.setSelected(false);
            sourceCardField.setText(AppSettings.getDefaultSrcAcnt());
            sourceCardField.setHint(R.string.select_account);
            // In "fa" the extra padding goes on the left, otherwise on the right. The card branch
            // sets that same side back to 0.
            if (AppSettings.getLanguage().equals("fa")) {
                pinField.setPadding((int) getResources().getDimension(R.dimen.left_switch_padding),
                        pinField.getPaddingTop(),
                        pinField.getPaddingRight(),
                        pinField.getPaddingBottom());
            } else {
                pinField.setPadding(pinField.getPaddingLeft(),
                        pinField.getPaddingTop(),
                        (int) getResources().getDimension(R.dimen.left_switch_padding),
                        pinField.getPaddingBottom());
            }
            pinField.setHint(getString(R.string.account_password));
            // Asks the parent to offer suggestions of the ACCOUNT product type on the source
            // field; the card branch asks for the CARD type.
            requestSuggestion(sourceCardField, null, ProductType.ACCOUNT.getId(), true);
        } else {
            // The watcher is attached before the default card is written, so the default card also
            // passes through it.
            sourceCardField.addTextChangedListener(cardBankWatcher);
            sourceCardField.setText(AppSettings.getDefaultSrcCard());
            accountButton.setSelected(false);
            cardButton.setSelected(true);
            sourceCardField.setHint(R.string.select_card);
            pinField.setHint(R.string.card_pin2);

            if (AppSettings.getLanguage().equals("fa")) {
                pinField.setPadding(0, pinField.getPaddingTop(), pinField.getPaddingRight(),
                        pinField.getPaddingBottom());
            } else {
                pinField.setPadding(pinField.getPaddingLeft(), pinField.getPaddingTop(), 0,
                        pinField.getPaddingBottom());
            }
            requestSuggestion(sourceCardField, null, ProductType.CARD.getId(), true);
        }
    }

    /**
     * Called only after onClick has flipped isAccountSource. The text in the field therefore still
     * belongs to the previous mode. For example, going from card to account stores the typed card
     * number in savedCardNumber, then shows savedAccountNumber or the default account.
     */
    public final void switchSourceMode() {
        pinField.setText("");
        bankLogoView.setImageDrawable(null);
        if (isAccountSource) {
            savedCardNumber = sourceCardField.getText().toString();
            sourceCardField.setText("");
            sourceCardField.removeTextChangedListener(cardBankWatcher);

            accountButton.setSelected(true);
            cardButton.setSelected(false);
            // A null or empty saved value falls back to the default from AppSettings.
            if (savedAccountNumber != null && !savedAccountNumber.isEmpty()) {
                sourceCardField.setText(savedAccountNumber);
            } else {
                sourceCardField.setText(AppSettings.getDefaultSrcAcnt());
            }

            sourceCardField.setHint(R.string.select_account);
            if (AppSettings.getLanguage().equals("fa")) {
                pinField.setPadding((int) getResources().getDimension(R.dimen.left_switch_padding), pinField.getPaddingTop(), pinField.getPaddingRight(), pinField.getPaddingBottom());
            } else {
                pinField.setPadding(pinField.getPaddingLeft(), pinField.getPaddingTop(),
                        (int) getResources().getDimension(R.dimen.left_switch_padding), pinField.getPaddingBottom());
            }
            pinField.setHint(getString(R.string.account_password));
            requestSuggestion(sourceCardField, null, ProductType.ACCOUNT.getId(), true);
        } else {
            sourceCardField.addTextChangedListener(cardBankWatcher);
            // The field still holds the account number at this point, since the card value is
            // written on the next lines.
            savedAccountNumber = sourceCardField.getText().toString();

            if (savedCardNumber != null && !savedCardNumber.isEmpty()) {
                sourceCardField.setText(savedCardNumber);
            } else {
                sourceCardField.setText(AppSettings.getDefaultSrcCard());
            }

            accountButton.setSelected(false);
            cardButton.setSelected(true);

            sourceCardField.setHint(R.string.select_card);
            pinField.setHint(R.string.card_pin2);

            if (AppSettings.getLanguage().equals("fa")) {
                pinField.setPadding(0, pinField.getPaddingTop(), pinField.getPaddingRight(), pinField.getPaddingBottom());
            } else {
                pinField.setPadding(pinField.getPaddingLeft(), pinField.getPaddingTop(), 0, pinField.getPaddingBottom());
            }

            requestSuggestion(sourceCardField, null, ProductType.CARD.getId(), true);
        }
    }

    @Override
    public void launchService(final View view, final Object... params) {
        // The source field must pass the non-zero check before any pin check runs. For accounts,
        // only validateUserField is applied to the pin. For cards, the pin must pass
        // validateNonEmptyMin5, and when isShetab7 is true, CVV2 must be non-zero with 3 to 4
        // digits, the month non-zero, at most 2 digits and no more than 12, and the year at most 2
        // digits. The && chain stops at the first validator that fails.
        boolean validateErrorExists = !InputValidator.validateNonZeroAmount(sourceCardField);
        if (!validateErrorExists) {
            validateErrorExists |= isAccountSource ? !InputValidator.validateUserField(pinField) : !(InputValidator.validateNonEmptyMin5(pinField)
                    && (!AppSettings.isShetab7() || (InputValidator.validateNonZeroValue(cvv2Field)
                    && InputValidator.validateMaxLength(cvv2Field, 4)
                    && InputValidator.validateMinLength(cvv2Field, 3)
                    && InputValidator.validateNonZeroAmount(expireMonthField)
                    && InputValidator.validateMaxLength(expireMonthField, 2)
                    && InputValidator.validateMaxValue(expireMonthField, 12)
                    && InputValidator.validateMaxLength(expireYearField, 2))));
        }

        if (!validateErrorExists) {
            String[] toRet;
            int opCode;
            boolean rightel = false;
            // The string form of the charge type follows the same 0 / 1 / other split as the
            // label; it is stored under "charge_type" in the service description.
            String chargeType = "charge_type_direct";
            switch (this.chargeType) {
                case 0: {
                    chargeType = "charge_type_pin";
                }
                break;
                case 1: {
                    chargeType = "charge_type_wow";
                }
                break;
                default: {
                    chargeType = "charge_type_direct";
                }
            }

            MpcRequest mpcRequest = new MpcRequest();
            // Digits in the source number are normalised with Global.normalizeDigits before
            // sending; the pin is sent exactly as typed.
            mpcRequest.setSourceAccountCardNumber(Global.normalizeDigits(sourceCardField.getText().toString()));
            mpcRequest.setPin(pinField.getText().toString());
            mpcRequest.setAmount(amount);
            MpcRequestSender requestSender = null;
            // Account sources send three parameters. Type 0 uses op code 5555 and ["mobile", "1",
            // ""]. Other types use 5556, with "2" as the second element for type 1 and "1"
            // otherwise.
            if (isAccountSource) {
                switch (this.chargeType) {
                    case 0: {
                        toRet = new String[]{mobileNumber, "1", ""};
                        opCode = 5555;
                        mpcRequest.setOpCode(opCode);
                        requestSender = new MpcRequestSender(getActivity(), mpcRequest, toRet);

                    }
                    break;
                    default: {
                        toRet = new String[]{mobileNumber, this.chargeType == 1 ? "2" : "1", ""};
                        opCode = 5556;
                        mpcRequest.setOpCode(opCode);
                        requestSender = new MpcRequestSender(getActivity(), mpcRequest, toRet);
                    }
                    break;
                }
            } else {
                // The year text comes first, then the month text, with no separator.
                String expireDate = expireYearField.getText().toString() + expireMonthField.getText().toString();
                switch (this.chargeType) {
                    case 0: {
                        toRet = new String[]{mobileNumber, "1", "", cvv2Field.getText().toString(), expireDate};
                        opCode = 5655;
                        mpcRequest.setOpCode(opCode);
                        requestSender = new MpcRequestSender(getActivity(), mpcRequest, toRet);
                    }
                    break;
                    case 1: {
                        toRet = new String[]{mobileNumber, "1", "", cvv2Field.getText().toString(), expireDate};
                        opCode = 5655;
                        mpcRequest.setOpCode(opCode);
                        requestSender = new MpcRequestSender(getActivity(), mpcRequest, toRet);
                    }
                    break;
                    case 2: {
                        // Type 2 uses op code 5656 and adds the mobile number, "1" and the
                        // operator code after CVV2 and expiry, giving eight elements; types 0 and
                        // 1 send five elements with 5655.
                        toRet = new String[]{mobileNumber, "1", "", cvv2Field.getText().toString(), expireDate, mobileNumber, "1", operatorCode};
                        opCode = 5656;
                        mpcRequest.setOpCode(opCode);
                        requestSender = new MpcRequestSender(getActivity(), mpcRequest, toRet);
                    }
                    break;
                    default: {
                    }
                }
            }

            // Stored in the static field so that onRequestSucceeded can build the completed
            // description from it.
            serviceDescription = ServiceDescription.init(getActivity(), mpcRequest);
            serviceDescription.others.put("charge_type", chargeType);
            if (mobileNumber != null) {
                if (mobileNumber.equals("1")) {
                    serviceDescription.others.put("mobile_operator", getString(R.string.mci));
                    // Each of the three operator codes sets this flag and stores that operator's
                    // name string. Any other number gets its operator key from
                    // Global.getMobileOperatorKey.
                    rightel = true;
                } else if (mobileNumber.equals("2")) {
                    serviceDescription.others.put("mobile_operator", getString(R.string.irancell));
                    rightel = true;
                } else if (mobileNumber.equals("4")) {
                    serviceDescription.others.put("mobile_operator", getString(R.string.rightel));
                    rightel = true;
                } else {
                    serviceDescription.others.put("mobile_operator", Global.getMobileOperatorKey(mobileNumber));
                }
            }
            serviceDescription.others.put("mobile_no", mobileNumber);

            mpcRequest.bindServiceDescription(serviceDescription);

            try {
                // Set before sending, so the callbacks of this request read the value for this
                // request.
                isOperatorCharge = rightel;
                // onResponse only dismisses the loading dialog; the other two callbacks forward to
                // onRequestSucceeded and onRequestFailed.
                requestSender.setCallback(new MpcListener(){
                    @Override
                    public void onError(Long price, MpcResponse mpcResponse, String sms) {
                        onRequestSucceeded(mpcResponse, price);
                    }
                    @Override
                    public void onResponse(MpcResponse mpcResponse) {
                        hideLoading();
                    }
                    @Override
                    public boolean onRetryable(Long price, String sms, int tag, MpcResponse mpcResponse) {
                        return onRequestFailed(mpcResponse);
                    }
                });
                AppUtils.hideCurrentKeyboard(getActivity());
                // The loading dialog is shown after the callback is set and just before send;
                // hideLoading, called from onResponse, dismisses it.
                showLoading(getString(R.string.fetching_data_please_wait));
                requestSender.send();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Navigates back first. Then, for account sources with status 1001401, it clears the pin. The
     * false return value is handed back as the result of onRetryable.
     */
    public boolean onRequestFailed(MpcResponse response) {
            getCallback().onBackPressed();
        try {
            if (response != null && isAccountSource && response.getStatus() == 1001401) {
                pinField.setText(null);
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Builds the completed description from the stored request description and the response. It
     * records the status, opens the reports screen with a one-item list under "lst_desc" with
     * CLEAR_TOP, and finishes the host activity. Any exception skips all remaining steps, so
     * nothing is recorded or shown.
     */
    public void onRequestSucceeded(MpcResponse mpcResponse, Long price) {
        if (mpcResponse != null) {
            try {
                ServiceDescription serviceDoneDescription = ServiceDescription.initByInstance(serviceDescription, mpcResponse);
                if (isOperatorCharge) {
                    serviceDoneDescription.others.remove("mobile_no");
                }
                if (this.chargeType == 0) {
                    String chargeSerial;
                    String chargePin;
                    // For type 0, extraData[0] holds "serial,pin", e.g. "123,456" gives serial
                    // "123" and pin "456". Data without a comma throws and ends in the catch
                    // below. A serial of "0" is left out, while the pin is always stored.
                    String[] chargeInfo = mpcResponse.getExtraData()[0].split(",");
                    chargeSerial = chargeInfo[0];
                    chargePin = chargeInfo[1];
                    if (!(chargeSerial == null || chargeSerial.equalsIgnoreCase("0"))) {
                        serviceDoneDescription.others.put("charge_serial", chargeSerial);
                    }
                    serviceDoneDescription.others.put("charge_pin", chargePin);
                }

                // Only plain phone-number charges are saved as a frequently used MOBILE entry,
                // keyed by number and owner name.
                if (!isOperatorCharge)
                    serviceDoneDescription.frequentlyUsed = new FrequentlyUsed(ProductType.MOBILE.getId(), mobileNumber, ownerName);
                // Records the price passed to the callback, status 0 and the server time from the
                // response against the completed description.
                this.purchaseService.updateStatus(price, 0, mpcResponse.getServetFlatTime(), serviceDoneDescription);
                List<ServiceDescription> lstReportToConfirm = new ArrayList<>();
                lstReportToConfirm.add(serviceDoneDescription);
                Intent intent2 = new Intent(getCallback(), ReportsActivity.class);
                intent2.putExtra("lst_desc", (ArrayList) lstReportToConfirm);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getCallback().startActivity(intent2);
                getCallback().finish();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void messageReceived(String messageText) {
        // The whole SMS text becomes the pin field value, replacing whatever was typed.
        pinField.setText(messageText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is treated as an SMS result; its body is decoded by
        // SmsFragmentKt.decodeSmsBody and written into the pin field.
        if (requestCode == 200) {
            String smsBody = SmsFragmentKt.decodeSmsBody(this, data);
            pinField.setText(smsBody);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.segment_account_charge_payment: {
                // The flag must change before switchSourceMode runs, because that method
                // configures the field for the mode the flag now names.
                isAccountSource = true;
                switchSourceMode();
            }
            break;
            case R.id.segment_card_charge_payment: {
                isAccountSource = false;
                switchSourceMode();
            }
            break;
            case R.id.btn_pay_charge_payment: {
                // No view is passed, so the override above runs rather than the parent's
                // dynamic-password path.
                launchService(null);
            }
            break;
            case R.id.btn_dynamic_pass: {

                String dynamicPassCardNumber = Global.normalizeDigits(sourceCardField.getText().toString());

                String dynamicRequestCode;

                // Types 0 and 1 map to 5655 and every other type to 5656, the same codes
                // launchService uses for card sources.
                switch (chargeType) {
                    case 0: {
                        dynamicRequestCode = String.valueOf(5655);

                    }
                    break;

                    case 1: {
                        dynamicRequestCode = String.valueOf(5655);
                    }
                    break;
                    case 2: {
                        dynamicRequestCode = String.valueOf(5656);
                    }
                    break;
                    default:
                        dynamicRequestCode = String.valueOf(5656);
                }

                // Type 2 puts the mobile number being charged into the request string, as
                // "5656;number;". Other types use the user's own number from AppSettings.
                if (this.chargeType == 2) {
                    super.launchService(dynamicPassButton, dynamicPassCardNumber, "", amount, dynamicRequestCode + ";" + mobileNumber + ";");
                } else {
                    super.launchService(dynamicPassButton, dynamicPassCardNumber, "", amount, dynamicRequestCode + ";" + AppSettings.getMobileNumber() + ";");
                }
            }
            break;
        }
    }
}
