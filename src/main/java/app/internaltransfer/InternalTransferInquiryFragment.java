/*
 * Collects the source account, destination account, amount, payment id and description for an
 * account-to-account transfer, validates them, and sends an inquiry before the transfer step.
 * AppSettings.isSmsMethod picks the route: either an MpcRequestSender request (op code 5521, kept
 * in the static field request) or an AccountInfoLoader request model. Both routes hand off through
 * requestAction with code 300, passing the source, destination, a third value from the response,
 * the amount, id, description and a strong-auth flag. A mobile-number dialog fills the destination
 * by phone lookup, with a contact picker once READ_CONTACTS is granted. checkButton is disabled
 * while an inquiry runs and is re-enabled by onRequestEnded.
 */
package app.internaltransfer;

import android.Manifest;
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

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.AlertDialogBuilder;
import app.cache.payment.AccountInfoLoader;
import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cache.payment.PaymentResponseHandler;
import app.cache.payment.ResponseCallback;
import app.cardtype.ProductType;
import app.cardtype.SourceType;
import app.db.dao.UsefulInputStore;
import app.input.AppUtils;
import app.input.DecimalTextWatcher;
import app.input.FontManager2;
import app.input.InputValidator;
import permission.PermissionUtils;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.alertdialog.InputDialog;
import com.cyvirel.alertdialog.InputDialogListener;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.enums.EnumActivityRequestCode;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.http.abpService.accountToAccount.AccountToAccountInquiryRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.accountToAccount.AccountToAccountInquiryResponseModel;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class InternalTransferInquiryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The view fields are bound in onCreateView and are null until it runs.
     */
    public CustomEditText sourceAccountInput;
    public CustomEditText destinationAccountInput;
    public CustomEditText amountInput;
    public CustomEditText idInput;
    public CustomEditText descriptionInput;
    /**
     * Static, so it is shared by every instance; onInquiryResponse reads it, so it only holds
     * meaningful data after sendLegacyInquiry has run.
     */
    public static MpcRequest request;
    public CustomButton checkButton;
    public ImageView logoImage;
    /**
     * Set from the "source" argument and, when present, overrides the default source account.
     */
    public SecureAccountCard srcCard;

    public UsefulInputStore recentDataStore;


    public ImageButton mobileButton;
    public EditText mobileInput;
    public ImageView contactImage;
    public final String helpResName = "InternalTransferInquiryFragment";

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to reopen the
     * mobile dialog.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 13488;

    /**
     * The dialog closes only through confirm(), so invalid input leaves it open for correction.
     */
    public final void showMobileDialog() {

        InputDialogListener listener = new InputDialogListener() {
            @Override
            public void onConfirm(Dialog dialog, String enteredText, EditText editText) {

                // The checks short-circuit left to right: the entry must be non-zero, exactly 11
                // characters long, and pass the mobile-number check.
                boolean validInput = InputValidator.validateNonZeroValue(editText)
                        && InputValidator.validateExactLength(editText, 11)
                        && InputValidator.validateMobileNumber(editText);

                if (validInput) {
                    // The lookup uses the account source type and writes its result into
                    // destinationAccountInput, not into the dialog.
                    getDefaultDataByMobileMBS(SourceType.ACCOUNT.getId(),
                            editText.getText().toString(), destinationAccountInput);
                    ((InputDialog) dialog).confirm();
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                ((InputDialog) dialog).confirm();
            }
        };

        InputDialog dialog = new InputDialog(getActivity(),
                getString(R.string.mobile_number),
                listener,
                FontManager2.loadTypefaces(getActivity()));
        dialog.setContentText(getString(R.string.please_enter_mobile_number));
        dialog.show();
        // These lookups come after show(), because the dialog's content view is created when it is
        // first shown; mobileInput is kept so onActivityResult can fill in a picked contact's
        // number.
        mobileInput = (EditText) dialog.findViewById(R.id.edt_input);
        contactImage = (ImageView) dialog.findViewById(R.id.btn_contact);
        // Shown by default; the permission-denied branch of onRequestPermissionsResult hides it
        // again.
        contactImage.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a non-cancelable error dialog whose positive button goes through handleErrorAction
     * and whose negative button only dismisses. showDialogOnUiThread lets loader callbacks call
     * this from any thread.
     */
    public void showError(String errorMessage, final int errorCode) {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        Dialog dialog = builder
                .setTitle(getString(R.string.dialog_title_global_error))
                .setMessage(errorMessage)
                .setCancelable(false)
                .setType(1)
                .setPositiveListener(alertDialogController -> {
                    try {
                        handleErrorAction(errorCode, alertDialogController);
                    } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
                        // The lambda cannot throw checked exceptions, so the crypto exceptions
                        // that logout may raise are rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                })
                .setNegativeListener(AlertDialogController::dismiss)
                .build(requireActivity());
        AppUtils.showDialogOnUiThread(requireActivity(), dialog);
    }

    private void handleErrorAction(int errorCode, AlertDialogController alertDialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
        // HTTP 403 ends the session through PaymentResponseHandler.logout; every other code,
        // including the 0 passed by local failures, just closes the dialog.
        if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
            PaymentResponseHandler.getInstance().logout(requireContext(),alertDialogController);
        } else {
            alertDialogController.dismiss();
        }
    }

    /**
     * Undoes what launchService and the send methods set up: it hides the loading view and
     * re-enables the check button.
     */
    public void onRequestEnded() {
        dismissLoading();
        checkButton.setEnabled(true);
    }

    /**
     * Continues the SMS-mode flow using the accounts and amount from the static request, while the
     * id and description are read from the inputs when the response arrives. Any exception, such
     * as an extra-data array with no elements, is swallowed, so nothing moves on.
     */
    public void onInquiryResponse(MpcResponse response) {
        try {
            if (response == null)
                return;
            // The length > 2 guard protects the index-2 read; an empty string there shows no
            // alert.
            if (response.getExtraData().length > 2 && !response.getExtraData()[2].isEmpty())
                AppUtils.createAlertDialog(getActivity(), "", response.getExtraData()[2], 0, 0, 10);
            // this inquiry is SMS mode's, whose transfer always takes a code
            requestAction(300, request.getSourceAccountCardNumber(),
                    request.getDestinationAccountCardNumber(), response.getExtraData()[0],
                    String.valueOf(request.getAmount()), idInput.getText().toString().trim(),
                    descriptionInput.getText().toString().trim(), true);

        } catch (Exception ignored) {
        }
    }

    /**
     * The accounts and amount come from queryModel, which sendInquiry captured when it sent the
     * request, so edits made while waiting don't change them. The id and description are read
     * fresh from the inputs.
     */
    public void onAccountInquiryResponse(AccountToAccountInquiryResponseModel response,
                                         AccountToAccountInquiryRequestModel queryModel) {
        try {
            if (response == null) {
                return;
            }
            // The response's strong-auth flag goes forward as the last argument, so the next
            // screen asks for a code only when the server requires one.
            requestAction(300, queryModel.getSourceAccount(),
                    queryModel.getDestinationAccount(),
                    response.getAccHolderName(),
                    String.valueOf(queryModel.getAmount()),
                    idInput.getText().toString().trim(),
                    descriptionInput.getText().toString().trim(), response.getIsStrongAuthNeeded());

        } catch (Exception ignored) {
        }
    }

    /**
     * Always returns false; the legacy sender's onRetryable returns this value.
     */
    public boolean shouldHandleResponse(MpcResponse response) {
        return false;
    }

    /**
     * The amount is parsed before the try block, so a non-numeric processedAmount throws
     * NumberFormatException out to launchService.
     */
    public final void sendLegacyInquiry(String processedAmount) {
        request = new MpcRequest();
        request.setSourceAccountCardNumber(sourceAccountInput.getText().toString());
        request.setDestinationAccountCardNumber(destinationAccountInput.getText().toString());
        request.setAmount(Long.parseLong(processedAmount));
        // Inquiry sends an empty PIN and no message fields; the transfer screen supplies the code
        // later.
        request.setPin("");
        String[] messageFieldData = new String[]{};
        request.setOpCode(5521);
        MpcRequestSender sender = new MpcRequestSender(getActivity(), request, messageFieldData);
        try {
            sender.setCallback(new MpcListener() {
                @Override
                public boolean onRetryable(Long requestId, String message, int code,
                                           final MpcResponse response) {
                    return shouldHandleResponse(response);
                }

                @Override
                public void onResponse(final MpcResponse response) {
                    onRequestEnded();
                }

                @Override
                public void onError(Long requestId, final MpcResponse response, String message) {
                    onInquiryResponse(response);
                }
            });
            // Hides the keyboard and shows the loading view before sending, so the request runs
            // behind the loading view until onRequestEnded dismisses it.
            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.fetching_data_please_wait));
            sender.send();

        } catch (Exception ignored) {
        }
    }

    /**
     * Builds an account-to-account inquiry model from the current inputs. In the callback, errors
     * go to showError with the server code, setResult ends the loading state, and onSuccess
     * forwards the response together with the same queryModel.
     */
    public final void sendInquiry(String processedAmount) {
        AccountToAccountInquiryRequestModel queryModel =
                new AccountToAccountInquiryRequestModel(getContext());
        queryModel.setSourceAccount(sourceAccountInput.getText().toString());
        queryModel.setDestinationAccount(destinationAccountInput.getText().toString());
        // Parsed outside the try block, so a non-numeric amount propagates to the caller.
        queryModel.setAmount(Long.parseLong(processedAmount));

        ResponseCallback<AccountToAccountInquiryResponseModel> callback =
                new ResponseCallback<AccountToAccountInquiryResponseModel>() {
                    @Override
                    public boolean onError(Long requestId, String message, int code,
                                             AccountToAccountInquiryResponseModel response) {
                        showError(message, code);
                        return false;
                    }

                    @Override
                    public void setResult(
                            AccountToAccountInquiryResponseModel response) {
                        onRequestEnded();
                    }

                    @Override
                    public void onSuccess(Long requestId,
                                          AccountToAccountInquiryResponseModel response,
                                          String rawResponse) {
                        onAccountInquiryResponse(response, queryModel);
                    }
                };

        AccountInfoLoader<AccountToAccountInquiryRequestModel, AccountToAccountInquiryResponseModel>
                loader = new AccountInfoLoader<>(getContext(), queryModel);
        try {
            loader.setCallback(callback);
            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.fetching_data_please_wait));
            loader.execute();

        } catch (Exception ignored) {
        }
    }

    /**
     * The view and params are not used. Both accounts and the amount must be non-zero before any
     * request is sent.
     */
    public void launchService(View v, Object... params) {

        //Source validation
        boolean validInput = InputValidator.validateNonZeroAmount(sourceAccountInput)
                && InputValidator
                .validateNonZeroAmount(destinationAccountInput);

        // When the destination text contains "**", the distinct-source-and-destination check is
        // skipped and only the non-zero checks apply.
        if (!destinationAccountInput.getText().toString().contains("**")) {
            validInput = validInput && InputValidator.validateDistinctValues(
                    sourceAccountInput,
                    destinationAccountInput,
                    0
            );
        }

        //amount validation
        validInput = validInput && InputValidator
                .validateNonZeroAmount(amountInput);
        // This is computed even when validation failed, but it is only used inside the valid
        // branch.
        final String processedAmount = AppUtils.filterDigits(amountInput.getText()
                .toString());

        //send inquiry request
        if (validInput) {
            // Disabled so a second tap cannot start a parallel inquiry; onRequestEnded turns it
            // back on.
            checkButton.setEnabled(false);
            if (AppSettings.isSmsMethod()) {
                sendLegacyInquiry(processedAmount);
            } else {
                sendInquiry(processedAmount);
            }
        }
    }

    /**
     * onActivityResult to detect result of contact intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful contact pick for GET_MOBILE_NUMBER fills the mobile input; other
        // request codes and cancelled picks are ignored.
        if (requestCode == EnumActivityRequestCode.GET_MOBILE_NUMBER.getValue()) {
            if (resultCode == AppCompatActivity.RESULT_OK) {
                mobileInput.setText(AppUtils.readContactPhone(data.getData()));
            }
        }
    }

    /**
     * handle click events
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_check:
                // The same path as any other trigger, with no view and no parameters.
                launchService(null, new Object[0]);
                break;
            case R.id.btn_get_data_by_mobile:
                // When the permission is already held, the dialog opens at once; otherwise the
                // dialog opens from onRequestPermissionsResult.
                if (!PermissionUtils.hasPermission(Manifest.permission.READ_CONTACTS)) {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
                } else {
                    showMobileDialog();
                }
                break;
        }

    }

    /**
     * create fragment view and return it
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        setHelpResName(helpResName);
        // Arguments are optional, and a "source" value of any type other than SecureAccountCard is
        // ignored.
        if (getArguments() != null) {
            Serializable serial = getArguments().getSerializable("source");
            if (serial != null && serial instanceof SecureAccountCard) {
                srcCard = (SecureAccountCard) serial;
            }
        }

        recentDataStore = new UsefulInputStore();
        final View view = inflater.inflate(R.layout.fragment_inter_account_transfer_inquiry,
                container, false);


        mobileButton = (ImageButton) view.findViewById(R.id.btn_get_data_by_mobile);
        mobileButton.setOnClickListener(this);
        // The mobile lookup button is only offered outside SMS mode.
        mobileButton.setVisibility((AppSettings.isSmsMethod()) ? View.GONE : View.VISIBLE);

        FontManager2.applyDefaultTypeface(mobileInput);
        FontManager2.alignText(mobileInput);

        sourceAccountInput = (CustomEditText) view
                .findViewById(R.id.edt_source_acnt_internal_transfer_inquiry);
        sourceAccountInput.silentSetText(AppSettings.getDefaultSrcAcnt());
        // Account suggestions are attached to both fields; only the source passes true as the last
        // argument.
        requestSuggestion(sourceAccountInput, null, ProductType.ACCOUNT.getId(), true);

        destinationAccountInput = (CustomEditText) view
                .findViewById(R.id.edt_destination_acnt_internal_transfer_inquiry);
        requestSuggestion(destinationAccountInput, null, ProductType.ACCOUNT.getId(), false);
        // Pre-fills the destination from the stored account entry; any failure, such as no stored
        // entry, leaves the field as it is.
        try {
            destinationAccountInput.setText(
                    recentDataStore.findById(ProductType.ACCOUNT.getId()).getValue());
        } catch (Exception ignored) {
        }
        amountInput = (CustomEditText) view.findViewById(R.id.edt_amount);
        amountInput.addTextChangedListener(new DecimalTextWatcher(amountInput));
        // Caps the amount field at 15 characters of text.
        amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        idInput = (CustomEditText) view.findViewById(R.id.edt_id);
        descriptionInput = (CustomEditText) view.findViewById(R.id.edt_description);
        checkButton = (CustomButton) view.findViewById(R.id.btn_check);
        FontManager2.applyDefaultTypeface(checkButton);
        checkButton.setOnClickListener(this);

        // This runs after the default source was set, so a passed-in card takes precedence over
        // AppSettings.getDefaultSrcAcnt().
        if (srcCard != null) {
            sourceAccountInput.silentSetText(srcCard.getID());
        }

        logoImage = (ImageView) view.findViewById(R.id.img_account_transfer);
        Global.tintImageView(logoImage);

        ((BaseActivity) getActivity())
                .setTitleText(getString(R.string.title_activity_inter_transfer));

        return view;
    }

    /**
     * The mobile dialog opens whether or not the permission was granted. A cancelled request gives
     * empty arrays and is handled like a denial, where the contact button is hidden because
     * contacts cannot be read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            switch (requestCode) {
                case PERMISSIONS_REQUEST_READ_CONTACTS: {
                    showMobileDialog();
                    break;
                }
            }

        } else {
            showMobileDialog();
            // This must follow showMobileDialog, because that call assigns contactImage from the
            // new dialog.
            contactImage.setVisibility(View.GONE);
        }
        return;
    }
}
