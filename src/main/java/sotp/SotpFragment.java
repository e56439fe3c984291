/*
 * Lets the user inquire about, activate or deactivate a card service and shows the server's answer
 * in a dialog. Radio clicks in onClick set operationType, channelType and pinType, and show or
 * hide the mobile, CVV2 and channel inputs. The inquiry button then calls launchService, which
 * checks the inputs the chosen operation needs, builds the extra strings and sends a request whose
 * opcode follows the operation. The sender's listener routes callbacks to onRequestFailed and
 * onResponseReceived. showResultDialog then picks the title, message and button from the response
 * opcode and the current channelType.
 */
package sotp;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import app.db.dao.TransactionDao;
import app.cardtype.ProductType;
import app.dialog.AlertDialogBuilder;
import app.input.AppUtils;
import app.input.CardNumberFormatWatcher;
import app.input.InputValidator;
import app.sotp.BaseFragment;

public class SotpFragment extends BaseFragment implements View.OnClickListener{

    public SecureAccountCard sourceCard;
    public CustomEditText sourceCardInput;
    public CustomEditText mobileNumberInput;
    /**
     * Holds "S", "A" or "U" as set by the channel radios, starting at "S"; it goes into the extra
     * strings for every operation, and when a 5592 reply arrives it decides between the close
     * dialog and the copy-code dialog.
     */
    public String channelType = "S";
    /**
     * Holds "1" or "2" as set by the pin radios; it is sent right after channelType in the extra
     * strings for every operation.
     */
    public String pinType = "2";
    public CustomEditText cvv2Input;

    /**
     * Static, so it is shared by all instances and holds the description built for the most recent
     * request from any of them.
     */
    public static ServiceDescription serviceDescription;
    public TransactionDao session;
    public String tag = "SOTPFragment";

    public LinearLayout channelTypeLayout;
    public FloatLabeledEditText mobileNumberLayout;
    public ViewGroup cvv2Container;

    public ImageView cardLogo;
    public ImageView internalTransferLogo;

    public SotpFragment() {
    }

    public enum OperationType {

        INQUIRY,
        ACTIVATE,
        DEACTIVATE;

        /**
         * Builds a new array on each call, in declaration order.
         */
        public static OperationType[] allOperations() {
            return new OperationType[]{INQUIRY, ACTIVATE, DEACTIVATE};
        }
    }
    /**
     * Chooses which inputs launchService checks, which extra strings it sends and which opcode it
     * uses.
     */
    public OperationType operationType = OperationType.INQUIRY;

    /**
     * Both this method and closeActivatedAlert only dismiss the dialog; the checked exceptions are
     * declared but nothing here throws them.
     */
    public static void closeAlert(@NonNull AlertDialogController controller)
            throws InvalidKeySpecException, NoSuchAlgorithmException {
        controller.dismiss();
    }

    public static void closeActivatedAlert(@NonNull AlertDialogController controller)
            throws InvalidKeySpecException, NoSuchAlgorithmException {
        controller.dismiss();

    }
    /**
     * Copies the response's first extra string to the clipboard as plain text, labelled with the
     * code string, and then closes the dialog; it needs a non-empty extraData array and an
     * attached activity.
     */
    private void copyCodeToClipboard(@NonNull MpcResponse response,
                                    @NonNull AlertDialogController controller)
            throws InvalidKeySpecException, NoSuchAlgorithmException {
        ClipboardManager manager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(getString(R.string.code), response.getExtraData()[0]);
        manager.setPrimaryClip(clipData);
        controller.dismiss();
    }

    /**
     * Only dismisses the loading dialog; the sender's onResponse callback calls it.
     */
    public void onRequestFailed() {
        dismissLoading();
    }

    public final void showResultDialog(@NonNull MpcResponse response){
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        // The defaults are set before the switch, so an opcode that is not listed gets a confirm
        // button that closes the dialog and no title or message.
        alertDialogBuilder.setType(0)
                .setPositiveText(getString(R.string.confirm))
                .setPositiveListener(controller -> closeAlert(controller));
        switch (response.getOpCode()) {
            case 5591:
            case 5593: {
                // Opcodes 5591 and 5593 share the inquiry text, with the "#STATUS" placeholder
                // replaced by the first extra string; for a status string "X", the template's
                // "#STATUS" becomes "X".
                alertDialogBuilder.setTitle(getString(R.string.inquiry))
                        .setMessage(getString(R.string.sotp_inquiry_response).replace("#STATUS", response.getExtraData()[0]));
                break;
            }
            case 5594: {
                alertDialogBuilder.setTitle(getString(R.string.deactivate))
                        .setMessage(getString(R.string.operation_successfully));
                break;
            }
            case 5592: {
                // channelType is read when the reply arrives, so a channel radio clicked after
                // sending changes which dialog appears. "S" gives a close button and a fixed
                // message; any other channel shows the response description with a button that
                // copies the code.
                if (channelType.equals("S")) {
                    alertDialogBuilder.setTitle(getString(R.string.activate))
                            .setPositiveText(getString(R.string.close))
                            .setPositiveListener(controller -> closeActivatedAlert(controller))
                            .setMessage(getString(R.string.pooyaPasswordActivated));
                } else {
                    alertDialogBuilder.setTitle(getString(R.string.activate))
                            .setPositiveText(getString(R.string.copyCode))
                            .setPositiveListener(controller -> copyCodeToClipboard(response, controller))
                            .setMessage(response.getDescription());
                }
                break;
            }
        }
        Dialog dialog = alertDialogBuilder.build(getActivity());
        // The built dialog is handed to AppUtils.showDialogOnUiThread to be shown.
        AppUtils.showDialogOnUiThread(getActivity(), dialog);
    }

    public void onResponseReceived(MpcResponse response, Long id) {
        // A null response shows nothing, and an exception from showResultDialog is caught here, so
        // it never reaches the caller; id is not used.
        if(response != null) {
            try {
                showResultDialog(response);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void launchService(View view, Object... args) {
        // cancel becomes true at the first failing check in the else-if chain below, so later
        // checks are skipped. The card is checked for every operation; ACTIVATE then checks the
        // CVV2 and the mobile, INQUIRY checks the mobile, and DEACTIVATE needs only the card.
        boolean cancel = false;

        // Clears any CVV2 error left from an earlier attempt before the checks run again.
        cvv2Input.setError(null);

        // Check for a valid card number.
        if (!InputValidator.validateNonZeroAmount(sourceCardInput)) {
            cancel = true;
        } else if (operationType == OperationType.ACTIVATE
                && !InputValidator.validateNonZeroAmount(cvv2Input)) {
            cancel = true;
        } else if (operationType == OperationType.ACTIVATE
                && !InputValidator.validateMobileNumber(mobileNumberInput)) {
            cancel = true;
        } else if (operationType == OperationType.INQUIRY
                && !InputValidator.validateMobileNumber(mobileNumberInput)) {
            cancel = true;
        }

        String[] extraData;

        // The extra strings differ by operation. With channel "S" and pin "2", DEACTIVATE sends
        // {"S", "2"}, INQUIRY sends {mobile, "S", "2"}, and ACTIVATE adds the CVV2 as a fourth
        // string. They are built even when cancel is true but are only used when it is false.
        if (operationType == OperationType.DEACTIVATE) {
            extraData = new String[]{channelType, pinType};
        } else if (operationType == OperationType.INQUIRY) {
            extraData = new String[]{mobileNumberInput.getText().toString(), channelType, pinType};
        } else {
            extraData = new String[]{
                    mobileNumberInput.getText().toString(),
                    channelType,
                    pinType,
                    cvv2Input.getText().toString()};
        }
        if (!cancel){
            MpcRequest request = new MpcRequest();
            // The card number goes through Global.normalizeDigits before it is put into the
            // request.
            request.setSourceAccountCardNumber(Global.normalizeDigits(sourceCardInput.getText().toString()));

            // The description is built from the request before its opcode is set.
            serviceDescription = ServiceDescription.init(getActivity(), request);

            // Maps the operation to an opcode: INQUIRY gives 5591, ACTIVATE gives 5592 and
            // DEACTIVATE gives 5594. showResultDialog matches the same numbers on the response.
            int serviceCode = 0;
            if (this.operationType == OperationType.INQUIRY) {
                serviceCode = 5591;
            } else if (this.operationType == OperationType.ACTIVATE) {
                serviceCode = 5592;
            } else if (this.operationType ==  OperationType.DEACTIVATE) {
                serviceCode = 5594;
            }

            request.setOpCode(serviceCode);

            MpcRequestSender sender = new MpcRequestSender(getActivity(), request, extraData);
            try {
                // onResponse only dismisses the loading dialog through onRequestFailed, while
                // onError passes the response it carries to onResponseReceived, which builds the
                // result dialog.
                sender.setCallback(new MpcListener() {

                    @Override
                    public void onResponse(MpcResponse mpcResponse) {
                        onRequestFailed();
                    }

                    @Override
                    public void onError(Long originalId, MpcResponse actualResponse, String message) {
                        onResponseReceived(actualResponse, originalId);
                    }

                    @Override
                    public boolean onRetryable(Long originalId, String message, int attemptNumber, MpcResponse latestResponse) {
                        return SotpFragment.this.shouldIgnoreResponse(latestResponse);
                    }
                });
                // The keyboard is hidden and the loading dialog shown before send, so the loading
                // dialog is up before any callback can dismiss it.
                AppUtils.hideCurrentKeyboard(getActivity());

                showLoading(getString(R.string.fetching_data_please_wait));

                sender.send();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hook for subclasses; the base version returns false for every retry.
     */
    public boolean shouldIgnoreResponse(MpcResponse latestResponse) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The operation radios also set which inputs are visible: ACTIVATE shows the mobile, CVV2
        // and channel inputs, DEACTIVATE hides all three, and INQUIRY shows only the mobile. The
        // channel and pin radios only store their value, and only the inquiry button sends a
        // request.
        switch (v.getId()) {
            case R.id.button_inquiry:
                // Passes no args; launchService reads every value it needs from the fields.
                launchService(v);
                break;
            case R.id.radio_activate:

                mobileNumberLayout.setVisibility(View.VISIBLE);
                cvv2Container.setVisibility(View.VISIBLE);
                channelTypeLayout.setVisibility(View.VISIBLE);
                operationType = OperationType.ACTIVATE;

                break;
            case R.id.radio_deactivate:

                mobileNumberLayout.setVisibility(View.GONE);
                cvv2Container.setVisibility(View.GONE);
                channelTypeLayout.setVisibility(View.GONE);
                operationType = OperationType.DEACTIVATE;

                break;
            case R.id.radio_inquiry:

                mobileNumberLayout.setVisibility(View.VISIBLE);
                channelTypeLayout.setVisibility(View.GONE);
                cvv2Container.setVisibility(View.GONE);
                operationType = OperationType.INQUIRY;
                break;

            case R.id.radio_sms:
                channelType = "S";
                break;
            case R.id.radio_application:
                channelType = "A";

                break;
            case R.id.radio_ussd:
                channelType = "U";

                break;
            case R.id.radio_pin1:
                pinType = "1";

                break;
            case R.id.radio_pin2:
                pinType = "2";

                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new TransactionDao is created each time the view is created.
        session = new TransactionDao();
        View view = inflater.inflate(R.layout.fragment_sotp, container, false);

        // The "source" argument is optional and is used only when it is a SecureAccountCard;
        // anything else leaves sourceCard null.
        if (getArguments() != null) {
            Serializable sdata = getArguments().getSerializable("source");
            if (sdata != null && sdata instanceof SecureAccountCard) {
                sourceCard = (SecureAccountCard) sdata;
            }
        }

        cardLogo = (ImageView) view.findViewById(R.id.img_bank_logo_card_source);

        sourceCardInput = (CustomEditText) view.findViewById(R.id.edt_source_card);
        sourceCardInput.addTextChangedListener(new CardNumberFormatWatcher(sourceCardInput, cardLogo));
        
        // The default card from AppSettings is filled in first and then replaced by the passed
        // card when there is one.
        sourceCardInput.silentSetText(AppSettings.getDefaultSrcCard());
        requestSuggestion(sourceCardInput, null, ProductType.CARD.getId(), true);
        //Prefill if incoming param available
        if (sourceCard != null) {
            sourceCardInput.silentSetText(sourceCard.getID());
        }

        mobileNumberInput = (CustomEditText) view.findViewById(R.id.edt_mobile_number);

        // Every operation, channel and pin radio, plus the inquiry button, uses this fragment's
        // onClick.
        view.findViewById(R.id.radio_inquiry).setOnClickListener(this);
        view.findViewById(R.id.radio_activate).setOnClickListener(this);
        view.findViewById(R.id.radio_deactivate).setOnClickListener(this);

        view.findViewById(R.id.radio_application).setOnClickListener(this);
        view.findViewById(R.id.radio_sms).setOnClickListener(this);
        view.findViewById(R.id.radio_ussd).setOnClickListener(this);

        view.findViewById(R.id.radio_pin1).setOnClickListener(this);
        view.findViewById(R.id.radio_pin2).setOnClickListener(this);
        view.findViewById(R.id.button_inquiry).setOnClickListener(this);


        // These containers are looked up after the listeners are set; onClick only touches them on
        // a click, which comes after this method has returned.
        channelTypeLayout = (LinearLayout) view.findViewById(R.id.lyt_channel_type);
        mobileNumberLayout = (FloatLabeledEditText) view.findViewById(R.id.lyt_mobile_number);
        cvv2Container = (ViewGroup) view.findViewById(R.id.lyt_cvv2_container);
        cvv2Input = (CustomEditText) view.findViewById(R.id.edt_cvv2);

        internalTransferLogo = (ImageView) view.findViewById(R.id.img_internal_transfer);
        Global.tintImageView(internalTransferLogo);

        return view;
    }

    @Override
    public void onResume() {
        // Clears the CVV2 each time the fragment resumes, so a typed CVV2 is not kept across a
        // pause and resume.
        super.onResume();
        cvv2Input.setText(null);
    }
}
