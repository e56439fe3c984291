/*
 * Retrieves the charges previously bought with a card and passes the parsed list on through
 * requestAction. onCreateView fills the card field and wires the operator buttons. It hides the
 * card security fields when AppSettings.isShetab7() is false. operatorType is changed by those
 * buttons, drawn by updateOperatorSelection and sent as the first request extra. launchService
 * validates the form and sends opcode 5710 through MpcRequestSender. The sender's onError callback
 * hands the response to onPurchasedChargesReceived, which builds PurchasedCharge objects or shows
 * a dialog, while onResponse only hides the loading indicator.
 */
package app.charge;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cardtype.ProductType;
import app.db.dao.UsefulInputStore;
import app.dialog.AlertDialogBuilder;
import app.input.AppUtils;
import app.input.CardNumberFormatWatcher;
import app.input.FourDigitFocusWatcher;
import app.input.InputValidator;
import app.input.TwoDigitFocusWatcher;
import app.sms.SmsCodeListener;
import app.sotp.SotpFragment;
import app.ui.base.BaseActivity;
import app.ui.ext.SmsFragmentKt;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.PurchasedCharge;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchasedChargesInquiryFragment extends SotpFragment
        implements View.OnClickListener,
        SmsCodeListener {
    public Button irancellButton;
    public CustomButton directChargeButton;
    public CustomButton dynamicPassButton;
    public Button mciButton;
    public ImageView bankLogoView;
    public CustomEditText sourceCardEdit;
    public CustomEditText pin2Edit;
    public ImageView purchaseChargeImage;
    public UsefulInputStore cardStore;
    public Button rightelButton;
    // 1 = MCI, 2 = IRANCELL, 3 = TALIYA, 4 = RIGHTEL
    public int operatorType = 1;
    public CustomEditText cvv2Edit;
    public CustomEditText expireMonthEdit;
    public CustomEditText expireYearEdit;

    /**
     * Card given by the caller in the fragment arguments; null when none was passed or the value
     * had another type.
     */
    public SecureAccountCard lorsaVio;

    @Override
    public void onClick(View v) {
        // The operator buttons only store a code and redraw the selection. Only the dynamic-pass
        // and direct-charge buttons start a request, and any other id is ignored.
        switch (v.getId()) {
            case R.id.segment_operator_type_mci:
                operatorType = 1;
                updateOperatorSelection();
                break;
            case R.id.segment_operator_type_irancell:
                operatorType = 2;
                updateOperatorSelection();
                break;
            case R.id.segment_operator_type_rightel:
                operatorType = 4;
                updateOperatorSelection();
                break;
            case R.id.btn_dynamic_pass:
                // The card number is passed through normalizeDigits before it goes to the base
                // class. The last argument joins the opcode and the operator name, so for a code
                // that operatorName doesn't know it becomes 5710;; with an empty name.
                String sourceCardNumber = Global.normalizeDigits(sourceCardEdit.getText().toString());
                super.launchService(dynamicPassButton, sourceCardNumber, "", "",
                        String.valueOf(5710) + ";" + operatorName(operatorType) + ";");
                break;
            case R.id.btn_direct_charge:
                // This calls the override below, so a direct charge runs the full validation and
                // request; null means no anchor view and no extra arguments.
                launchService(null);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_get_purchased_charges_inquiry,
                container,
                false);

        // Arguments are optional. A source value that isn't a SecureAccountCard is ignored and
        // lorsaVio stays null.
        if (getArguments() != null) {
            Serializable serializable = getArguments()
                    .getSerializable("source");

            if (serializable != null &&
                    serializable instanceof SecureAccountCard) {
                lorsaVio = (SecureAccountCard) serializable;
            }
        }

        cardStore = new UsefulInputStore();
        sourceCardEdit = view.findViewById(R.id.edt_source_card);
        bankLogoView = view.findViewById(R.id.img_bank_logo_card_source);
        requestSuggestion(sourceCardEdit, null, ProductType.CARD.getId(), true);
        // Any exception from the stored-card lookup is swallowed and the field keeps its current
        // text.
        try {
            sourceCardEdit.silentSetText(cardStore.findById(ProductType.CARD.getId()).getValue());
        } catch (Exception ignored) {
        }

        // This runs after the stored value is written, so when AppSettings has a default card it
        // replaces the stored one.
        sourceCardEdit.setText(AppSettings.getDefaultSrcCard());
        // The format watcher is attached after both writes above, so those two changes never reach
        // it; later edits do.
        sourceCardEdit.addTextChangedListener(new CardNumberFormatWatcher(sourceCardEdit, bankLogoView));

        // Applied last, so a card from the arguments overrides both the stored and the default
        // card.
        if (lorsaVio != null)
            sourceCardEdit.silentSetText(lorsaVio.getID());

        pin2Edit = view.findViewById(R.id.edt_pin2);

        mciButton = view.findViewById(R.id.segment_operator_type_mci);
        mciButton.setOnClickListener(this);

        rightelButton = view.findViewById(R.id.segment_operator_type_rightel);
        rightelButton.setOnClickListener(this);

        irancellButton = view.findViewById(R.id.segment_operator_type_irancell);
        irancellButton.setOnClickListener(this);
        // This must come after all three buttons are found, otherwise updateOperatorSelection
        // would dereference null. Called here, it shows the default code 1 as selected from the
        // start.
        updateOperatorSelection();

        dynamicPassButton = view.findViewById(R.id.btn_dynamic_pass);
        dynamicPassButton.setOnClickListener(this);

        directChargeButton = view.findViewById(R.id.btn_direct_charge);
        directChargeButton.setOnClickListener(this);

        // The int cast truncates the float from dpToPxFloat, so 22.5 becomes 22.
        int padding = (int) Global.dpToPxFloat(getActivity(), 15);
        directChargeButton.setPadding(padding, padding, padding, padding);

        purchaseChargeImage = view.findViewById(R.id.img_purchase_charge);
        Global.tintImageView(purchaseChargeImage);

        cvv2Edit = view.findViewById(R.id.edt_cvv2);
        expireMonthEdit = view.findViewById(R.id.edt_expire_month);
        expireYearEdit = view.findViewById(R.id.edt_expire_year);
        CustomTextView expireDateTitle = view.findViewById(R.id.txt_expire_date_card_transfer_submit);

        expireMonthEdit.addTextChangedListener(new TwoDigitFocusWatcher(expireMonthEdit, expireYearEdit));
        expireYearEdit.addTextChangedListener(new TwoDigitFocusWatcher(expireMonthEdit, expireYearEdit));
        cvv2Edit.addTextChangedListener(new FourDigitFocusWatcher(expireYearEdit, expireMonthEdit, cvv2Edit));

        // Without Shetab7 the CVV2 field and the expiry layout are hidden. launchService skips
        // their checks under the same condition, so both places must stay in step.
        if (!AppSettings.isShetab7()) {
            cvv2Edit.setVisibility(View.GONE);
            view.findViewById(R.id.lyt_exp_date).setVisibility(View.GONE);
        }

        // Throws ClassCastException if the host activity isn't a BaseActivity.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitleText(getString(R.string.action_name_get_last_mobile_vouchers));

        // Registered here and unregistered in onStop. As the SmsCodeListener, this fragment
        // receives the code in messageReceived.
        cardPinSmsReceiver.setListener(this).register(requireActivity());
        return view;
    }

    /**
     * Maps operator codes to the names used in the dynamic-pass string. Code 3 has a name although
     * no button here sets it, and any other code yields an empty string.
     */
    public final String operatorName(int selectedType) {
        switch (selectedType) {
            case 3:
                return "TALIYA";
            case 1:
                return "MCI";
            case 4:
                return "RIGHTEL";
            case 2:
                return "IRANCELL";
            default:
                return "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the CVV2 and expiry fields each time the fragment resumes, so they must be typed
        // again after the user leaves the screen.
        AppUtils.clearTexts(cvv2Edit, expireMonthEdit, expireYearEdit);
    }

    /**
     * Returns false for every response; this is the answer onRetryable gives the sender.
     */
    public boolean isResponseAccepted(MpcResponse mpcResponse) {
        return false;
    }

    /**
     * Expects extraData[0] to hold the charges. A null response is ignored. A null or empty
     * extraData array, or a null first element, throws inside the outer try and is swallowed
     * without any dialog.
     */
    public void onPurchasedChargesReceived(MpcResponse mpcResponse) {

        if (mpcResponse != null) {
            try {
                String content = mpcResponse.getExtraData()[0];

                // An empty reply string shows the no-charge message in a dialog of type 0, and
                // nothing is passed on.
                if (content.equals("")) {
                    Dialog dialog = new AlertDialogBuilder().setTitle(getString(R.string.last_purchased_charges))
                            .setMessage(getString(R.string.there_is_no_charge_available))
                            .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                                @Override
                                public void onAction(AlertDialogController controller) {
                                    controller.dismiss();
                                }
                            })
                            .setPositiveText(getString(R.string.dialog_ok))
                            .setCancelable(true)
                            .setType(0)
                            .build(getActivity());

                    AppUtils.showDialogOnUiThread(getActivity(), dialog);
                } else {
                    try {
                        ArrayList<PurchasedCharge> list = new ArrayList<PurchasedCharge>();

                        // entries are separated by '|', fields of each entry by ';'
                        String[] contentArray = content.split("\\|");

                        // split drops trailing empty strings, so a reply ending in | adds no
                        // entry. An empty entry in the middle, as in a||b, splits into a single
                        // empty field and fails at lstInfo[1], which leads to the error dialog
                        // below.
                        for (int i = 0; i < contentArray.length; i++) {
                            // Each entry needs at least six fields in the order serial, PIN,
                            // amount, trace, purchase date, description. Extra fields are ignored,
                            // and fewer throw ArrayIndexOutOfBoundsException.
                            String[] lstInfo = contentArray[i].split(";");

                            PurchasedCharge purchasedCharge = new PurchasedCharge();
                            purchasedCharge.setSerial(lstInfo[0]);
                            purchasedCharge.setPin(lstInfo[1]);
                            // parseInt drops leading zeros, so 0050000 becomes 50000 before
                            // thousand separators are added. A non-numeric or out-of-range amount
                            // throws NumberFormatException and the whole list is discarded.
                            purchasedCharge.setAmount(AppUtils.addThousandSeparators("" + Integer.parseInt(lstInfo[2])));
                            purchasedCharge.setTrace(lstInfo[3]);
                            purchasedCharge.setPurchaseDate(lstInfo[4]);
                            purchasedCharge.setChargeDescription(lstInfo[5]);
                            list.add(purchasedCharge);
                        }

                        // The card and PIN fields are cleared and the operator reset to code 2
                        // only after every entry has parsed, so a parse failure leaves the form
                        // untouched.
                        pin2Edit.setText(null);
                        sourceCardEdit.setText(null);
                        operatorType = 2;
                        updateOperatorSelection();

                        // The complete list goes to requestAction with 1400; nothing is passed on
                        // when parsing fails.
                        requestAction(1400, list);

                    } catch (Exception exception) {
                        // Any parse error shows the server-response error message with dialog type
                        // 1 instead of a partial list.
                        Dialog dialog = new AlertDialogBuilder().setTitle(getString(R.string.last_purchased_charges))
                                .setMessage(getString(R.string.error_on_processing_server_response))
                                .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                                    @Override
                                    public void onAction(AlertDialogController controller) {
                                        controller.dismiss();
                                    }
                                })
                                .setPositiveText(getString(R.string.dialog_ok))
                                .setCancelable(true)
                                .setType(1)
                                .build(getActivity());

                        AppUtils.showDialogOnUiThread(getActivity(), dialog);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reached from the sender's onResponse callback; it only hides the loading indicator shown by
     * launchService.
     */
    public void onRequestFailed() {
        dismissLoading();
    }

    /**
     * Codes 2, 1 and 4 each select exactly one button. Any other code, such as 3, leaves the
     * buttons as they were.
     */
    public final void updateOperatorSelection() {
        if (operatorType == 2) {
            irancellButton.setSelected(true);
            mciButton.setSelected(false);
            rightelButton.setSelected(false);
        } else if (operatorType == 1) {
            irancellButton.setSelected(false);
            mciButton.setSelected(true);
            rightelButton.setSelected(false);
        } else if (operatorType == 4) {
            irancellButton.setSelected(false);
            mciButton.setSelected(false);
            rightelButton.setSelected(true);
        }
    }

    @Override
    public void launchService(View anchorView, Object... args) {
        // The && chain stops at the first check that fails, so later fields aren't validated. The
        // CVV2 and expiry checks run only when isShetab7() is true. They require a non-zero CVV2
        // of 3 to 4 characters and a month of at most 2 characters and a value of at most 12.
        boolean hasErr = !(
                InputValidator.validateNonZeroAmount(sourceCardEdit)
                        && InputValidator.validateNonEmptyMin5(pin2Edit)
                        && (!AppSettings.isShetab7() || (
                        InputValidator.validateNonZeroValue(cvv2Edit)
                                && InputValidator.validateMaxLength(cvv2Edit, 4)
                                && InputValidator.validateMinLength(cvv2Edit, 3)
                                && InputValidator.validateNonZeroAmount(expireMonthEdit)
                                && InputValidator.validateMaxLength(expireMonthEdit, 2)
                                && InputValidator.validateMaxValue(expireMonthEdit, 12)
                                && InputValidator.validateMaxLength(expireYearEdit, 2)
                ))

        );

        if (!hasErr) {
            MpcRequest mpcRequest = new MpcRequest();
            // Year comes first: year 05 and month 09 give 0509.
            String expireDateString = expireYearEdit.getText().toString() +
                    expireMonthEdit.getText().toString();
            // Extras are in the order operator code, CVV2, expiry. When the security fields are
            // hidden, they are still read and their text is sent as it is.
            String[] extras = {String.valueOf(operatorType), cvv2Edit.getText().toString(), expireDateString};

            mpcRequest.setPin(pin2Edit.getText().toString());
            mpcRequest.setSourceAccountCardNumber(Global.normalizeDigits(sourceCardEdit.getText().toString()));

            // The PIN is cleared as soon as it is copied into the request, before sending, so it
            // doesn't remain in the field whatever the outcome.
            pin2Edit.setText(null);
            mpcRequest.setOpCode(5710);

            MpcRequestSender sender = new MpcRequestSender(getActivity(), mpcRequest, extras);

            try {
                // onError hands the response to onPurchasedChargesReceived, and onResponse only
                // hides loading. onRetryable returns isResponseAccepted, which is false.
                sender.setCallback(new MpcListener() {
                    public boolean onRetryable(Long clientTransactionIds, String exceptionName, int retry, MpcResponse response) {
                        return isResponseAccepted(response);
                    }
                    public void onResponse(MpcResponse response) {
                        onRequestFailed();
                    }
                    public void onError(Long clientTransactionIds, MpcResponse response, String exceptionName) {
                        onPurchasedChargesReceived(response);
                    }
                });

                // The keyboard is hidden and loading shown before the send. Exceptions from
                // setting the callback or from sending are swallowed.
                AppUtils.hideCurrentKeyboard(getActivity());
                showLoading(getString(R.string.retrieve_data));
                sender.send();

            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void messageReceived(String message) {
        // A code from the SMS receiver replaces whatever the PIN field holds.
        pin2Edit.setText(message);
    }
    @Override
    public void onStop() {
        super.onStop();

        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver isn't
            // registered, and the empty catch swallows it.
            requireActivity().unregisterReceiver(cardPinSmsReceiver);
        } catch (Exception ex) {
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 200 is handled; the decoded SMS body goes into the PIN field.
        if (requestCode == 200) {
            String message = SmsFragmentKt.decodeSmsBody(this, data);
            pin2Edit.setText(message);
        }
    }


}
