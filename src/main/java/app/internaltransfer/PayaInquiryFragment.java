/*
 * Collects a source account, a destination IBAN, an amount and a reason description for a transfer
 * of type paya or satna. It sends these to an authentication service and, on success, replaces
 * itself with PayaSubmitFragment carrying the entered values. onCreateView binds the fields and
 * starts a one-time fetch of reasons. onViewCreated applies the current transfer type to the two
 * selector cards and installs their listeners. The reasons list is shared by the description
 * suggestions and by launchService, which maps the typed description back to a reason code.
 * transferType goes with every service call, and a mobile-number dialog, gated on the contacts
 * permission, hands the IBAN field to a lookup by mobile number.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import permission.PermissionUtils;
import app.cache.payment.PaymentResponseHandler;
import app.cache.payment.ServiceCallback;
import app.dialog.AlertDialogBuilder;
import app.evvador.EvvaDorCall;
import app.sotp.BaseFragment;
import app.cheque.ReasonModel;
import app.cardtype.ProductType;
import app.cardtype.SourceType;
import app.db.dao.UsefulInputStore;
import app.input.AmountInputWatcher;
import app.input.AppUtils;
import app.input.DecimalTextWatcher;
import app.input.FontManager2;
import app.input.InputValidator;
import androidx.core.content.ContextCompat;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.alertdialog.InputDialog;
import com.cyvirel.alertdialog.InputDialogListener;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.enums.EnumActivityRequestCode;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueReasonsRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueReasonsResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.evvador.AuthenticationRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.evvador.AuthenticationResponseModel;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.model.persistent.UsefulInput;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.PAYAActivity;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

public class PayaInquiryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed to setHelpResName as the help resource name for this screen.
     */
    private final String fragmentName = "PAYAInquiryFragment";
    /**
     * Filled once by loadReasons and passed by reference to the description suggestions, so the
     * suggestions and launchService read the same entries.
     */
    private final ArrayList<ReasonModel> reasons = new ArrayList<>();
    private CustomEditText sourceAccountInput;
    private CustomEditText ibanInput;
    private CustomEditText amountInput;
    private CustomEditText descriptionInput;
    private CustomEditText idInput;
    private CustomTextView payaLabel;
    private CustomTextView satnaLabel;
    private CustomTextView satnaNote;
    /**
     * Bound only when showMobileDialog runs, so onActivityResult can write a picked contact number
     * only after that dialog has been shown.
     */
    private EditText mobileInput;
    private ImageView contactIcon;
    private Button continueButton;
    private ImageView bankLogo;
    private ImageButton contactsButton;
    private UsefulInputStore inputStore;
    /**
     * Taken from the "source" argument when it is a SecureAccountCard; when set, its ID replaces
     * the default source account in onCreateView.
     */
    private SecureAccountCard sourceCard;
    /**
     * Starts as "paya" and is changed only by selectPaya and selectSatna; it lives as long as the
     * fragment instance, not the view.
     */
    private String transferType = "paya";
    private CardView satnaCard;
    private CardView payaCard;
    private ImageView transferImage;
    /**
     * Set by launchService from the description text; it stays null when no reason title matches.
     */
    private ReasonModel selectedReason = null;

    /**
     * Delegates to the inherited getDefaultDataByMobile so the anonymous dialog listener can reach
     * it through the fragment reference.
     */
    static void fetchMobileData(PayaInquiryFragment fragment,
            int sourceType, String number, EditText target) {
        fragment.getDefaultDataByMobile(sourceType, number, target);
    }

    /**
     * Runs from the error dialog's positive button; the dialog is dismissed before any branch
     * runs.
     */
    private void onDialogResult(int res, Boolean finish, AlertDialogController controller) throws InvalidKeySpecException, NoSuchAlgorithmException {

        controller.dismiss();

        // Code -2 still opens the confirmation screen, with an empty authentication model and the
        // last matched reason; it does not return, so the finish flag is checked afterwards too.
        if (res == -2) {
            showConfirmation(new AuthenticationResponseModel(), selectedReason);
        }

        // Code 403 logs out and returns, so the back stack is left alone even when finish is true.
        if (res == 403) {
            PaymentResponseHandler.getInstance().logout(requireContext(), controller);
            return;

        }

        if (finish)
            getParentFragmentManager().popBackStack();
    }


    /**
     * Checks run in order and the first failure stops the rest: source account, IBAN, amount, then
     * description.
     */
    private boolean validateInputs() {
        if (!InputValidator.validateNonZeroAmount(sourceAccountInput)) {
            return false;
        }

        if (!InputValidator.validateNonZeroValue(ibanInput)) {
            return false;
        }

        if (!InputValidator.validateNonZeroValue(amountInput)) {
            return false;
        }

        if (!InputValidator.validateNonZeroValue(descriptionInput)) {
            return false;
        }

        // A masked IBAN skips the length and format checks
        if (!ibanInput.getText().toString().contains("**")) {

            // 24 characters here plus the "IR" prefix that launchService adds gives the
            // 26-character Iranian IBAN.
            if (!InputValidator.validateExactLength(ibanInput, 24)) {
                return false;
            }

            return InputValidator.validateIban(ibanInput);
        }

        return true;
    }


    /**
     * The source account is kept while everything tied to the destination and reason is reset,
     * including the description tag.
     */
    private void clearInputs() {
        ibanInput.getText().clear();
        amountInput.getText().clear();
        descriptionInput.getText().clear();
        descriptionInput.setTag("");
    }


    /**
     * Builds the mobile-number dialog; a number must pass the non-empty, exact length of 11 and
     * mobile-format checks in that order, and any failure returns with the dialog still open.
     */
    private void showMobileDialog() {

        InputDialogListener inputDialogListener = new InputDialogListener() {
            @Override
            public void onConfirm(Dialog dialog, String inputData, EditText view) {
                if (InputValidator.validateNonZeroValue(view)) {
                    if (InputValidator.validateExactLength(view, 11)) {
                        if (!InputValidator.validateMobileNumber(view)) {
                            return;
                        }
                    } else return;
                } else return;

                // The lookup gets the IBAN source type and the IBAN field as its target, so its
                // result is aimed at the destination field.
                fetchMobileData(PayaInquiryFragment.this, SourceType.IBAN.getId(),
                        view.getText().toString(), ibanInput);

                ((InputDialog) dialog).confirm();
            }

            // Cancel closes the dialog through the same confirm() call as a successful entry.
            @Override
            public void onCancel(Dialog dialog) {
                ((InputDialog) dialog).confirm();
            }
        };

        InputDialog inputDialog = new InputDialog(getActivity(), getString(R.string.mobile_number),
                inputDialogListener, FontManager2.loadTypefaces(getActivity()));

        inputDialog.setContentText(getString(R.string.please_enter_mobile_number));
        inputDialog.show();
        // The views are looked up after show(), once the dialog's content has been created; the
        // contact icon is made visible here and hidden again by onRequestPermissionsResult when
        // the permission is refused.
        mobileInput = (EditText) inputDialog.findViewById(R.id.edt_input);
        contactIcon = inputDialog.findViewById(R.id.btn_contact);
        contactIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the transferType current at the time of the call; since it returns on a non-empty list,
     * switching to satna later does not fetch again.
     */
    private void loadReasons() {
        //prevent call service to prevent duplicate data;
        if (!reasons.isEmpty())
            return;

        IssueReasonsRequestModel request = new IssueReasonsRequestModel(requireContext());
        EvvaDorCall<IssueReasonsRequestModel, IssueReasonsResponseModel> callAccountType =
                new EvvaDorCall<>(requireContext(), request, transferType);
        callAccountType.setServiceCallback(new ServiceCallback<IssueReasonsResponseModel>() {
            @Override
            public void onError(Long timeSpan, String error, int errorCode, IssueReasonsResponseModel data) {
                String errorMsg = getString(R.string.error_in_reposne);
                if (error != null && !error.isEmpty()) {
                    errorMsg = error;
                }

                // Passes Boolean.FALSE, so after the dialog closes the screen stays open unless
                // the code is 403.
                showErrorDialog(errorMsg, errorCode, Boolean.FALSE);
            }

            @Override
            public void onComplete(IssueReasonsResponseModel data) {
                // onComplete closes the loading view whatever the outcome; onError also closes it
                // through showErrorDialog.
                hideLoading();
            }

            @Override
            public void onSuccess(Long timeSpan, IssueReasonsResponseModel data) {
                if (data != null) {
                    for (IssueReasonsResponseModel.Payload payload : data.getPayload()) {
                        // Each payload becomes one ReasonModel of description and code, appended
                        // in the order the service returns them.
                        reasons.add(new ReasonModel(payload.getDescription(), payload.getReasonCode()));

                    }
                }
            }
        });

        AppUtils.hideCurrentKeyboard(getActivity());

        showLoading(getString(R.string.fetching_data_please_wait));
        callAccountType.execute();
    }


    /**
     * Called from onViewCreated after the selector cards are bound; the card listeners set here
     * replace the fragment-wide listener those cards got in onCreateView.
     */
    private void setupListeners() {
        requestDescriptionSuggestions();
        setupSatnaCardListener();
        setupPayaCardListener();
    }

    /**
     * Reads the source, IBAN and amount text at the moment it is called; the IBAN goes on without
     * the "IR" prefix. No back stack entry is added.
     */
    private void showConfirmation(AuthenticationResponseModel authModel, ReasonModel reason) {
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container,
                PayaSubmitFragment.newInstance
                        (sourceAccountInput.getText().toString(),
                                ibanInput.getText().toString(),
                                amountInput.getText().toString(),
                                reason,
                                authModel
                                , transferType));

        fragmentTransaction.commit();
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * The cast requires this fragment to be hosted by PAYAActivity, otherwise a ClassCastException
     * is thrown; the same holds for selectSatna and onCreateView.
     */
    private void selectPaya() {
        ((PAYAActivity) getActivity()).setTitleText(getString(R.string.title_activity_paya));

        satnaLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        payaLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));

        payaCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        satnaCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));

        satnaNote.setVisibility(View.GONE);

        // transferType is passed to every EvvaDorCall, so it decides which service the request
        // goes to.
        transferType = "paya";
    }

    private void selectSatna() {
        ((PAYAActivity) getActivity()).setTitleText(getString(R.string.title_activity_satna));

        satnaLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        payaLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

        payaCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        satnaCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));

        satnaNote.setVisibility(View.VISIBLE);

        transferType = "satna";
    }

    /**
     * Tapping a card, even the one already selected, clears the IBAN, amount and description.
     */
    private void setupPayaCardListener() {
        payaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPaya();
                clearInputs();
            }
        });
    }

    private void requestDescriptionSuggestions() {
        requestSuggestionWithData(descriptionInput, null, null,
                ProductType.REASON.getId(), true, reasons);
    }

    private void setupSatnaCardListener() {
        satnaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSatna();
                clearInputs();
            }
        });
    }

    /**
     * Non-cancelable, so the only way out is the positive button, which forwards errCode and
     * finish to onDialogResult.
     */
    private void showErrorDialog(String message, final int errCode, final Boolean finish) {
        dismissLoading();

        PayaInquiryFragment fragment = this;

        Dialog dialog = new AlertDialogBuilder()
                .setTitle(getString(R.string.dialog_title_global_error))
                .setMessage(message)
                .setCancelable(false)
                .setType(1)
                .setPositiveListener((AlertDialogController controller) -> {
                            fragment.onDialogResult(errCode, finish, controller);
                        }
                ).build(requireActivity());
        AppUtils.showDialogOnUiThread(requireActivity(), dialog);
    }

    public void launchService(View targetView, Object... params) {
        // Long.parseLong throws on an empty string; the 15-character length filter on the amount
        // field keeps the digits below the 19 a long can hold.
        String amount = AppUtils.filterDigits(amountInput.getText().toString());

        AuthenticationRequestModel request = new AuthenticationRequestModel();
        request.setAmount(Long.parseLong(amount));
        request.setAccountNumber(Global.normalizeDigits(
                sourceAccountInput.getText().toString()));
        // With a masked IBAN that passed validation through the "**" branch, the masked text is
        // sent with the prefix.
        request.setReceiverIban("IR" + ibanInput.getText().toString());

        // The last reason whose title equals the description wins. If none matches, no comment is
        // set and selectedReason stays null.
        selectedReason = null;
        for (ReasonModel item : reasons) {
            if (item.getName().equals(descriptionInput.getText().toString())) {
                selectedReason = item;
                request.setComment(item.getCode());
            }

        }

        EvvaDorCall<AuthenticationRequestModel, AuthenticationResponseModel> callAccountType =
                new EvvaDorCall<>(requireContext(), request, transferType);
        // Captured as a final local so the success callback uses the reason matched in this call
        // even if selectedReason changes before the response arrives.
        final ReasonModel reason = selectedReason;
        callAccountType.setServiceCallback(new ServiceCallback<AuthenticationResponseModel>() {
            @Override
            public void onError(Long timeSpan, String error, int errorCode, AuthenticationResponseModel data) {

                String errorMsg = getString(R.string.error_in_reposne);
                if (error != null && !error.isEmpty()) {
                    errorMsg = error;
                }

                showErrorDialog(errorMsg, errorCode, Boolean.FALSE);
            }

            @Override
            public void onComplete(AuthenticationResponseModel data) {
                hideLoading();
            }

            @Override
            public void onSuccess(Long timeSpan, AuthenticationResponseModel data) {
                if (data != null) {
                    // A null response body does nothing, and the loading view is still closed by
                    // onComplete.
                    showConfirmation(data, reason);
                }
            }
        });

        AppUtils.hideCurrentKeyboard(getActivity());

        showLoading(getString(R.string.fetching_data_please_wait));
        callAccountType.execute();
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        // Only a successful GET_MOBILE_NUMBER result is used; the number read from the picked
        // contact URI goes into the dialog's input field.
        if (reqCode == EnumActivityRequestCode.GET_MOBILE_NUMBER.getValue() && resCode == Activity.RESULT_OK) {
            mobileInput.setText(AppUtils.readContactPhone(data.getData()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue_paya: {
                if (!validateInputs())
                    return;

                // Runs only when every check in validateInputs has passed.
                launchService(null);
                break;
            }

            case R.id.btn_get_data_by_mobile: {
                if (!PermissionUtils.hasPermission(Manifest.permission.READ_CONTACTS)) {
                    // Uses request code 13488, which onRequestPermissionsResult checks before
                    // opening the dialog.
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 13488);
                } else {
                    showMobileDialog();
                }
                break;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before inflation so that sourceCard is known when the source field is
        // filled later.
        setHelpResName(fragmentName);

        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable("source");
            if (serializable != null) {
                if (serializable instanceof SecureAccountCard) {
                    sourceCard = (SecureAccountCard) serializable;
                }
            }
        }

        inputStore = new UsefulInputStore();
        View rootView = inflater.inflate(R.layout.fragment_paya_inquiry, container, false);
        // Started before any field is bound; it touches only reasons and transferType.
        loadReasons();
        contactsButton = (ImageButton) rootView.findViewById(R.id.btn_get_data_by_mobile);
        contactsButton.setOnClickListener(this);

        idInput = (CustomEditText) rootView.findViewById(R.id.edt_id);
        FontManager2.applyDefaultTypeface(mobileInput);
        FontManager2.alignText(mobileInput);

        sourceAccountInput = (CustomEditText) rootView.findViewById(R.id.edt_source_account_number_paya);
        // The saved default source account is shown first and replaced below when a source card
        // was passed in.
        sourceAccountInput.silentSetText(AppSettings.getDefaultSrcAcnt());

        requestSuggestion(
                sourceAccountInput,
                null,
                ProductType.ACCOUNT.getId(),
                true
        );

        CustomTextView ibanText = (CustomTextView) rootView.findViewById(R.id.ir_text);
        bankLogo = (ImageView) rootView.findViewById(R.id.img_bank_logo_paya_inquiry);
        ibanInput = (CustomEditText) rootView.findViewById(R.id.edt_iban_number_destination_paya);
        requestSuggestion(
                ibanInput,
                null,
                ProductType.IBAN.getId(),
                false
        );

        // Re-add the field's own watcher after the IBAN watcher
        ibanInput.removeTextChangedListener(ibanInput);
        // TextView calls watchers in the order they were added, so AmountInputWatcher, which gets
        // the bank logo and the prefix label, sees each change before the field's own handler.
        ibanInput.addTextChangedListener(new AmountInputWatcher(ibanInput, bankLogo, ibanText, false));
        ibanInput.addTextChangedListener(ibanInput);

        // Any exception from the lookup, including a null result, is swallowed and leaves the IBAN
        // field as it was.
        try {
            UsefulInput usefulInput =
                    inputStore.findById(ProductType.IBAN.getId());

            ibanInput.silentSetText(usefulInput.getValue());
        } catch (Exception e) {

        }

        amountInput = (CustomEditText) rootView.findViewById(R.id.edt_amount_paya);

        descriptionInput = (CustomEditText) rootView.findViewById(R.id.edt_description);

        amountInput.addTextChangedListener(new DecimalTextWatcher(amountInput));
        amountInput.requestFocus();
        // setFilters replaces any filters already on the field with this single 15-character
        // limit.
        amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        continueButton = (Button) rootView.findViewById(R.id.btn_continue_paya);
        FontManager2.applyTypeface(continueButton, true);
        continueButton.setOnClickListener(this);

        if (sourceCard != null) {
            sourceAccountInput.silentSetText(sourceCard.getID());
        }

        transferImage = (ImageView) rootView.findViewById(R.id.img_paya_transfer);

        Global.tintImageView(transferImage);

        satnaCard = (CardView) rootView.findViewById(R.id.cardView_evvaDorFragment_satna);
        // The cards get the fragment as listener here, but setupListeners in onViewCreated
        // replaces it with their own listeners.
        satnaCard.setOnClickListener(this);
        payaCard = (CardView) rootView.findViewById(R.id.cardView_evvaDorFragment_paya);
        payaCard.setOnClickListener(this);
        satnaLabel = (CustomTextView) rootView.findViewById(R.id.customTextView_evvaDorFragment_paya);
        payaLabel = (CustomTextView) rootView.findViewById(R.id.customTextView_evvaDorFragment_stana);
        satnaNote = (CustomTextView) rootView.findViewById(R.id.customTextView_payaInquiryFragment_satnaNote);
        ((PAYAActivity) getActivity()).setTitleText(getString(R.string.title_activity_paya));

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // An empty grantResults array falls into the else branch as a refusal.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // The granted case opens the dialog only for request code 13488, while the refused
            // case below opens it for any code.
            if (requestCode == 13488) {
                showMobileDialog();
            }

        } else {
            // Without contacts permission the dialog opens without the contact picker
            showMobileDialog();
            contactIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the card colours, title and note for the type held by this fragment instance,
        // so a recreated view shows the type last chosen.
        switch (transferType) {
            case "paya": {
                selectPaya();
                break;
            }
            case "satna": {
                selectSatna();
                break;
            }
        }
        setupListeners();

    }
}
