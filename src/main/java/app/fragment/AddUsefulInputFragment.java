/*
 * Lets the user add a frequently used number of one product type, passed in the fragment
 * arguments: account, card, mobile, IBAN, loan or bill id. The type sets the input hint, the
 * watchers on the value field, and whether an inquiry comes first. Mobile and bill entries can be
 * saved at once. The other types keep save disabled until an inquiry callback fills the alias and
 * enables it. Each click runs the shared validation, then either the type's inquiry request or the
 * save, which stores the normalized value with its alias, can mark it as the type's default, and
 * shows a success dialog.
 */
package app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import app.account.AccountManager;
import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cardtype.ProductType;
import app.db.dao.UsefulInputStore;
import app.dialog.AlertDialogBuilder;
import app.input.AmountInputWatcher;
import app.input.AppUtils;
import app.input.CardNumberFormatWatcher;
import app.input.FontManager2;
import app.input.InputValidator;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.syncdb.dto.FrequentlyUsedDto;
import com.cyvirel.apmb.app.syncdb.manager.FrequentlyUsedManager;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.sql.SQLException;

/**
 * One listener serves both buttons; the type field set in onCreateView steers every later branch.
 */
public class AddUsefulInputFragment extends BaseFragment implements View.OnClickListener {


    public CustomEditText valueInput;
    public Button inquiryButton;
    public Button saveButton;
    public CustomEditText aliasInput;
    public CustomEditText secondAliasInput;
    public CustomTextView irText;
    /**
     * Created anew in each onCreateView; saveUsefulNumber calls its findById with the type after
     * saving.
     */
    public UsefulInputStore controller;
    public SwitchCompat defaultCheck;

    /**
     * Product type id read from the arguments and compared with ProductType ids everywhere. A
     * value matching none leaves the hint unset, uses the inquiry-first layout, and makes
     * launchService send nothing.
     */
    public int type;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        controller = new UsefulInputStore();
        // Arguments must be set; a missing "type" key makes Bundle.getInt return 0.
        type = getArguments().getInt("type");

        View rootView = inflater.inflate(R.layout.fragment_add_useful_input, container, false);

        valueInput = (CustomEditText) rootView.findViewById(R.id.edt_value);
        // The value field gets focus and the keyboard so typing can start at once.
        valueInput.requestFocus();
        AppUtils.showKeyboard(requireContext(), valueInput);

        if (type == ProductType.ACCOUNT.getId())
            valueInput.setHint(getString(R.string.enter_account_number_add_useful));
        else if (type == ProductType.CARD.getId()) {
            valueInput.setHint(getString(R.string.enter_card_number_add_useful));
            // Card numbers get a formatting watcher; fetchCardInquiry strips '-' from the text
            // before sending it.
            valueInput.addTextChangedListener(new CardNumberFormatWatcher(valueInput, null));
        } else if (type == ProductType.MOBILE.getId())
            valueInput.setHint(getString(R.string.enter_mobile_number_add_shortcut));
        else if (type == ProductType.IBAN.getId())
            valueInput.setHint(getString(R.string.enter_IBAN_number_add_shortcut));
        else if (type == ProductType.LOAN.getId())
            valueInput.setHint(getString(R.string.enter_loan_number_add_shortcut));
        else if (type == ProductType.BILL.getId())
            valueInput.setHint(getString(R.string.enter_bill_id_add_shortcut));


        irText = (CustomTextView) rootView.findViewById(R.id.ir_text_add_useful_input);

        // Only IBAN shows irText, which is also handed to the amount watcher; fetchDorsaLin
        // prepends "IR" to the typed value when sending.
        if (type == ProductType.IBAN.getId()) {
            irText.setVisibility(View.VISIBLE);
            // the field's own watcher is re-added after the IBAN formatter
            valueInput.removeTextChangedListener(valueInput);
            valueInput.addTextChangedListener(new AmountInputWatcher(valueInput, null, irText,true));
            valueInput.addTextChangedListener(valueInput);
            // The field starts empty after the IBAN watcher set is in place.
            valueInput.setText("");
        } else irText.setVisibility(View.GONE);

        inquiryButton = (Button) rootView.findViewById(R.id.btn_inquiry_add_useful);
        FontManager2.applyDefaultTypeface(inquiryButton);
        inquiryButton.setOnClickListener(this);

        saveButton = (Button) rootView.findViewById(R.id.btn_save);
        FontManager2.applyDefaultTypeface(saveButton);
        saveButton.setOnClickListener(this);

        aliasInput = (CustomEditText) rootView.findViewById(R.id.edt_alias);
        secondAliasInput = (CustomEditText) rootView.findViewById(R.id.edt_sAlias);

        // Mobile and bill entries need no inquiry, so the user types the alias and save is
        // available at once. Other types hide the alias and wait for an inquiry callback to show
        // it and enable save. The second alias field is hidden in both layouts.
        if (type == ProductType.MOBILE.getId() || type == ProductType.BILL.getId()) {
            aliasInput.setVisibility(View.VISIBLE);
            secondAliasInput.setVisibility(View.GONE);
            inquiryButton.setVisibility(View.GONE);
            saveButton.setEnabled(true);
        } else {
            secondAliasInput.setVisibility(View.GONE);
            aliasInput.setVisibility(View.GONE);
            inquiryButton.setVisibility(View.VISIBLE);
            saveButton.setEnabled(false);
        }


        // Read only in saveUsefulNumber, to decide whether the saved value becomes the type's
        // default.
        defaultCheck = (SwitchCompat) rootView.findViewById(R.id.chk_default);
        FontManager2.applyDefaultTypeface(defaultCheck);


        ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.useful_input));

        ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.add_new_usefull_number));

        return rootView;
    }

    /**
     * Both buttons share the non-zero check and validateInput before branching on the clicked id.
     * A failing check just returns; validateInput shows its own dialogs for duplicates, the user's
     * own products and bad bill ids. A SQLException from validation or saving ends here.
     */
    @Override
    public void onClick(View v) {
        try {
            String amount = valueInput.getText().toString();

            if (!InputValidator.validateNonZeroValue(valueInput))
                return;
            // For IBAN, the text read before validation is written back into the field before
            // validateInput runs.
            if (type == ProductType.IBAN.getId())
                valueInput.setText(amount);
            if (validateInput()) {
                int id = v.getId();
                if (id == R.id.btn_inquiry_add_useful) {
                    launchService(null);
                } else if (id == R.id.btn_save) {

                    // Only saving also runs validateNonZeroAmount on the alias field; inquiry
                    // skips it.
                    if (!InputValidator.validateNonZeroAmount(aliasInput))
                        return;

                    saveUsefulNumber();
                }

            }


        } catch (SQLException e) {

        }

    }

    /**
     * Picks the inquiry by type. Mobile, bill and unmatched types send nothing, which fits their
     * hidden inquiry button.
     */
    public void launchService(View view, Object... params) {

        if (type == ProductType.ACCOUNT.getId()) {
            fetchAccountInquiry();

        } else if (type == ProductType.CARD.getId()) {

            fetchCardInquiry();
        } else if (type == ProductType.IBAN.getId()) {

            fetchDorsaLin();
        } else if (type == ProductType.LOAN.getId()) {

            fetchGarveMex();
        }

    }

    /**
     * Sends the account inquiry with the typed text as destination and an empty message array.
     * Unlike the card, IBAN and loan inquiries, it never disables the inquiry button.
     */
    public final void fetchAccountInquiry() {
        MpcRequest mpcRequest = new MpcRequest();
        mpcRequest.setDestinationAccountCardNumber(valueInput.getText().toString());
        String[] valueMessage = new String[]{};
        mpcRequest.setOpCode(5521);
        MpcRequestSender mpcRequestSender = new MpcRequestSender(getActivity(), mpcRequest, valueMessage);
        try {
            mpcRequestSender.setCallback(new MpcListener() {
                @Override
                public void onResponse(MpcResponse response) {

                    dismissLoading();
                }

                @Override
                public void onError(Long serviceID, MpcResponse response, String errorMessage) {

                    // A non-null response in onError puts extraData[0] into the now visible alias
                    // field and enables save; a null response changes nothing.
                    if (response != null) {
                        saveButton.setEnabled(true);
                        aliasInput.setVisibility(View.VISIBLE);
                        aliasInput.setText(response.getExtraData()[0]);
                    }

                }

                @Override
                public boolean onRetryable(Long serviceID, String errorMessage, int retryCount, MpcResponse response) {
                    return false;
                }
            });
            // The callback is attached before send(), after the keyboard is hidden and loading
            // shown. An exception while sending only dismisses the loading dialog.
            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.fetching_data_please_wait));
            mpcRequestSender.send();
        } catch (Exception e) {
            dismissLoading();
        }

    }

    /**
     * The inquiry button stays disabled until runRequest's onResponse turns it back on. The source
     * card is the ID of the first card held by AccountManager. If that lookup throws for any
     * reason, an empty string is sent instead.
     */
    public final void fetchCardInquiry() {

        inquiryButton.setEnabled(false);
        String sCardNumber = null;
        MpcRequest mpcRequest = new MpcRequest();
        try {
            sCardNumber = AccountManager.getInstance().getCards().get(0).getID();
        } catch (Exception ex) {
        }

        // Dashes from the card formatter are removed, so "1234-5678" is sent as "12345678".
        mpcRequest.setDestinationAccountCardNumber(valueInput.getText().toString().replace("-", ""));
        mpcRequest.setSourceAccountCardNumber(sCardNumber == null ? "" : sCardNumber);

        String[] valueMessage = new String[]{};
        mpcRequest.setOpCode(5621);
        runRequest(new MpcRequestSender(getActivity(), mpcRequest, valueMessage));

    }

    /**
     * The IBAN inquiry sets no card numbers. Its only payload is the message array with "IR" plus
     * the typed text without dashes, so "1234-5678" becomes "IR12345678".
     */
    public final void fetchDorsaLin() {
        inquiryButton.setEnabled(false);
        MpcRequest mpcRequest = new MpcRequest();


        String[] valueMessage = new String[]{"IR" + valueInput.getText().toString().replace("-", "")};
        mpcRequest.setOpCode(5524);

        runRequest(new MpcRequestSender(getActivity(), mpcRequest, valueMessage));

    }


    /**
     * Shared send path for the card and IBAN inquiries. It attaches one callback, hides the
     * keyboard, shows loading, then sends. onResponse closes loading and re-enables inquiry.
     * onError with a response fills the alias from extraData[0] and enables save.
     */
    public final void runRequest(MpcRequestSender mpcRequestSender) {

        try {
            mpcRequestSender.setCallback(new MpcListener() {
                @Override
                public void onResponse(MpcResponse response) {
                    dismissLoading();
                    inquiryButton.setEnabled(true);
                }

                @Override
                public void onError(Long serviceID, MpcResponse response, String errorMessage) {

                    if (response != null) {
                        saveButton.setEnabled(true);
                        aliasInput.setVisibility(View.VISIBLE);
                        aliasInput.setText(response.getExtraData()[0]);
                    }

                }

                @Override
                public boolean onRetryable(Long serviceID, String errorMessage, int retryCount, MpcResponse response) {
                    return false;
                }
            });
            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.fetching_data_please_wait));
            mpcRequestSender.send();
        } catch (Exception e) {
            dismissLoading();
        }
    }

    /**
     * The loan inquiry sends the typed text unchanged as the single message entry and disables
     * inquiry until a response or retry callback arrives.
     */
    public final void fetchGarveMex() {
        inquiryButton.setEnabled(false);
        MpcRequest mpcRequest = new MpcRequest();


        String[] valueMessage = new String[]{valueInput.getText().toString()};
        mpcRequest.setOpCode(5542);
        MpcRequestSender mpcRequestSender = new MpcRequestSender(getActivity(), mpcRequest, valueMessage);
        try {
            mpcRequestSender.setCallback(new MpcListener() {
                @Override
                public void onResponse(final MpcResponse response) {
                    dismissLoading();
                    inquiryButton.setEnabled(true);
                }

                @Override
                public void onError(Long serviceID, MpcResponse response, String errorMessage) {

                    if (response != null) {
                        saveButton.setEnabled(true);
                        aliasInput.setVisibility(View.VISIBLE);
                        // The alias joins extraData[1] and extraData[2] with " - ", so entries "A"
                        // and "B" give "A - B"; the response needs at least three extra entries.
                        aliasInput.setText(response.getExtraData()[1] + " - " + response.getExtraData()[2]);
                    }

                }

                @Override
                public boolean onRetryable(Long serviceID, String errorMessage, int retryCount, MpcResponse response) {
                    // For loans, this callback also re-enables the inquiry
                    // button.
                    inquiryButton.setEnabled(true);
                    return false;
                }
            });
            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.fetching_data_please_wait));
            mpcRequestSender.send();
        } catch (Exception ex) {
            dismissLoading();
        }
    }

    /**
     * Checks run in order: duplicate in the frequently used store, then the user's own accounts or
     * cards, then the type's format. The first two show an error dialog and return false at once.
     * Format checks only clear the flag, and the bill check replaces it with validateBillId's
     * result.
     */
    public final boolean validateInput() throws SQLException {
        boolean isValid = true;

        if (isNumberExisting()) {
            Dialog dialog = new AlertDialogBuilder()
                    .setTitle(getString(R.string.dialog_title_global_error))
                    .setMessage(getString(R.string.number_already_exist))
                    .setCancelable(false)
                    .setType(1)
                    .build(getActivity());
            AppUtils.showDialogOnUiThread(getActivity(), dialog);
            return false;

        }
        if (type == ProductType.ACCOUNT.getId() || type == ProductType.CARD.getId()) {
            // Account and card values are normalized before comparing them with the user's own
            // products, which cannot be added as frequent numbers.
            if (AccountManager.getInstance().containsAccount(type, Global.normalizeDigits(valueInput.getText().toString()))) {
                Dialog dialog = new AlertDialogBuilder()
                        .setTitle(getString(R.string.dialog_title_global_error))
                        .setMessage(getString(R.string.can_not_add_your_cards_or_account))
                        .setCancelable(false)
                        .setType(1)
                        .build(getActivity());
                AppUtils.showDialogOnUiThread(getActivity(), dialog);
                return false;
            }
        }
        if (type == ProductType.MOBILE.getId()) {


            if (!InputValidator.validateNonZeroValue(valueInput) ||
                    !InputValidator.validateMobileNumber(valueInput))
                isValid = false;
        }

        if (type == ProductType.IBAN.getId()) {


            // An IBAN must be exactly 24 characters as typed, before the IBAN check runs; the "IR"
            // prefix is added only when sending.
            if (!InputValidator.validateExactLength(valueInput, 24) ||
                    !InputValidator.validateIban(valueInput))
                isValid = false;
        }
        if (type == ProductType.BILL.getId()) {

            //Validate billId
            isValid = validateBillId(valueInput.getText().toString().trim());
        }


        return isValid;
    }

    /**
     * Normalizes digits the same way saveUsefulNumber does, so the lookup by type and value
     * matches stored rows; any row found counts as a duplicate.
     */
    public final boolean isNumberExisting() throws SQLException {

        String number = Global.normalizeDigits(valueInput.getText().toString());

        FrequentlyUsed frequentlyUsed = FrequentlyUsedManager.getInstance().findByTypeAndValue(type,
                number);
        return frequentlyUsed != null;
    }


    /**
     * Saves through FrequentlyUsedManager, then applies the default switch and shows the success
     * dialog. A SQLException from save propagates to onClick before any dialog appears.
     */
    public final void saveUsefulNumber()
            throws SQLException {
        {


            String alias = aliasInput.getText().toString();


            // Uses the same normalization as isNumberExisting, so later duplicate checks see this
            // exact value.
            String value = Global.normalizeDigits(valueInput.getText().toString());

            FrequentlyUsed frequentlyUsed = new FrequentlyUsed(type,
                    value,
                    alias);

            FrequentlyUsedDto frequentlyUsedDto = new FrequentlyUsedDto(frequentlyUsed);
            FrequentlyUsedManager.getInstance().save(frequentlyUsedDto);


            if (type == ProductType.IBAN.getId()) {
                String sAlias = secondAliasInput.getText().toString();

            }

            controller.findById(type);

            // The default is recorded per type, using the normalized value that was saved.
            if (defaultCheck.isChecked())
                AppSettings.setDefaultUseful(type, value);

            // The success dialog can't be cancelled, so the user leaves only through its positive
            // action. That action calls requestAction(4) and then dismisses the dialog.
            Dialog dialog = new AlertDialogBuilder()
                    .setTitle(getString(R.string.success))
                    .setMessage(getString(R.string.number_added_successfully))
                    .setCancelable(false)
                    .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                        @Override
                        public void onAction(AlertDialogController dialog) {

                            requestAction(4, new Object[]{});
                            dialog.dismiss();
                        }
                    })
                    .setType(2)
                    .build(getActivity());
            AppUtils.showDialogOnUiThread(getActivity(), dialog);


        }

    }

    /**
     * Treats the last character as a check digit and the rest as the number it protects. Any
     * substring or parse failure, such as an empty or non-numeric id, counts as invalid. An
     * invalid id also raises an error dialog here, so callers need no message of their own.
     */
    public final boolean validateBillId(String billId) {

        boolean valid;
        try {

            long key;

            int inPos;
            long digitSum;
            int lastDigitSum;
            int counter;
            int partNumber;
            int partKey;


            // For "12343", customerNumber is "1234" and the key is 3.
            String customerNumber = billId.substring(0, billId.length() - 1);
            String strKey = billId.substring(billId.length() - 1, billId.length());
            key = Integer.parseInt(strKey);

            partKey = 0;


            // mod-11 check digit, weights 2..7 from the rightmost digit
            inPos = customerNumber.length() - 1;
            counter = 2;
            digitSum = 0;


            while (inPos >= 0) {

                // Walking right to left, "1234" gives 4*2 + 3*3 + 2*4 + 1*5 = 30; after weight 7
                // the cycle restarts at 2.
                partNumber = Integer.parseInt(customerNumber.substring(inPos, inPos + 1)) * counter;
                digitSum += partNumber;


                if (++counter > 7)
                    counter = 2;


                inPos--;

            }

            // The remainder is 0 to 10, so it fits the byte cast. Remainders 0 and 1 give check
            // digit 0, the rest give 11 minus the remainder: 30 % 11 = 8, so partKey is 3 and
            // "12343" is valid.
            lastDigitSum = (byte) (digitSum % 11);
            if (lastDigitSum <= 1)
                partKey = 0;
            else
                partKey = 11 - lastDigitSum;

            valid = (partKey == key);


        } catch (Exception ex) {

            valid = false;
        }

        if (!valid) {

            AppUtils.createAlertDialog(getActivity(), getString(R.string.dialog_title_global_error),
                    getString(R.string.invalid_bill_id), 1, 0, 10);
        }

        return valid;
    }
}
