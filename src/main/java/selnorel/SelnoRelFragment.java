/*
 * Lets the user enter a gas or electricity bill identifier or a phone number, validates it, and
 * sends an inquiry. Gas inquiries go through a BillPaymentCall, and a result replaces this screen
 * with a GasBillFragment. Electricity and phone inquiries go through an MpcRequestSender whose op
 * code comes from the bill type, and onMpcResponse parses the extra data of a response into DTOs
 * for requestAction. onCreateView must run first because it binds the views and reads payType and
 * billType from the arguments, which every later step relies on.
 */
package selnorel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import app.cache.payment.BillPaymentCall;
import app.cache.payment.CommonServiceCallback;
import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cache.payment.PaymentResponseHandler;

import com.bki.mobilebanking.android.R;
import com.google.gson.Gson;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.http.abpService.bill.InquiryLastGasBillRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.bill.InquiryLastGasBillResponseModel;
import com.cyvirel.apmb.app.model.other.BillBarcode;
import com.cyvirel.apmb.app.model.other.dto.ElectricityBillDto;
import com.cyvirel.apmb.app.model.other.dto.PhoneBillDto;
import com.cyvirel.apmb.app.model.persistent.UsefulInput;
import com.cyvirel.apmb.app.ui.fragment.payment.bills.BillActivity;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.cardtype.BillType;
import app.cardtype.ProductType;
import app.db.dao.UsefulInputStore;
import app.gasbill.GasBillFragment;
import app.input.AppUtils;
import app.input.InputValidator;
import app.sotp.BaseFragment;
import app.dialog.AlertDialogBuilder;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.sql.SQLException;

public class SelnoRelFragment extends BaseFragment implements View.OnClickListener {

    public Button inquiryButton;

    /**
     * Read from the arguments in onCreateView; it decides which input is visible and which inquiry
     * path launchService takes.
     */
    public BillType payType;
    public LinearLayout phoneNumberLayout;
    public UsefulInputStore usefulInputStore;
    public CustomEditText billIdEdit;
    public CustomEditText phoneNumberEdit;
    public LinearLayout billIdLayout;
    public CustomTextView titleText;
    /**
     * Static, so it is shared by every instance and overwritten by whichever instance last ran
     * onCreateView; it is passed to requestAction and GasBillFragment.create.
     */
    public static int billType;

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        // Only a successful scan is handled, so a cancelled scan leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String bar_barcode = intent.getStringExtra("SCAN_RESULT");
            // A bill barcode is 26 characters long
            if (bar_barcode.length() == 26) {
                BillBarcode billBarcode = new BillBarcode(bar_barcode);
                // Fills in the bill id taken from the barcode and starts the inquiry at once, just
                // as pressing the inquiry button would.
                billIdEdit.setText(billBarcode.extract(BillBarcode.BarcodePart.BillId));
                launchService(null);
            } else {
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
                alertDialogBuilder.setTitle(getString(R.string.dialog_title_global_error)).setMessage(getString(R.string.unknown_barcode)).build(getActivity()).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the inquiry button is registered with this listener.
        switch (view.getId()) {
            case R.id.btn_inquiry:
                launchService(null);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bill_inquiry, container, false);
        usefulInputStore = new UsefulInputStore();
        phoneNumberLayout = root.findViewById(R.id.lyt_phone_number);
        billIdLayout = root.findViewById(R.id.lyt_bill_id);
        billIdEdit = root.findViewById(R.id.edt_bill_id);
        phoneNumberEdit = root.findViewById(R.id.edt_phone_number);
        inquiryButton = root.findViewById(R.id.btn_inquiry);
        inquiryButton.setOnClickListener(this);
        titleText = root.findViewById(R.id.customTextView_selnoRelFragment_title);
        // Both argument keys must be present: missing arguments, or a null payType, throw before
        // the layout is set up.
        billType = getArguments().getInt(BillActivity.PAY_MODE_KEY);
        payType = (BillType) getArguments().getSerializable(BillActivity.BILL_TYPE_KEY);
        // Phone mode shows only the phone field, and every other type shows only the bill id
        // field.
        if (payType.getType() == BillType.PHONE_PAY.getType()) {
            phoneNumberLayout.setVisibility(View.VISIBLE);
            billIdLayout.setVisibility(View.GONE);
            // Suggestions and the prefilled value are both keyed by the product id of the field's
            // kind.
            requestSuggestion(phoneNumberEdit, null, ProductType.MOBILE.getId(), false);
            try {
                UsefulInput numberInput = usefulInputStore.findById(ProductType.MOBILE.getId());
                // If no value is stored, or the lookup fails, the exception is swallowed and the
                // field stays empty.
                phoneNumberEdit.silentSetText(numberInput.getValue());
            } catch (Exception e) {
                /*ignored*/
            }
        } else {
            phoneNumberLayout.setVisibility(View.GONE);
            billIdLayout.setVisibility(View.VISIBLE);
            requestSuggestion(billIdEdit, null, ProductType.BILL.getId(), false);
            try {
                UsefulInput numberInput = usefulInputStore.findById(ProductType.BILL.getId());
                billIdEdit.silentSetText(numberInput.getValue());
            } catch (Exception e) {
                /*ignored*/
            }
        }
        // Runs after payType is known, since it checks it.
        updateHintsForType();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void launchService(View view, Object... params) {
        // Bill types without a case here do nothing.
        switch (payType) {
            case GAS_PAY:
                // Gas inquiry needs the internet service, so SMS mode stops here; -1 is not 403,
                // so the dialog only dismisses.
                if (AppSettings.isSmsMethod()) {
                    showErrorDialog(getString(R.string.useInternet), -1);
                    return;
                }
                boolean hasError = false;
                try {
                    // isBillIdValid marks the field itself; exceptions from inquireGasBill, such
                    // as a parse failure of the id, are swallowed here.
                    if (!isBillIdValid()) {
                        hasError = true;
                    }
                    if (!hasError) {
                        inquireGasBill(billIdEdit.getText().toString());
                    }
                } catch (Exception e) {
                    /*ignored*/
                }
                break;
            case ELECTRICITY_PAY:
                boolean errorOnBill = !InputValidator.validateNonZeroAmount(billIdEdit);
                // Electricity sends the bill id with a fixed "0" as its second parameter.
                sendMpcRequest(errorOnBill, billIdEdit.getText().toString(), "0");
                break;

            case PHONE_PAY:
                boolean errorOnPhone = !InputValidator.validateNonZeroValue(phoneNumberEdit);
                sendMpcRequest(errorOnPhone, phoneNumberEdit.getText().toString());
                break;


        }
    }


    /**
     * Used as the answer to onRetryable, and always returns false here.
     */
    public boolean shouldHandleResponse(MpcResponse response) {
        return false;
    }

    public final void sendMpcRequest(boolean error, String... params) {
        // With error set, nothing is sent and no loading is shown.
        if (!error) {
            MpcRequest request = new MpcRequest();
            request.setOpCode(payType.getServiceCode());
            MpcRequestSender sender = new MpcRequestSender(getActivity(), request, params);
            try {
                sender.setCallback(new MpcListener() {
                    @Override
                    public void onResponse(MpcResponse response) {
                        onMpcFailure();
                    }

                    @Override
                    public void onError(Long requestId, MpcResponse response, String errorMessage) {
                        onMpcResponse(response, requestId);
                    }

                    @Override
                    public boolean onRetryable(Long requestId, String errorMessage, int errorCode, MpcResponse response) {
                        return shouldHandleResponse(response);
                    }

                });
                // Keyboard is hidden and loading shown before sending, so a callback must dismiss
                // the loading.
                AppUtils.hideCurrentKeyboard(getActivity());
                showLoading(getString(R.string.retrieve_data));
                sender.send();
            } catch (Exception e) {
                /*ignored*/
            }
        }
    }

    public void onMpcFailure() {
        dismissLoading();
    }

    public void onMpcResponse(MpcResponse response, Long requestId) {
        // A null response is ignored.
        if (response != null) {
            try {
                Gson gson = new Gson();
                Object firstData = null;
                Object secondData = null;
                if (payType == BillType.ELECTRICITY_PAY) {
                    // For electricity, the first extra data element is JSON for one
                    // ElectricityBillDto, and an optional second element is passed on as it is.
                    firstData = gson.fromJson(response.getExtraData()[0], ElectricityBillDto.class);
                    if (response.getExtraData().length > 1) {
                        secondData = response.getExtraData()[1];
                    }
                } else if (payType == BillType.PHONE_PAY) {
                    // For phone, the first element is a JSON array of PhoneBillDto; other types
                    // leave both data values null.
                    firstData = gson.fromJson(response.getExtraData()[0], PhoneBillDto[].class);
                }
                // The phone field text is passed for every type, even when that field is hidden; a
                // parse error or an empty extra data array is swallowed.
                requestAction(870, billType, payType, firstData, secondData, phoneNumberEdit.getText().toString());
            } catch (Exception e) {
                /*ignored*/
            }
        }
    }

    /**
     * Fails without a field error from this method when the validator rejects the value, and fails
     * with an error for more than 12 characters: "123456789012" passes and "1234567890123" fails.
     */
    public final boolean isBillIdValid() {
        boolean result = false;
        if (!InputValidator.validateNonZeroValue(billIdEdit)) {
            return false;
        }
        if (billIdEdit.getText().toString().length() > 12) {
            billIdEdit.setError(getString(R.string.invalidSubscriptionNumber));
        } else {
            result = true;
        }
        return result;
    }

    public final void inquireGasBill(final String billIdentity) throws SQLException {
        InquiryLastGasBillRequestModel requestModel = new InquiryLastGasBillRequestModel(requireActivity());
        // Long.parseLong throws NumberFormatException on non-digit text before any call is made.
        requestModel.setBillIdentity(Long.parseLong(billIdentity));


        final BillPaymentCall<InquiryLastGasBillRequestModel,
                InquiryLastGasBillResponseModel> call = new BillPaymentCall<>(requireActivity(), requestModel);
        try {
            // setResult dismisses the loading, onSuccess opens the result screen, and onError
            // shows a dialog carrying the error code.
            call.setCallback(new CommonServiceCallback<InquiryLastGasBillResponseModel>() {


                @Override
                public void setResult(InquiryLastGasBillResponseModel result) {
                    hideLoadingOf(SelnoRelFragment.this);
                }

                @Override
                public void onSuccess(Long requestId, InquiryLastGasBillResponseModel result, final String encryptedResponseBody) {
                    openBillResult(SelnoRelFragment.this, result);

                }

                @Override
                public void onError(Long requestId, String message, int errorCode, InquiryLastGasBillResponseModel gasResponse) {
                    // An empty server message is replaced with the generic bank-server connection
                    // text.
                    if (!message.isEmpty()) {
                        showDialogError(SelnoRelFragment.this, message, errorCode);
                    } else {
                        showDialogError(SelnoRelFragment.this,
                                getString(R.string.ERROR_CONNECTING_BANK_SERVER_STATUS), errorCode);
                    }
                }
            });
            AppUtils.hideCurrentKeyboard(getActivity());
            // The string comes from the application context rather than the fragment.
            showLoading(MyApplication.context.getString(R.string.retrieve_data));
            call.execute();
        } catch (Exception e) {
            // If setting up or executing the call throws, the loading is removed so the screen is
            // not left blocked.
            dismissLoading();
        }
    }

    /**
     * Only gas changes the title and hint, and other types keep the layout's defaults.
     */
    public final void updateHintsForType() {
        if (payType == BillType.GAS_PAY) {
            titleText.setText(getString(R.string.enterYourSubscriptionNumberPlease));
            billIdEdit.setHint(getString(R.string.subscriptionNumber));
        }
    }

    /**
     * Static forwarders let the anonymous callback reach instance methods through an explicit
     * fragment reference.
     */
    public static void showDialogError(SelnoRelFragment selnoRelFragment, String message, final int errorCode) {
        selnoRelFragment.showErrorDialog(message, errorCode);
    }

    public static void openBillResult(SelnoRelFragment selnoRelFragment, InquiryLastGasBillResponseModel result) {
        selnoRelFragment.showBillResult(result);
    }

    public static void hideLoadingOf(SelnoRelFragment selnoRelFragment) {
        selnoRelFragment.dismissLoading();
    }

    public final void showErrorDialog(String error, final int errorCode) {
        // The dialog cannot be cancelled, so it closes only through its single return button.
        Dialog errorDialog = new AlertDialogBuilder()
                .setTitle(getString(R.string.dialog_title_global_error))
                .setMessage(error)
                .setPositiveText(getString(R.string.return_))
                .setCancelable(false)
                .setType(1)
                .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                    @Override
                    public void onAction(AlertDialogController controller) throws InvalidKeySpecException, NoSuchAlgorithmException {
                        // Code 403 logs the user out through PaymentResponseHandler instead of
                        // just closing the dialog.
                        if (errorCode == 403) {
                            PaymentResponseHandler.getInstance().logout(requireContext(), controller);
                        } else {
                            controller.dismiss();
                        }
                    }
                })
                .build(getContext());
        // Shown through AppUtils.showDialogOnUiThread, so the call works even from a callback.
        AppUtils.showDialogOnUiThread(getActivity(), errorDialog);
    }

    public final void showBillResult(InquiryLastGasBillResponseModel response) {
        // Replaces this fragment in fragment_container and adds the change to the back stack, so
        // Back returns to the filled form.
        GasBillFragment fragment = GasBillFragment.create(response, billType);
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fragment);
        ft.addToBackStack("");
        ft.commit();
    }
}
