/*
 * Lets the user type or scan a 16-character Belnotix ID and run one of several cheque inquiries on
 * it. onClick validates the ID, then calls sendInquiry with a type string or calls
 * sendIssuerInquiry. Each of these builds a request from the input text, attaches a callback and
 * submits it through ChequeRequestManager while a loading indicator shows. The callback routes a
 * finished response to showInquiryResult or showIssuerInquiryResult, which swap a result fragment
 * into the fragment container. Failures go to warning or error dialogs, and the warning dialog's
 * retry re-sends the same inquiry. QR scanning first checks the camera permission and returns
 * through onActivityResult, which fills the input field.
 */
package app.bank;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import app.cache.payment.ChequeCallback;
import app.cache.payment.ChequeRequestManager;
import app.cache.payment.PaymentResponseHandler;
import app.cheque.ChequeInfoFragment;
import app.lansanex.ChequeDetailsFragment;
import app.dialog.AlertDialogBuilder;
import app.input.AppUtils;
import app.input.InputValidator;
import app.sotp.BaseFragment;

import com.bki.mobilebanking.android.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.abpService.pichak.InquiryChequeModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.inquirycheck.AskInquiryChequeResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.inquirycheck.InquiryChequeRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.issuerInquiry.AskIssuerInquiryChequeResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.issuerInquiry.IssuerInquiryChequeRequestModel;
import com.cyvirel.apmb.app.ui.activity.QRCodeScannerActivity;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import app.giveback.GiveBackChequeFragment;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.sql.SQLException;

import permission.PermissionUtils;

/**
 * Screen where the user enters a Belnotix ID, typed or scanned from a QR code. Each button validates
 * the ID, sends one kind of cheque inquiry and, on completion, opens the matching result fragment
 * in R.id.fragment_container.
 */
public class BelnotixInquiryFragment extends BaseFragment
        implements View.OnClickListener {
    /**
     * Replaced with a new request on every sendInquiry call, so it holds only the most recent
     * general inquiry.
     */
    public InquiryChequeRequestModel inquiryRequest;
    public CustomEditText belnotixIdInput;
    public CustomButton issuerInquiryButton;
    public CustomButton inquiryButton;
    public CustomButton transferButton;
    public CustomButton issueButton;
    public CustomButton confirmButton;
    public CustomButton historyButton;
    public CustomButton giveBackChequeButton;
    public View inquiryLayout;
    /**
     * Request code passed to requestPermissions in onClick; onRequestPermissionsResult starts the
     * scanner only when the result carries this same code.
     */
    public final int permissionRequestCode = 12976;
    /**
     * Holds only the camera permission, which the QR scanner needs.
     */
    public final String[] cameraPermissions = {Manifest.permission.CAMERA};

    /**
     * Called from the inquiry callback's onComplete with the type string that sendInquiry was
     * given. The loading indicator is dismissed first, even when result is null, and in that case
     * nothing else happens. Each known type opens its own fragment built from the response, and a
     * type that matches no case opens nothing. Any exception while building or committing the
     * transaction is swallowed, such as requireActivity throwing after the fragment is detached,
     * so the screen stays as it is.
     */
    public final void showInquiryResult(AskInquiryChequeResponseModel result,
                                   String type) {
        dismissLoading();
        if (result != null) {
            try {
                switch (type) {
                    case "INQUIRY":
                        ChequeInfoFragment inquiryFragment =
                                ChequeInfoFragment.Companion.newInstance(result.getChequeInformation());
                        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment_container,
                                inquiryFragment);
                        // Named back stack entry, so pressing Back returns to this input screen.
                        transaction.addToBackStack("InQueryDetailsFragment").commit();
                        break;
                    case "INQUIRY_CONFIRM":
                        BelnotixConfirmFragment confirmFragment = BelnotixConfirmFragment.newInstance(result.getChequeInformation());
                        FragmentTransaction transaction2 = requireActivity().getSupportFragmentManager().beginTransaction();
                        transaction2.replace(R.id.fragment_container,
                                confirmFragment);
                        transaction2.addToBackStack("BelnotixConfirmFragment").commit();
                        break;
                    case "INQUIRY_TRANSFER":
                        ChequeTransferFragment tf =
                                ChequeTransferFragment.newInstance(result);
                        // Transfer and give-back entries go on the back stack without a name, and
                        // Back still returns here.
                        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, tf).addToBackStack(null).commit();
                        break;
                    case "give_back_cheque":
                        GiveBackChequeFragment fragment = GiveBackChequeFragment.newInstance(result);
                        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
                        break;
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Same pattern as showInquiryResult for the issuer inquiry: dismiss the loading indicator,
     * then, when a response arrived, replace the container with a details fragment built from its
     * cheque information.
     */
    public final void showIssuerInquiryResult(AskIssuerInquiryChequeResponseModel result) {
        dismissLoading();
        if (result != null)
            try {
                ChequeDetailsFragment issuerInquiryFragment =
                        ChequeDetailsFragment.Companion.newInstance(result.getChequeInformation());
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container,
                        issuerInquiryFragment);
                transaction.addToBackStack("InQueryIssuerDetailsFragment").commit();
            } catch (Exception ignored) {
            }
    }

    /**
     * Must run before any click or save handler, since those read the fields assigned here. The
     * scan button is not kept in a field; only its listener is set.
     */
    public final void bindViews(View rootView) {
        inquiryLayout = rootView.findViewById(R.id.lyt_inquiry);
        belnotixIdInput = rootView.findViewById(R.id.edit_text_belnotix_id);
        issuerInquiryButton = rootView.findViewById(R.id.button_issuer_inquiry);
        issuerInquiryButton.setOnClickListener(this);
        inquiryButton = rootView.findViewById(R.id.button_inquiry);
        inquiryButton.setOnClickListener(this);
        issueButton = rootView.findViewById(R.id.button_issue);
        issueButton.setOnClickListener(this);
        confirmButton = rootView.findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(this);
        transferButton = rootView.findViewById(R.id.button_transfer);
        transferButton.setOnClickListener(this);
        historyButton = rootView.findViewById(R.id.button_history);
        historyButton.setOnClickListener(this);
        rootView.findViewById(R.id.button_scan_code).setOnClickListener(this);
        giveBackChequeButton = rootView.findViewById(R.id.customButton_belnotixFragment_giveBackCheque);
        giveBackChequeButton.setOnClickListener(this);
    }

    /**
     * Reads the Belnotix ID text at call time, wraps it in a request and submits it. The type
     * string is captured by the callback: onComplete hands it to showInquiryResult, and
     * onExhausted passes it to the warning dialog so that retry repeats the same kind of inquiry.
     * Exceptions thrown while setting up or submitting are swallowed, and no dialog appears for
     * them.
     */
    public final void sendInquiry(final String type) throws SQLException {
        inquiryRequest = new InquiryChequeRequestModel(MyApplication.appContext);
        InquiryChequeModel Q = new InquiryChequeModel(belnotixIdInput.getText().toString());
        inquiryRequest.setInquiryCheque(Q);
        ChequeRequestManager<AskInquiryChequeResponseModel> rm = new ChequeRequestManager<>(MyApplication.appContext, inquiryRequest);
        try {
            ChequeCallback<AskInquiryChequeResponseModel> listener = new ChequeCallback<AskInquiryChequeResponseModel>() {

                @Override
                public void onExhausted(Long invokeId) {
                    // Shows the fixed warning text with a retry option. Passing type keeps the
                    // retry on the same inquiry kind, because a null type would switch the retry
                    // to the issuer inquiry.
                    showWarningDialog("نتیجه ای دریافت نشد، لطفا چند لحظه صبر کنید", type);

                }

                @Override
                public void onError(Long invokeId, String errorMessage, int errorCode, AskInquiryChequeResponseModel result) {
                    showErrorDialog(errorMessage, errorCode);
                }

                @Override
                public void onData(AskInquiryChequeResponseModel result) {
                    // Re-enables the inquiry button and hides the loading indicator when response
                    // data arrives.
                    restoreInquiryButton();
                }

                @Override
                public void onComplete(Long invokeId, AskInquiryChequeResponseModel result) {
                    // Passes the captured type, so the result screen matches the button that was
                    // pressed.
                    showInquiryResult(result, type);
                }
            };

            rm.setListener(listener);
            // Loading is shown before submission, so it is already visible when a callback fires.
            // Each callback path dismisses it.
            showLoading(
                    getString(R.string.retrieve_data));
            rm.submitCheque();
        } catch (Exception ignored) {
        }
    }

    /**
     * Issuer counterpart of sendInquiry, and it takes no type. Its onExhausted passes null to the
     * warning dialog, which makes a retry call this method again rather than sendInquiry.
     */
    public final void sendIssuerInquiry() throws SQLException {
        IssuerInquiryChequeRequestModel request = new IssuerInquiryChequeRequestModel(MyApplication.appContext);
        InquiryChequeModel inquiryChequeModel = new InquiryChequeModel(belnotixIdInput.getText().toString());
        request.setInquiryCheque(inquiryChequeModel);
        ChequeRequestManager<AskIssuerInquiryChequeResponseModel> rm = new ChequeRequestManager<>(MyApplication.appContext, request);
        try {
            ChequeCallback<AskIssuerInquiryChequeResponseModel> listener = new ChequeCallback<AskIssuerInquiryChequeResponseModel>() {
                @Override
                public void onExhausted(Long invokeId) {
                    showWarningDialog("نتیجه ای دریافت نشد، لطفا چند لحظه صبر کنید", null);

                }

                @Override
                public void onError(Long invokeId, String errorMessage, int errorCode, AskIssuerInquiryChequeResponseModel result) {
                    showErrorDialog(errorMessage, errorCode);
                }

                @Override
                public void onData(AskIssuerInquiryChequeResponseModel result) {
                    enableInquiryButton();
                }

                @Override
                public void onComplete(Long invokeId, AskIssuerInquiryChequeResponseModel result) {
                    showIssuerInquiryResult(result);
                }
            };

            rm.setListener(listener);
            // Hides the keyboard before the loading indicator appears; sendInquiry has no such
            // step.
            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(
                    getString(R.string.retrieve_data));
            rm.submitCheque();
        } catch (Exception ignored) {
        }
    }

    /**
     * The scan result comes back through onActivityResult in the SCAN_RESULT extra. Orientation is
     * left unlocked, and QRCodeScannerActivity is set as the capture activity.
     */
    public void startQrScanner() {
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setOrientationLocked(false).setCaptureActivity(QRCodeScannerActivity.class);
        integrator.initiateScan();
    }

    /**
     * Same body as restoreInquiryButton; the issuer callback's onData uses this one. The null
     * check covers a call arriving before bindViews has assigned the button.
     */
    public final void enableInquiryButton() {
        if (inquiryButton != null) {
            inquiryButton.setEnabled(true);
        }
        dismissLoading();
    }

    /**
     * Used by the general inquiry callback's onData; it re-enables the button and dismisses
     * loading.
     */
    public final void restoreInquiryButton() {
        if (inquiryButton != null) {
            inquiryButton.setEnabled(true);
        }
        dismissLoading();
    }

    /**
     * The dialog is not cancelable, so the user must pick OK (dismiss) or retry. Retry sends the
     * inquiry of the given type again, or the issuer inquiry when the type is null.
     */
    public final void showWarningDialog(String content, final String type) {
        // The loading indicator is dismissed before the dialog is built, so it does not stay up
        // under the dialog.
        dismissLoading();
        AlertDialogBuilder b = new AlertDialogBuilder()
                .setTitle(getString(R.string.dialog_title_warning))
                .setMessage(content)
                .setCancelable(false)
                .setPositiveText(getString(R.string.dialog_ok))
                .setNegativeText(getString(R.string.retry))
                .setType(3)
                .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                    @Override
                    public void onAction(AlertDialogController ad) throws InvalidKeySpecException,
                            NoSuchAlgorithmException {
                        ad.dismiss();
                    }
                })
                .setNegativeListener(new AlertDialogController.ActionDialogListener() {
                    @Override
                    public void onAction(AlertDialogController ad) throws InvalidKeySpecException,
                            NoSuchAlgorithmException {
                        // Retry re-sends first and dismisses afterwards. A failure in the re-send
                        // is swallowed, and the dialog is still dismissed.
                        try {
                            if (type == null) {
                                sendIssuerInquiry();
                            } else {
                                sendInquiry(type);
                            }
                        } catch (Exception ignored) {
                        }
                        ad.dismiss();
                    }
                });
        Dialog dialog = b.build(getActivity());
        AppUtils.showDialogOnUiThread(getActivity(), dialog);
    }

    /**
     * Non-cancelable error dialog with one button, whose action depends on errorCode. With 403 it
     * hands the dialog to PaymentResponseHandler.logout and returns without dismissing it here;
     * any other code just dismisses it.
     */
    public final void showErrorDialog(final String content, final int errorCode) {
        dismissLoading();
        AlertDialogBuilder b = new AlertDialogBuilder()
                .setTitle(getString(R.string.dialog_title_global_error))
                .setMessage(content)
                .setCancelable(false)
                .setType(1)
                .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                    @Override
                    public void onAction(AlertDialogController ad) throws InvalidKeySpecException,
                            NoSuchAlgorithmException {
                        if (errorCode == 403) {
                            PaymentResponseHandler.getInstance().logout(requireContext(), ad);
                            return;
                        }
                        ad.dismiss();
                    }
                });
        Dialog dialog = b.build(getActivity());
        AppUtils.showDialogOnUiThread(getActivity(), dialog);
    }

    public final boolean isBelnotixIdValid() {
        // Both checks must pass: the field must not be a zero value, and it must hold at least 16
        // characters once formatting is removed. Short-circuit evaluation skips the length check
        // when the first check fails.
        return InputValidator.validateNonZeroValue(belnotixIdInput) && InputValidator.validateMinUnformattedLength(belnotixIdInput, 16);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan is handled; a cancelled scan leaves the field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The scanned text may span several lines, and only the last one is used. For example,
            // "Cheque\r\n1234567890123456 " splits into two lines; the last trims to 16 characters
            // and is put into the field.
            String[] lines =
                    data.getStringExtra("SCAN_RESULT").split("\r\n");
            // Exactly 16 characters after trimming is accepted; anything shorter or longer shows
            // an unknown-barcode error instead.
            if (lines[lines.length - 1].trim().length() == 16) {
                belnotixIdInput.setText(lines[lines.length - 1].trim());
                AppUtils.showKeyboard(getActivity(), belnotixIdInput);
            } else {
                new AlertDialogBuilder()
                        .setTitle(getString(R.string.dialog_title_global_error))
                        .setMessage(getString(R.string.unknown_barcode))
                        .build(getActivity()).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every inquiry button and the issue button check isBelnotixIdValid first and return on
        // failure, so nothing is sent for an invalid ID. History is the only action that skips
        // this check.
        switch (v.getId()) {
            case R.id.button_inquiry: {
                if (!isBelnotixIdValid())
                    return;
                try {
                    sendInquiry("INQUIRY");
                } catch (Exception ignored) {
                }
            }
            break;
            case R.id.button_confirm: {
                if (!isBelnotixIdValid())
                    return;
                try {
                    sendInquiry("INQUIRY_CONFIRM");
                } catch (Exception ignored) {
                }
            }
            break;
            case R.id.button_issue: {
                if (!isBelnotixIdValid())
                    return;

                // Issue goes through requestAction with code 10 and the raw field text instead of
                // an inquiry request.
                requestAction(10, belnotixIdInput.getText());
            }
            break;
            case R.id.button_transfer: {
                if (!isBelnotixIdValid())
                    return;
                try {
                    sendInquiry("INQUIRY_TRANSFER");
                } catch (SQLException ignored) {
                }
            }
            break;
            case R.id.button_history: {
                try {
                    // There is no validation here, so history can be requested with an empty or
                    // short ID.
                    requestAction(50, belnotixIdInput.getText());
                } catch (Exception ignored) {
                }
            }
            break;
            case R.id.button_issuer_inquiry: {
                if (!isBelnotixIdValid())
                    return;
                try {
                    sendIssuerInquiry();
                } catch (SQLException ignored) {
                }
            }
            break;
            case R.id.button_scan_code: {
                // Without camera permission the scan is deferred: the permission is requested
                // here, and onRequestPermissionsResult starts the scanner once it is granted.
                if (!PermissionUtils.hasPermissions(cameraPermissions)) {
                    requestPermissions(cameraPermissions, permissionRequestCode);
                    return;
                }

                startQrScanner();
            }
            break;
            case R.id.customButton_belnotixFragment_giveBackCheque:
                if (!isBelnotixIdValid()) return;
                try {
                    sendInquiry("give_back_cheque");
                } catch (SQLException ignored) {
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(R.layout.fragment_belnotix, container, false);
        bindViews(rootView);
        // Registers the host activity with the base fragment after the views are bound.
        super.setCallback(requireActivity());
        return rootView;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked, which matches the single permission in
        // cameraPermissions; a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == permissionRequestCode) {
            startQrScanner();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current ID text in the saved state under the key syd_id.
        outState.putString("syd_id", belnotixIdInput.getText().toString());
    }
}
