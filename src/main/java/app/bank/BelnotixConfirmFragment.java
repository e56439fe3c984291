/*
 * Shows a cheque found by an inquiry and lets the user either accept it or report a contradiction,
 * sending that choice as one request with opcode 7001. onCreate reads the cheque and card number
 * from the arguments, then onCreateView inflates the layout and bindViews fills the text views
 * from that cheque, so the arguments must be in place before the view is built. The action area
 * follows the seen check box, and launchService sends nothing until that box is checked.
 * launchService, the request callbacks and resetButtons all act on the same two buttons and the
 * loading dialog.
 */
package app.bank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.input.AppUtils;
import app.sotp.BaseFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.http.abpService.pichak.inquirycheck.AskInquiryChequeResponseModel.ChequeInformation;
import com.cyvirel.apmb.app.model.other.dto.PichackRequestDto;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomCheckBox;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

public class BelnotixConfirmFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The cheque found by the inquiry goes under "data"; no source card is chosen on this path.
     */
    public static BelnotixConfirmFragment newInstance(ChequeInformation chequeInformation) {
        BelnotixConfirmFragment fragment = new BelnotixConfirmFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", chequeInformation);
        fragment.setArguments(args);
        return fragment;
    }

    public TextView chequeIdView;
    public TextView seriesView;
    public TextView serialView;
    public TextView amountView;
    public TextView dueDateView;
    public TextView descriptionView;
    public TextView branchView;
    public TextView statusView;
    public TextView blockStatusView;
    public TextView shebaView;
    public LinearLayout actionsLayout;
    public CustomEditText descriptionInput;
    public CustomButton confirmButton;
    public CustomCheckBox seenCheckBox;
    public CustomButton reportButton;

    /**
     * Set once in onCreate and read by bindViews and launchService; if it is null, the first
     * getter call in bindViews throws.
     */
    public ChequeInformation chequeData;
    /**
     * Passed unchanged to the request as the source card number; it is null when no "source"
     * argument was given.
     */
    public String sourceCardNumber;
    public ConstraintLayout actionLayout;
    public LottieAnimationView animationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle activityIntent = getArguments();
        // Arguments must be set, with a ChequeInformation under "data" and the card number under
        // "source". Without arguments this line throws.
        chequeData = (ChequeInformation) activityIntent.getSerializable("data");
        sourceCardNumber = activityIntent.getString("source");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_belnotix_confirm1, container, false);
        // bindViews runs before setupViewState, which is empty here, so every view and listener is
        // ready before the root view is returned.
        bindViews(rootView);
        setupViewState(savedInstanceState);
        return rootView;
    }

    public final void bindViews(View root) {

        chequeIdView = (TextView) root.findViewById(R.id.txtChequeId);
        seriesView = (TextView) root.findViewById(R.id.txtChequeSeries);
        serialView = (TextView) root.findViewById(R.id.txtChequeSerial);
        amountView = (TextView) root.findViewById(R.id.txtChequeAmount);
        dueDateView = (TextView) root.findViewById(R.id.txtChequeDuDate);
        descriptionView = (TextView) root.findViewById(R.id.txtChequeDescription);
        branchView = (TextView) root.findViewById(R.id.txtChequeBranch);
        statusView = (TextView) root.findViewById(R.id.txtChequeStatus);
        blockStatusView = (TextView) root.findViewById(R.id.txtChequeBlockStatus);
        shebaView = (TextView) root.findViewById(R.id.txtChequeSheba);

        actionsLayout = (LinearLayout) root.findViewById(com.google.android.material.R.id.actions);
        actionLayout = (ConstraintLayout) root.findViewById(R.id.actionLayout);
        animationView = (LottieAnimationView) root.findViewById(R.id.animation_view);
        descriptionInput = (CustomEditText) root.findViewById(R.id.edit_text_description);
        confirmButton = (CustomButton) root.findViewById(R.id.button_confirm);
        seenCheckBox = (CustomCheckBox) root.findViewById(R.id.check_box_seen);
        reportButton = (CustomButton) root.findViewById(R.id.button_report_contradiction);

        // A single listener serves both buttons, and onClick tells them apart by view id.
        confirmButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);

        // Each cheque field goes to its text view exactly as the getter returns it, with no
        // formatting.
        chequeIdView.setText(chequeData.getBelnotixId());
        seriesView.setText(chequeData.getSeriesNo());
        serialView.setText(chequeData.getSerialNo());
        amountView.setText(chequeData.getAmount());
        dueDateView.setText(chequeData.getDueDate());
        descriptionView.setText(chequeData.getDescription());
        branchView.setText(chequeData.getBranchCode());
        statusView.setText(chequeData.getChequeStatusDescription());
        blockStatusView.setText(chequeData.getBlockStatusDescription());
        shebaView.setText(chequeData.getFromIban());

        // Checking the box shows the action area; unchecking it hides the area again.
        seenCheckBox.setOnCheckedChangeListener(
                (CompoundButton buttonView, boolean isChecked) -> {toggleActionLayout(buttonView,isChecked);}
        );
    }


    /**
     * The animation plays only when the area is shown; hiding the area does not touch the
     * animation, and buttonView is not used.
     */
    private void toggleActionLayout(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            actionLayout.setVisibility(View.VISIBLE);
            animationView.playAnimation();
        } else {
            actionLayout.setVisibility(View.GONE);
        }
    }

    public final void setupViewState(Bundle savedInstanceState) {}

    /**
     * Empty hook that onChequeActionDone runs once a request has been handed to the sender; this
     * method can be overridden, while onChequeActionDone is final.
     */
    public void onActionCompleted() {
    }

    public final void onChequeActionDone(){
        onActionCompleted();
    }


    /**
     * Returns true when the box is checked; otherwise it shows an error dialog asking the user to
     * tick it and returns false, so launchService stops before it builds any request.
     */
    public final boolean isSeenChecked() {
        if (!seenCheckBox.isChecked()) {
            AppUtils.createAlertDialog(getActivity(), getString(R.string.dialog_title_global_error),
                    getString(R.string.check_seen),
                    1, 0, 10);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Static wrapper that lets the anonymous listener dismiss the loading dialog of the enclosing
     * fragment.
     */
    public static void hideLoading(final BelnotixConfirmFragment handler) {
        handler.dismissLoading();
    }

    /**
     * args[0] must be a ConsentChoice, and its ordinal is sent both in the Pichack data and as the
     * second extra string; onClick passes ACCEPT or REFUSE and always passes a null view.
     */
    public void launchService(View view, Object... args) {

        if (!isSeenChecked()) {
            return;
        }
        MpcRequest request = new MpcRequest();
        request.setSourceAccountCardNumber(sourceCardNumber);
        request.setPichackData(new PichackRequestDto(chequeData.getBelnotixId(),
                ((ConsentChoice) args[0]).ordinal(),
                descriptionInput.getText().toString().trim()));

        // This repeats the belnotix id, the choice ordinal and the trimmed description from the
        // Pichack data. The fixed "HASH" is always the fourth element.
        String[] extraData = {
                chequeData.getBelnotixId(),
                "" + ((ConsentChoice) args[0]).ordinal(),
                descriptionInput.getText().toString().trim(),
                "HASH"
        };
        request.setOpCode(7001);
        MpcRequestSender sender = new MpcRequestSender(MyApplication.appContext, request, extraData);
        try {
            sender.setCallback(new MpcListener() {
                @Override
                public void onError(Long originalId, MpcResponse actualResponse, String message) {
                    AppUtils.createAlertDialog(getActivity(), getString(R.string.dialog_result),
                            message, 0, 0, 10);
                    getFragmentManager().popBackStack();
                }

                @Override
                public void onResponse(MpcResponse response) {
                    resetButtons();
                }

                @Override
                public boolean onRetryable(Long originalId, String message, int attemptNumber, MpcResponse latestResponse) {
                    hideLoading(BelnotixConfirmFragment.this);
                    return false;
                }
            });
            AppUtils.hideCurrentKeyboard(getActivity());

            // The loading dialog is shown before send, so it is already up when a callback
            // dismisses it.
            setCallback(MyApplication.getCurrentActivity());
            showLoading(MyApplication.context.getString(R.string.retrieve_data));

            sender.send();
        } catch (Exception e) {
            // If setting the callback or sending throws, the buttons are re-enabled, the loading
            // dialog is closed, and the exception message is shown (or the generic error title
            // when there is none); the method then returns before the buttons are disabled.
            resetButtons();
            AppUtils.createAlertDialog(getActivity(), getString(R.string.dialog_title_global_error),
                    e.getMessage() != null ? e.getMessage() : getString(R.string.dialog_title_global_error),
                    1, 0, 10);
            return;
        }
        // Both buttons are disabled right after sending. Only
        // resetButtons enables them again.
        confirmButton.setEnabled(false);
        reportButton.setEnabled(false);
        // Runs as soon as send returns, not when a reply arrives.
        onChequeActionDone();
    }

    /**
     * Reverses what launchService does after a send by enabling both buttons and dismissing the
     * loading dialog; it is called from onResponse and from the exception path.
     */
    public void resetButtons() {
        confirmButton.setEnabled(true);
        reportButton.setEnabled(true);
        dismissLoading();
    }

    @Override
    public void onClick(View v) {
        // The confirm button sends ACCEPT and the contradiction button sends REFUSE; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.button_confirm:
                launchService(null, ConsentChoice.ACCEPT);
                break;
            case R.id.button_report_contradiction:
                launchService(null, ConsentChoice.REFUSE);
                break;
            default:
                break;
        }
    }


}
