/*
 * Shows an inquired cheque's details and lets the user build a list of receivers and transfer the
 * cheque to them. newInstance puts the inquiry model in the fragment arguments and onCreate reads
 * it back into chequeModel. onCreateView then binds the views, which fills the cheque fields,
 * starts the reason-list fetch and attaches reason suggestions. The add button validates the
 * receiver form and appends to receivers, and tapping a list row removes that receiver. Confirm
 * sends a TransferChequeRequestModel through ChequeRequestManager, and its callbacks re-enable the
 * button and show a success, error or retry dialog.
 */
package app.bank;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueReasonsRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueReasonsResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.Receiver;
import com.cyvirel.apmb.app.model.http.abpService.pichak.inquirycheck.AskInquiryChequeResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.transfercheque.InquiryTransferChequeResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.transfercheque.Transfer;
import com.cyvirel.apmb.app.model.http.abpService.pichak.transfercheque.TransferChequeRequestModel;
import app.belnotix.CustomerType2;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Objects;

import app.sotp.BaseFragment;
import app.cheque.ReasonModel;
import app.input.AppUtils;
import app.input.InputValidator;
import app.input.NationalIdValidator;
import app.cache.payment.ChequeCallback;
import app.cache.payment.ChequeRequestManager;
import app.cache.payment.PaymentResponseHandler;
import app.cardtype.ProductType;
import app.dialog.AlertDialogBuilder;

public class ChequeTransferFragment extends BaseFragment
    implements ReceiverListAdapter.OnReceiverClickListener, View.OnClickListener {

  /**
   * This list is shared with receiversAdapter through submitList, so every add or remove is followed
   * by notifyDataSetChanged().
   */
  public final ArrayList<Receiver> receivers = new ArrayList<>();
  /**
   * Built with this fragment as its click listener, so a tap on a row comes back to
   * onReceiverClick.
   */
  public final ReceiverListAdapter receiversAdapter = new ReceiverListAdapter(this);
  public CustomTextView belnotixIdView;
  public CustomTextView descriptionView;
  public CustomButton confirmButton;
  public CustomButton contradictionButton;
  public CustomEditText receiverIbanInput;
  public CustomEditText receiverDescriptionInput;

  public TextView chequeIdText;
  public TextView chequeSeriesText;
  public TextView chequeStatusText;
  public TextView blockStatusText;
  public TextView amountText;
  public TextView dueDateText;
  public TextView descriptionText;
  public TextView reasonText;
  public TextView branchText;
  public TextView shebaText;
  public TextView chequeTypeText;
  public TextView currencyText;
  public TextView mediaDescriptionText;
  public TextView issueDateText;
  public TextView guaranteeStatusText;

  public CheckBox foreignCheck;
  public RadioButton legalRadio;
  public RadioButton realRadio;
  public CustomEditText receiverIdInput;
  public CustomEditText receiverNameInput;
  public RecyclerView receiversList;
  public ImageView addReceiverButton;
  /**
   * Stays null until onCreate finds it in the arguments; showChequeInfo and submitTransfer read
   * it.
   */
  public AskInquiryChequeResponseModel chequeModel = null;
  public CustomEditText reasonInput;
  /**
   * Filled once by loadReasons from the server response and also handed to the reason suggestion
   * setup, so both use this same list instance.
   */
  public final ArrayList<ReasonModel> reasonItems = new ArrayList<>();
  /**
   * Reset and chosen again on every submitTransfer call by matching reasonInput's text against
   * reasonItems.
   */
  public ReasonModel selectedReason = null;

  public ChequeTransferFragment() {}

  /**
   * The bundle key must stay equal to the one onCreate reads, or chequeModel stays null and no
   * cheque details are shown.
   */
  public static ChequeTransferFragment newInstance(
      AskInquiryChequeResponseModel askInquiryChequeResponseModel) {
    ChequeTransferFragment fragment = new ChequeTransferFragment();
    Bundle args = new Bundle();
    args.putSerializable("ask_inquiry_cheque_response_model", askInquiryChequeResponseModel);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Callers run validateReceiver first; name and id are trimmed, the type code comes from
   * resolveCustomerType and the last field is left empty. The form is reset afterwards so the next
   * receiver starts from the default real, non-foreign choice.
   */
  public final void addReceiver() {
    receivers.add(
        new Receiver(
            receiverNameInput.getText().toString().trim(),
            receiverIdInput.getText().toString().trim(),
            resolveCustomerType().getCode(),
            ""));
    receiversAdapter.notifyDataSetChanged();
    clearReceiverForm();
  }

  /**
   * Runs every check without stopping at the first failure, so one tap can raise more than one
   * error dialog; the result is true only when all checks pass.
   */
  public boolean validateReceiver() {
    Boolean isProper =
        InputValidator.validateNonZeroValue(receiverIdInput)
            && InputValidator.validateNonZeroValue(receiverNameInput);

    // The id passes if it is valid either as a national code or as a bill id.
    final NationalIdValidator nationalIdValidator = NationalIdValidator.INSTANCE;
    if (!nationalIdValidator.validateNationalCode(receiverIdInput)
        && !nationalIdValidator.validateBillId(receiverIdInput)) {
      isProper = false;
    }

    // Counts receivers already added: with 9 in the list a tenth is accepted, with 10 the eleventh
    // is rejected.
    if (receivers.size() >= 10) {
      Dialog dialog =
          new AlertDialogBuilder()
              .setTitle(getString(R.string.dialog_title_global_error))
              .setMessage(getString(R.string.error_overflow_receivers))
              .setCancelable(false)
              .setPositiveListener(
                  new AlertDialogController.ActionDialogListener() {
                    @Override
                    public void onAction(AlertDialogController controller)
                        throws InvalidKeySpecException, NoSuchAlgorithmException {
                      controller.dismiss();
                    }
                  })
              .setType(1)
              .build(getActivity());
      AppUtils.showDialogOnUiThread(getActivity(), dialog);
      isProper = false;
    }

    // Compares trimmed ids, so entering the same id with extra spaces still counts as a duplicate;
    // a dialog is shown for each matching entry.
    for (Receiver r : receivers) {
      if (r.getIdCode().trim().equals(receiverIdInput.getText().toString().trim())) {
        Dialog dialog =
            new AlertDialogBuilder()
                .setTitle(getString(R.string.dialog_title_global_error))
                .setMessage(getString(R.string.error_same_exist))
                .setCancelable(false)
                .setPositiveListener(
                    new AlertDialogController.ActionDialogListener() {
                      @Override
                      public void onAction(AlertDialogController controller)
                          throws InvalidKeySpecException, NoSuchAlgorithmException {
                        controller.dismiss();
                      }
                    })
                .setType(1)
                .build(getActivity());
        AppUtils.showDialogOnUiThread(getActivity(), dialog);

        isProper = false;
      }
    }

    return isProper;
  }

  /**
   * Does nothing when chequeModel is null, and in that case the receivers list is never given its
   * adapter, because setupReceiversList is called only here.
   */
  public final void showChequeInfo() {
    if (chequeModel != null) {
      AskInquiryChequeResponseModel.ChequeInformation chequeInfo =
          chequeModel.getChequeInformation();
      this.chequeIdText.setText(chequeInfo.getBelnotixId());
      // Joins series and serial numbers with a slash, e.g. series "12" and serial "345678" show as
      // "12/345678".
      this.chequeSeriesText.setText(chequeInfo.getSeriesNo() + "/" + chequeInfo.getSerialNo());
      this.chequeStatusText.setText(chequeInfo.getChequeStatusDescription());
      this.blockStatusText.setText(chequeInfo.getBlockStatusDescription());
      // The amount goes through Global.formatAmount and then has the rial string appended.
      this.amountText.setText(Global.formatAmount(chequeInfo.getAmount()) + getString(R.string.rial));
      this.dueDateText.setText(chequeInfo.getDueDate());
      this.descriptionText.setText(chequeInfo.getDescription());
      this.reasonText.setText(chequeInfo.getReasonDescription());
      this.branchText.setText(chequeInfo.getBranchCode());
      this.shebaText.setText(chequeInfo.getFromIban());
      this.chequeTypeText.setText(chequeInfo.getChequeTypeDescription());
      this.currencyText.setText(chequeInfo.getCurrencyDescription());
      this.mediaDescriptionText.setText(chequeInfo.getChequeMediaDescription());
      this.issueDateText.setText(chequeInfo.getIssueDate());
      this.guaranteeStatusText.setText(chequeInfo.getGuaranteeStatusDescription());
      setupReceiversList();
    }
  }

  public final CustomerType2 resolveCustomerType() {
    if (foreignCheck.isChecked()) {
      if (realRadio.isChecked()) {
        return CustomerType2.RealForeign;
      } else {
        return CustomerType2.LegalIranian;
      }
    } else {
      // When the foreign box is unchecked, realRadio alone picks between RealIranian and
      // LegalIranian; legalRadio is never read here.
      if (realRadio.isChecked()) {
        return CustomerType2.RealIranian;
      } else {
        return CustomerType2.LegalIranian;
      }
    }
  }

  /**
   * Fetches the reasons only while reasonItems is empty, so a later view rebuild reuses the
   * entries loaded before. Any exception while building or starting the request is swallowed and
   * leaves the list empty.
   */
  public final void loadReasons() {
    if (!reasonItems.isEmpty()) return;

    try {
      IssueReasonsRequestModel model = new IssueReasonsRequestModel(requireContext());
      ChequeRequestManager<IssueReasonsResponseModel> manager = new ChequeRequestManager<>(requireContext(), model);

      manager.setListener(new ChequeCallback<IssueReasonsResponseModel>() {
        @Override
        public void onError(Long s, String t, int i, IssueReasonsResponseModel data) {
          String msg = getString(R.string.error_in_reposne);
          // A null or empty server message is replaced by the generic response-error text before
          // the dialog is shown.
          if (t == null || t.isEmpty()) t = msg;
          showErrorDialog(t, i);
        }

        @Override
        public void onData(IssueReasonsResponseModel data) {
          // Only hides the loading indicator; the entries themselves are added in onComplete.
          dismissLoading();
        }

        @Override
        public void onComplete(Long s, IssueReasonsResponseModel data) {
          if (data != null) {
            // Each payload becomes one ReasonModel of description and reason code; a null response
            // adds nothing.
            for (IssueReasonsResponseModel.Payload payload : data.getPayload()) {
              reasonItems.add(new ReasonModel(payload.getDescription(), payload.getReasonCode()));
            }
          }
        }

        @Override
        public void onExhausted(Long s) {
        }
      });

      // The keyboard is hidden and the loading indicator shown before the request starts, so
      // onData or showErrorDialog has something to dismiss.
      AppUtils.hideCurrentKeyboard(getActivity());
      showLoading(getString(R.string.fetching_data_please_wait));
      manager.fetchRequestData();
    } catch (Exception ignored) {
    }
  }

  /**
   * Called from the transfer's onData callback; the null check covers a button that was never
   * bound.
   */
  public final void restoreConfirmButton() {
    if (confirmButton != null) confirmButton.setEnabled(true);
    dismissLoading();
  }

  /**
   * A null model only hides the loading indicator, so the user stays on this screen without any
   * dialog.
   */
  public final void onTransferResponse(InquiryTransferChequeResponseModel model) {
    dismissLoading();
    try {
      if (model != null) showSuccessDialog(model.getMessage());
    } catch (Exception ignored) {
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_belnotix_transfer, container, false);
    bindViews(view);
    // restoreViewState has an empty body, so nothing from savedInstanceState is applied.
    restoreViewState(savedInstanceState);
    return view;
  }

  /**
   * submitList gets the receivers list object itself, so the adapter sees later changes once
   * notifyDataSetChanged is called.
   */
  public final void setupReceiversList() {
    receiversList.setHasFixedSize(true);
    receiversList.setAdapter(receiversAdapter);
    receiversAdapter.submitList(receivers);
  }

  /**
   * Binding is done before any of the calls at its end, because showChequeInfo, loadReasons and
   * requestReasonSuggestions all use the views found here.
   */
  public final void bindViews(@NonNull View root) {
    belnotixIdView = root.findViewById(R.id.text_view_belnotix_id);
    descriptionView = root.findViewById(R.id.edit_text_description);
    confirmButton = root.findViewById(R.id.button_confirm);
    contradictionButton = root.findViewById(R.id.button_report_contradiction);

    receiverIbanInput = root.findViewById(R.id.edit_text_receiver_iBan);
    receiverDescriptionInput = root.findViewById(R.id.edit_text_receiver_description);
    chequeIdText = root.findViewById(R.id.txtChequeId);
    chequeSeriesText = root.findViewById(R.id.txtChequeSeries);
    chequeStatusText = root.findViewById(R.id.txtChequeStatus);
    blockStatusText = root.findViewById(R.id.txtChequeBlockStatus);
    amountText = root.findViewById(R.id.txtChequeAmount);
    dueDateText = root.findViewById(R.id.txtChequeDuDate);
    descriptionText = root.findViewById(R.id.txtChequeDescription);
    reasonText = root.findViewById(R.id.txtRes);
    branchText = root.findViewById(R.id.txtChequeBranch);
    shebaText = root.findViewById(R.id.txtChequeSheba);
    chequeTypeText = root.findViewById(R.id.textView_belnotixTransferFragment_chequeType);
    currencyText = root.findViewById(R.id.textView_belnotixTransferFragment_chequeCurrency);
    mediaDescriptionText = root.findViewById(R.id.textView_belnotixTransferFragment_chequeMediaDescription);
    issueDateText = root.findViewById(R.id.textView_belnotixTransferFragment_issueDate);
    guaranteeStatusText = root.findViewById(R.id.textView_belnotixTransferFragment_guaranteeStatusDescription);

    foreignCheck = root.findViewById(R.id.check_foreign);
    legalRadio = root.findViewById(R.id.radio_legal);
    realRadio = root.findViewById(R.id.radio_real);
    receiverIdInput = root.findViewById(R.id.edit_text_receiver_id);
    receiverNameInput = root.findViewById(R.id.edit_text_receiver_full_name);
    receiversList = root.findViewById(R.id.recycler_view);
    addReceiverButton = root.findViewById(R.id.button_add_receiver);
    reasonInput = root.findViewById(R.id.edt_reason);

    // Each listener goes to onClick, which tells the views apart by id.
    confirmButton.setOnClickListener(this);
    contradictionButton.setOnClickListener(this);
    foreignCheck.setOnClickListener(this);
    legalRadio.setOnClickListener(this);
    realRadio.setOnClickListener(this);
    addReceiverButton.setOnClickListener(this);
    // Safe to call here because onCreate has already set chequeModel from the arguments before the
    // view is created.
    showChequeInfo();
    loadReasons();
    requestReasonSuggestions();
  }

  /**
   * Leaves the form set to a real, non-foreign receiver, the same state that resolveCustomerType
   * maps to RealIranian.
   */
  public final void clearReceiverForm() {
    receiverIdInput.setText("");
    receiverNameInput.setText("");
    legalRadio.setChecked(false);
    realRadio.setChecked(true);
    foreignCheck.setChecked(false);
  }

  /**
   * Passes reasonItems itself rather than a copy, while loadReasons may still be filling it
   * asynchronously.
   */
  public final void requestReasonSuggestions() {
    requestSuggestionWithData(reasonInput, null, null, ProductType.REASON.getId(), true, reasonItems);
  }

  public final void restoreViewState(@Nullable Bundle savedInstanceState) {}

  /**
   * The OK action empties the receivers and drops chequeModel before calling popBackStack on the parent
   * fragment manager.
   */
  public final void showSuccessDialog(String message) {
    // Hides the loading indicator first, so the dialog is not shown over it.
    dismissLoading();
    Dialog dialog =
        new AlertDialogBuilder()
            .setTitle(getString(R.string.success))
            .setMessage(message)
            .setCancelable(false)
            .setType(2)
            .setPositiveText(getString(R.string.dialog_ok))
            .setPositiveListener(
                new AlertDialogController.ActionDialogListener() {
                  @Override
                  public void onAction(AlertDialogController controller)
                      throws InvalidKeySpecException, NoSuchAlgorithmException {
                    receivers.clear();
                    chequeModel = null;
                    getParentFragmentManager().popBackStack();
                    controller.dismiss();
                  }
                })
            .build(getActivity());
    AppUtils.showDialogOnUiThread(getActivity(), dialog);
  }

  /**
   * Local validation errors pass status -1, so their OK button only closes the dialog.
   */
  public final void showErrorDialog(String message, int status) {
    dismissLoading();
    Dialog dialog =
        new AlertDialogBuilder()
            .setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(message)
            .setCancelable(false)
            .setType(1)
            .setPositiveText(getString(R.string.dialog_ok))
            .setPositiveListener(
                controller -> {
                  // A 403 status sends the OK action to PaymentResponseHandler's logout instead of
                  // closing the dialog.
                  if (status == 403) {
                    PaymentResponseHandler.getInstance().logout(requireContext(), controller);
                  } else {
                    controller.dismiss();
                  }
                })
            .build(getActivity());
    AppUtils.showDialogOnUiThread(getActivity(), dialog);
  }

  /**
   * Used when the transfer request reaches onExhausted without a result; OK closes the dialog and
   * Retry sends the whole transfer again.
   */
  public final void showRetryDialog(String message) {
    dismissLoading();
    Dialog dialog =
        new AlertDialogBuilder()
            .setTitle(getString(R.string.dialog_title_warning))
            .setMessage(message)
            .setCancelable(false)
            .setNegativeText(getString(R.string.dialog_ok))
            .setPositiveText(getString(R.string.retry))
            .setType(3)
            .setNegativeListener(
                new AlertDialogController.ActionDialogListener() {
                  @Override
                  public void onAction(AlertDialogController controller)
                      throws InvalidKeySpecException, NoSuchAlgorithmException {
                    controller.dismiss();
                  }
                })
            .setPositiveListener(
                new AlertDialogController.ActionDialogListener() {
                  @Override
                  public void onAction(AlertDialogController controller)
                      throws InvalidKeySpecException, NoSuchAlgorithmException {
                    // The retry runs submitTransfer again from scratch, including the reason match
                    // and the input checks; any exception it throws is swallowed so the dialog
                    // still closes.
                    try {
                      submitTransfer();
                    } catch (Exception ignored) {
                    }
                    controller.dismiss();
                  }
                })
            .build(getActivity());
    AppUtils.showDialogOnUiThread(getActivity(), dialog);
  }

  public final void submitTransfer() throws SQLException {
    // Matches the typed reason by exact name. The last equal entry wins. With no match,
    // selectedReason stays null and the code sent is "".
    selectedReason = null;
    for (ReasonModel item : reasonItems) {
      if (item.getName().equals(Objects.requireNonNull(reasonInput.getText()).toString())) {
        selectedReason = item;
      }
    }

    // The description is required and the receiver list must not be empty; either failure shows an
    // error and returns before any request is built.
    if (!InputValidator.validateNonZeroValue(receiverDescriptionInput)) {
      showErrorDialog("توضیحات اجباری میباشد", -1);
      return;
    }
    if (receivers.isEmpty()) {
      showErrorDialog("لطفا اطلاعات گیرنده چک را وارد نمایید", -1);
      return;
    }
    // A non-empty IBAN field gets the country prefix added, e.g. typed "123" is sent as "IR123";
    // an empty field is sent as "".
    final String iban = !receiverIbanInput.getText().toString().isEmpty() ?
        ("IR" + receiverIbanInput.getText().toString()) : "";
    TransferChequeRequestModel model = new TransferChequeRequestModel(MyApplication.appContext);
    // The transfer carries the cheque id from chequeModel, the IBAN, the matched reason code, the
    // receivers list itself and the untrimmed description.
    model.setTransfer(new Transfer(
        chequeModel.getChequeInformation().getBelnotixId(),
        iban, selectedReason != null ? selectedReason.getCode(): "",
        receivers,
        receiverDescriptionInput.getText().toString(),
        1));

    // Uses the application context rather than the fragment's, unlike loadReasons.
    ChequeRequestManager<InquiryTransferChequeResponseModel> manager = new ChequeRequestManager<>(MyApplication.appContext, model);
    try {
       manager.setListener(new ChequeCallback<InquiryTransferChequeResponseModel>() {

         @Override
         public void onExhausted(Long aLong) {
           // onError and onExhausted re-enable the button directly and let the dialog methods hide
           // the loading indicator.
           if (confirmButton != null) confirmButton.setEnabled(true);
           showRetryDialog("نتیجه ای دریافت نشد، لطفا چند لحظه صبر کنید");
         }

         @Override
         public void onError(Long aLong, String error, int status, InquiryTransferChequeResponseModel data) {
           if (confirmButton != null) confirmButton.setEnabled(true);
           showErrorDialog(error, status);
         }

         @Override
         public void onData(InquiryTransferChequeResponseModel data) {
           restoreConfirmButton();
         }

         @Override
         public void onComplete(Long aLong, InquiryTransferChequeResponseModel data) {
           // onComplete hands the response to onTransferResponse, which shows the server message
           // in the success dialog.
           onTransferResponse(data);
         }
       });
      showLoading(getString(R.string.retrieve_data));
      // The button stays disabled from here until onData, onError or onExhausted enables it again,
      // so a second tap cannot start another request meanwhile.
      confirmButton.setEnabled(false);
      manager.submitCheque();
    } catch (Exception ignored) {}
  }

  /**
   * Removes the first receiver equal to the tapped one and then refreshes the list.
   */
  @Override
  public void onReceiverClick(@NonNull Receiver receiver) {
    receivers.remove(receiver);
    receiversAdapter.notifyDataSetChanged();
  }

  /**
   * Clicks from the foreign check box and the two radio buttons match no branch; their state is
   * read only later, by resolveCustomerType when a receiver is added.
   */
  @Override
  public void onClick(View v) {
    final int id = v.getId();
    if (id == R.id.button_add_receiver) {
      if (validateReceiver()) addReceiver();
    } else if (id == R.id.button_confirm) {
      try {
        // Exceptions from submitTransfer, including SQLException, are swallowed, so a failed
        // submit gives no feedback from this handler.
        submitTransfer();
      } catch (Exception ignored) {
      }
    } else if (id == R.id.button_report_contradiction) {
      // The contradiction button only leaves this screen by popping the parent fragment manager's
      // back stack.
      getParentFragmentManager().popBackStack();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reads the model stored by newInstance; without arguments chequeModel stays null.
    if (getArguments() != null && !getArguments().isEmpty()) {
      chequeModel =
          ((AskInquiryChequeResponseModel)
              getArguments()
                  .getSerializable("ask_inquiry_cheque_response_model"));
    }
  }

  /**
   * Only the superclass state is saved; receivers and the form contents are not written to
   * outState, and chequeModel comes back through the arguments.
   */
  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
  }
}
