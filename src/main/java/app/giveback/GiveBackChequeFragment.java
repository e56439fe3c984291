/*
 * newInstance stores the inquiry's cheque model in the arguments, onCreate reads it back, and
 * onCreateView shows the cheque's id, amount, due date and description. A tap on confirm needs a
 * description. It then builds a request with the cheque id, the trimmed description and the value
 * 1, and submits it through ChequeRequestManager with loading shown and the button disabled.
 * onData restores the button and the loading view. onError, onComplete and onExhausted each end in
 * showResultDialog, with an error, success or warning dialog.
 */
package app.giveback;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.abpService.pichak.givebackcheque.GiveBackChequeRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.givebackcheque.GiveBackModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.givebackcheque.InquiryGiveBackChequeResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.inquirycheck.AskInquiryChequeResponseModel;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import app.cache.payment.ChequeCallback;
import app.cache.payment.ChequeRequestManager;
import app.cache.payment.PaymentResponseHandler;
import app.dialog.AlertDialogBuilder;
import app.input.AppUtils;
import app.input.InputValidator;
import app.sotp.BaseFragment;

/**
 * Gives a received cheque back: shows the cheque found by the inquiry, takes a description and
 * sends the give-back request, then polls its result.
 */
public class GiveBackChequeFragment extends BaseFragment implements View.OnClickListener {

    public AskInquiryChequeResponseModel chequeModel;
    public CustomEditText descriptionInput;
    public CustomButton confirmButton;

    public static GiveBackChequeFragment newInstance(AskInquiryChequeResponseModel model) {
        GiveBackChequeFragment fragment = new GiveBackChequeFragment();
        Bundle args = new Bundle();
        args.putSerializable("ask_inquiry_cheque_response_model", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment was not made through newInstance or otherwise
        // given arguments.
        chequeModel = (AskInquiryChequeResponseModel) requireArguments()
                .getSerializable("ask_inquiry_cheque_response_model");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_give_back_cheque, container, false);
        AskInquiryChequeResponseModel.ChequeInformation info = chequeModel.getChequeInformation();
        ((TextView) root.findViewById(R.id.txtChequeId)).setText(info.getBelnotixId());
        ((TextView) root.findViewById(R.id.txtChequeAmount)).setText(info.getAmount());
        ((TextView) root.findViewById(R.id.txtChequeDuDate)).setText(info.getDueDate());
        ((TextView) root.findViewById(R.id.txtChequeDescription)).setText(info.getDescription());
        descriptionInput = root.findViewById(R.id.edit_text_description);
        confirmButton = root.findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        // The description field must pass validateNonZeroValue before anything is sent.
        if (!InputValidator.validateNonZeroValue(descriptionInput)) {
            return;
        }
        try {
            GiveBackChequeRequestModel model = new GiveBackChequeRequestModel(MyApplication.appContext);
            model.setGiveBackModel(new GiveBackModel(chequeModel.getChequeInformation().getBelnotixId(),
                    descriptionInput.getText().toString().trim(), 1));
            ChequeRequestManager<InquiryGiveBackChequeResponseModel> manager =
                    new ChequeRequestManager<>(MyApplication.appContext, model);
            manager.setListener(new ChequeCallback<InquiryGiveBackChequeResponseModel>() {
                @Override
                public void onData(InquiryGiveBackChequeResponseModel data) {
                    confirmButton.setEnabled(true);
                    dismissLoading();
                }

                @Override
                public void onError(Long id, String message, int responseCode, InquiryGiveBackChequeResponseModel res) {
                    // Shows an error dialog, type 1; a 403 response code makes its OK button log
                    // out.
                    showResultDialog(getString(R.string.dialog_title_global_error), message, 1, responseCode == 403);
                }

                @Override
                public void onComplete(Long id, InquiryGiveBackChequeResponseModel res) {
                    // Shows a success dialog, type 2, whose OK pops back from this screen.
                    showResultDialog(getString(R.string.success), res.getMessage(), 2, false);
                }

                @Override
                public void onExhausted(Long id) {
                    // Shows a warning dialog, type 3, with a fixed message.
                    showResultDialog(getString(R.string.dialog_title_warning),
                            getString(R.string.error_in_reposne), 3, false);
                }
            });
            showLoading(getString(R.string.retrieve_data));
            // The button is disabled here and re-enabled in onData.
            confirmButton.setEnabled(false);
            manager.submitCheque();
        } catch (Exception ignored) {
        }
    }

    /**
     * After a successful give-back, OK returns to the inquiry screen; a 403 logs out.
     */
    public final void showResultDialog(String title, String message, final int type, final boolean logout) {
        // Loading is dismissed here before any result dialog, so the three callbacks that call
        // this need no dismiss of their own.
        dismissLoading();
        // The dialog is not cancelable and has no negative text, so OK is its only way out.
        Dialog dialog = new AlertDialogBuilder()
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setType(type)
                .setPositiveListener(controller -> {
                    if (logout) {
                        // On logout the controller goes to PaymentResponseHandler, and this
                        // listener returns without dismissing it here.
                        PaymentResponseHandler.getInstance().logout(requireContext(), controller);
                        return;
                    }
                    if (type == 2) {
                        // Only type 2 pops the back stack before dismissing; other types just
                        // dismiss.
                        getParentFragmentManager().popBackStack();
                    }
                    controller.dismiss();
                })
                .build(getActivity());
        AppUtils.showDialogOnUiThread(getActivity(), dialog);
    }
}
