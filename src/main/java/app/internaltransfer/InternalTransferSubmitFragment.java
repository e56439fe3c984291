/*
 * Confirms and submits an account-to-account transfer, using details passed in the fragment
 * arguments by the inquiry step. A one-time code is requested through SotpFragment.launchService
 * (5210 in SMS mode, 5220 otherwise), and SotpFragment returns the hashKey to onDataReceived. The
 * code can be typed, filled by CodeSmsReceiver through onCodeReceived, or read from activity
 * result 200. Submission goes through MpcRequestSender with op code 5522 in SMS mode, or through
 * AccountInfoLoader otherwise. A completed transfer is recorded in TransactionDao and shown in
 * ReportsActivity as a one-item "lst_desc" list, and the host activity is then finished.
 */
package app.internaltransfer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.dialog.AlertDialogBuilder;
import app.cache.payment.AccountInfoLoader;
import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cache.payment.PaymentResponseHandler;
import app.cache.payment.ResponseCallback;
import app.cardtype.ProductType;
import app.db.dao.TransactionDao;
import app.input.AppUtils;
import app.input.FontManager2;
import app.input.InputValidator;
import app.sms.CodeSmsReceiver;
import app.sms.ConsentCodeListener;
import app.sotp.SotpFragment;
import app.timesync.ServerTimeSync;
import app.ui.base.BaseActivity;
import app.ui.ext.SmsFragmentKt;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.http.abpService.accountToAccount.AccountToAccountTransferRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.accountToAccount.AccountToAccountTransferResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.strongPass.StrongPassRequestModel;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.model.persistent.Transaction;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.net.HttpURLConnection;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class InternalTransferSubmitFragment extends SotpFragment implements View.OnClickListener,
    SotpFragment.DataListener, ConsentCodeListener {

  public KeyValueView fromAccountView;
  public KeyValueView toAccountView;
  public KeyValueView destinationNameView;
  public KeyValueView amountView;
  public KeyValueView idView;
  public KeyValueView descriptionView;
  public CustomEditText paymentIdInput;
  public CustomEditText codeInput;
  public CustomButton submitButton;
  public CustomButton codeRequestButton;
  /**
   * Built in sendTransferWithPin and read again by onTransferSuccess to create the report entry.
   */
  public ServiceDescription description2;
  public MpcRequest request;
  /**
   * Static and replaced by a new TransactionDao on each onCreateView; both success paths write
   * through it.
   */
  public static TransactionDao transactionStore;
  public final CompoundButton.OnCheckedChangeListener checkListener =
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        }
      };

  /**
   * Shared receiver instance: onCreateView attaches this fragment as its listener, and onStop
   * unregisters it.
   */
  public CodeSmsReceiver receiver = CodeSmsReceiver.getInstance();

  /**
   * The transfer fields are filled from the arguments in onCreateView and reused by both submit
   * paths and the code request.
   */
  public String sourceAccount = "";
  public String destinationAccount = "";
  public String destinationOwner = "";
  public String amount = "";
  public String id = "";
  public String description = "";

  /**
   * Read from the "needStrong" argument; when false in non-SMS mode, no code is needed and the PIN
   * layout is hidden.
   */
  public Boolean needsStrongPass = true;

  /**
   * Stays empty until onDataReceived delivers the value from the code request.
   */
  public String hashKey = "";

  /**
   * Besides showing the error dialog, this clears the code input, so a failed code must be entered
   * again. Everything runs in a try block, so failures such as requireActivity on a detached
   * fragment are swallowed.
   */
  public void showError(String message, final int code) {
    try {
      AlertDialogBuilder builder = new AlertDialogBuilder();
      Dialog dialog = builder
          .setTitle(getString(R.string.dialog_title_global_error))
          .setMessage(message)
          .setCancelable(false)
          .setType(1)
          .setPositiveListener(alertDialogController -> {
            try {
              handleErrorAction(code, alertDialogController);
            } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
              throw new RuntimeException(e);
            }
          })
          .setNegativeListener(AlertDialogController::dismiss)
          .build(requireActivity());
      AppUtils.showDialogOnUiThread(requireActivity(), dialog);
      codeInput.setText(null);
    } catch (Exception e) {
    }
  }

  /**
   * HTTP 403 triggers logout; any other code only dismisses the dialog.
   */
  private void handleErrorAction(int errorCode, AlertDialogController alertDialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
    if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
      PaymentResponseHandler.getInstance().logout(requireContext(), alertDialogController);
    } else {
      alertDialogController.dismiss();
    }
  }

  /**
   * Always returns false; a non-null response also clears the entered code.
   */
  public boolean clearCodeInput(MpcResponse response) {
    try {
      if (response == null) {
        return false;
      }
      codeInput.setText(null);
      return false;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Counterpart to launchService disabling the submit button.
   */
  public void enableSubmit() {
    submitButton.setEnabled(true);
    dismissLoading();
  }

  /**
   * Builds the report entry from description2 and the response, and marks the stored transaction
   * for requestId with status 0 and the server time. Exceptions are shown with code 0, which only
   * dismisses the dialog.
   */
  public void onTransferSuccess(MpcResponse response, Long requestId) {
    try {
      if (response == null) {
        return;
      }
      ServiceDescription serviceDescription = ServiceDescription.initByInstance(description2, response);
      serviceDescription.frequentlyUsed =
          new FrequentlyUsed(ProductType.ACCOUNT.getId(), destinationAccount, destinationOwner);
      // The boolean flag for the date format is true only when the app language is "fa".
      if (AppSettings.getLanguage().equals("fa")) {
        serviceDescription.date = AppUtils.formatDateTime(new Date(response.getServetFlatTime()), true);
      } else {
        serviceDescription.date = AppUtils.formatDateTime(new Date(response.getServetFlatTime()), false);
      }
      serviceDescription.others.put("id", id);
      serviceDescription.others.put("desc", description);
      transactionStore
          .updateStatus(requestId, 0, response.getServetFlatTime(), serviceDescription);
      ArrayList<ServiceDescription> descriptions = new ArrayList<>();
      descriptions.add(serviceDescription);
      Intent intent =
          new Intent(getCallback(), ReportsActivity.class);
      intent.putExtra("lst_desc", descriptions);
      getCallback().startActivity(intent);
      // Finishing the host activity keeps Back from returning to the submit screen after the
      // report opens.
      getCallback().finish();
    } catch (Exception e) {
      showError(e.getMessage(), 0);
    }
  }

  /**
   * Used on the non-SMS path. The date argument receives the rawResponse string from onSuccess. A
   * new transaction with status 3 is saved, keyed by the request's time in milliseconds and
   * stamped with the synced server time.
   */
  public void saveTransferAndOpenReports(AccountToAccountTransferRequestModel request,
      AccountToAccountTransferResponseModel response, String date) {
    try {
      if (response == null) {
        return;
      }
      ServiceDescription desc = new ServiceDescription();
      desc.frequentlyUsed = new FrequentlyUsed(
          ProductType.ACCOUNT.getId(),
          destinationAccount,
          destinationOwner);
      desc.date = date;
      desc.status = 3;
      desc.others.put("id", id);
      // Keeps digits only, so an amount of "1,000" is stored as "1000".
      desc.amount = amount.replaceAll("[^0-9]", "");
      desc.others.put("desc", description);
      desc.source = sourceAccount;
      desc.destination = destinationAccount;
      desc.others.put("card_owner", destinationOwner);
      desc.others.put("tracking_number", response.getTraceNumber());

      Long currentTime = ServerTimeSync.getInstance(getContext()).getServerTime2().getTime();
      Transaction tran = new Transaction(request.getRequestTimeInMilis(),
          currentTime, desc.status,
          5522L,
          null,
          desc);
      transactionStore.save(tran);

      ArrayList<ServiceDescription> descriptions = new ArrayList<>();
      descriptions.add(desc);
      Intent intent = new Intent(getCallback(), ReportsActivity.class);
      intent.putExtra("lst_desc", descriptions);
      getCallback().startActivity(intent);
      getCallback().finish();
    } catch (Exception e) {
      showError(e.getMessage(), 0);
    }
  }

  /**
   * The amount is parsed outside the try block, so a non-numeric amount throws to launchService.
   * The entered code is sent as the PIN, and the message fields go in this order: payment id
   * converted to English digits, description, hashKey.
   */
  public final void sendTransferWithPin() {
    request = new MpcRequest();
    request.setSourceAccountCardNumber(sourceAccount);
    request.setDestinationAccountCardNumber(destinationAccount);
    request.setAmount(Long.parseLong(amount));
    request.setPin(codeInput.getText().toString());
    String[] msgFields = {
        AppUtils.toEnglishDigits(paymentIdInput.getText().toString()),
        description,
        hashKey
    };
    description2 = ServiceDescription.init(getActivity(), request);
    description2.amount = amount;
    description2.source = sourceAccount;
    description2.destination = destinationAccount;
    description2.others.put("acnt_owner", destinationOwner);

    // The description is bound to the request before sending, so it travels with the request.
    request.bindServiceDescription(description2);
    request.setOpCode(5522);
    MpcRequestSender sender = new MpcRequestSender(getActivity(), request, msgFields);
    try {
      sender.setCallback(new MpcListener() {
        @Override
        public boolean onRetryable(Long requestId, String message, int code,
            final MpcResponse response) {
          return clearCodeInput(response);
        }

        @Override
        public void onResponse(final MpcResponse response) {
          enableSubmit();
        }

        @Override
        public void onError(Long requestId, final MpcResponse response, String message) {
          onTransferSuccess(response, requestId);
        }
      });
      AppUtils.hideCurrentKeyboard(getActivity());
      showLoading(getString(R.string.retrieve_data));
      sender.send();
    } catch (Exception ignored) {
    }
  }

  /**
   * The hashKey always goes with the request, but the code is sent only when needsStrongPass is
   * true; otherwise an empty string is sent.
   */
  public final void sendTransfer() {
    AccountToAccountTransferRequestModel request =
        new AccountToAccountTransferRequestModel(getContext());
    request.setSourceAccount(sourceAccount);
    request.setDestinationAccount(destinationAccount);
    request.setAmount(Long.parseLong(amount));
    request.setHashKey(hashKey);

    String code = (needsStrongPass) ? codeInput.getText().toString() : "";
    request.setCode(code);
    request.setPaymentcode(AppUtils.toEnglishDigits(paymentIdInput.getText().toString()));
    request.setDescription(description);

    final ResponseCallback<AccountToAccountTransferResponseModel> callback =
        new ResponseCallback<AccountToAccountTransferResponseModel>() {
          @Override
          public boolean onError(Long requestId, String message, int code,
              AccountToAccountTransferResponseModel response) {
            showError(message, code);
            return false;
          }

          @Override
          public void setResult(
              AccountToAccountTransferResponseModel response) {
            enableSubmit();
          }

          @Override
          public void onSuccess(Long requestId,
              AccountToAccountTransferResponseModel response,
              String rawResponse) {
            // The request model from this call is passed along so the saved transaction can use
            // its request time.
            saveTransferAndOpenReports(request, response, rawResponse);
          }
        };

    AccountInfoLoader<AccountToAccountTransferRequestModel, AccountToAccountTransferResponseModel>
        loader = new AccountInfoLoader<>(requireContext(), request);
    try {
      loader.setCallback(callback);
      AppUtils.hideCurrentKeyboard(getActivity());
      showLoading(getString(R.string.retrieve_data));
      loader.execute();
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onCodeReceived(final String code) {
    // Fills the code input automatically when the SMS receiver reports a code.
    codeInput.setText(code);
  }

  @Override
  public void onDataReceived(Object... params) {
    // The first parameter is taken as the hash key, and the submit button is re-enabled once it
    // arrives.
    hashKey = params[0].toString();
    submitButton.setEnabled(true);
  }

  /**
   * In SMS mode, the hashKey from a code request and a non-empty code of valid length are
   * required. Outside SMS mode, the code is checked only when needsStrongPass is true.
   */
  @Override
  public void launchService(View v, Object... params) {
    boolean validInput;
    if (AppSettings.isSmsMethod()) {
      validInput = isDataSOTPExist(hashKey) &&
          InputValidator.validateNonZeroValue(codeInput) &&
          InputValidator.validateBoundedLength(codeInput);
    } else {
      if (needsStrongPass) {
        validInput =
            InputValidator.validateNonZeroValue(codeInput)
                && InputValidator.validateBoundedLength(codeInput);
      } else {
        validInput = true;
      }
    }
    if (validInput) {
      // Disabled until enableSubmit or onDataReceived turns it back on.
      submitButton.setEnabled(false);
      if (AppSettings.isSmsMethod()) {
        sendTransferWithPin();
      } else {
        sendTransfer();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 200 carries the SMS-consent result; the extracted code replaces whatever was
    // typed.
    if (requestCode == 200) {
      String smsBody = SmsFragmentKt.extractOtpCode(this, data);
      codeInput.setText(smsBody);
    }
  }

  @Override
  public void onClick(final View v) {
    switch (v.getId()) {
      case R.id.btn_submit_inter_transfer_submit:
        launchService(null, new Object[0]);
        break;
      case R.id.button_code_request:

        try {
          if (AppSettings.isSmsMethod()) {
            // Amount "2,500" becomes "2500". With source "111" and destination "222", the data
            // string is "5522;111;222;2500;", ending with a trailing semicolon.
            String finalAmount = amount.replaceAll("[^0-9]", "");

            String data = String.valueOf(5522) + ";" + sourceAccount + ";" +
                destinationAccount + ";" +
                finalAmount + ";";
            super.launchService(
                codeRequestButton,
                5210,
                sourceAccount,
                destinationAccount,
                finalAmount,
                data
            );
          } else {
            // The local amount shadows the field, so the field is read through this.amount; a
            // non-numeric result throws NumberFormatException, which this handler does not catch.
            final Long amount = Long.parseLong(this.amount.replaceAll("[^0-9]", ""));
            StrongPassRequestModel request =
                new StrongPassRequestModel(getContext());
            request.setInputAmount(amount);
            request.setItem1(destinationAccount);
            request.setItem2(id);
            request.setSourceAccount(sourceAccount);
            request.setAuthType("ACCOUNTTRANSFER");
            super.launchService(
                codeRequestButton,
                5220,
                request
            );
          }
        } catch (SQLException ex) {
          showError(ex.getMessage(), 0);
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
    transactionStore = new TransactionDao();
    // The arguments are required here: a missing bundle, or a missing dest_owner, id or dsc, fails
    // with a NullPointerException.
    sourceAccount = getArguments().getString("src_acnt");
    destinationAccount = getArguments().getString("dest_acnt");
    final String rawOwner = getArguments().getString("dest_owner");
    // Trims the owner name and collapses runs of spaces, so "  A   B " becomes "A B".
    destinationOwner = rawOwner.trim().replaceAll(" +", " ");
    amount = getArguments().getString("src_amount");

    // getBoolean returns false when "needStrong" is absent, which removes the code requirement
    // outside SMS mode.
    needsStrongPass = getArguments().getBoolean("needStrong");

    final View view = inflater.inflate(R.layout.fragment_inter_account_transfer_submit, container,
        false);

    CustomTextView submitTitle = (CustomTextView) view
        .findViewById(R.id.txt_title_inter_submit);
    fromAccountView = (KeyValueView) view
        .findViewById(R.id.from_account_inter_transfer);
    toAccountView = (KeyValueView) view
        .findViewById(R.id.to_account_inter_transer);
    destinationNameView = (KeyValueView) view
        .findViewById(R.id.destination_account_name_inter_transer);
    amountView = (KeyValueView) view.findViewById(R.id.amount_inter_transer);
    fromAccountView.setKey(getString(R.string.from_account));
    fromAccountView.setValue(sourceAccount);
    toAccountView.setKey(getString(R.string.to_account));
    toAccountView.setValue(destinationAccount);
    destinationNameView.setKey(getString(R.string.for_name));
    destinationNameView.setValue(destinationOwner);
    amountView.setKey(getString(R.string.amount));
    amountView.setValue(Global.formatAmount(amount) + " " + getString(R.string.rial));
    idView = (KeyValueView) view.findViewById(R.id.id_transer);
    descriptionView = (KeyValueView) view.findViewById(R.id.kv_description);

    id = getArguments().getString("id");
    description = getArguments().getString("dsc");

    paymentIdInput = (CustomEditText) view.findViewById(R.id.edt_paymentId_inter_transfer_submit);
    paymentIdInput.setText(id);
    // The id row is hidden when the id is empty, while the payment id input is still pre-filled
    // with it.
    idView.setVisibility(id.equals("") ? View.GONE : View.VISIBLE);
    idView.setValue(id);

    if (!needsStrongPass) {
      view.findViewById(R.id.lyt_pin).setVisibility(View.GONE);
    }

    codeRequestButton = (CustomButton) view.findViewById(R.id.button_code_request);
    codeRequestButton.setOnClickListener(this);

    descriptionView.setVisibility(description.equals("") ? View.GONE : View.VISIBLE);
    descriptionView.setValue(description);

    codeInput = (CustomEditText) view.findViewById(R.id.edt_code);
    submitButton = (CustomButton) view
        .findViewById(R.id.btn_submit_inter_transfer_submit);
    FontManager2.applyDefaultTypeface(submitButton);
    submitButton.setOnClickListener(this);
    // Registers for SotpFragment data, so the hashKey reaches onDataReceived.
    setOnDataListener(this);
    ((BaseActivity) getActivity())
        .setTitleText(getString(R.string.title_activity_inter_transfer));
    // Connects the shared SMS receiver to this fragment and its activity, so received codes arrive
    // at onCodeReceived.
    receiver.setListener(this).setActivity(requireActivity());
    return view;
  }

  @Override
  public void onStop() {
    super.onStop();
    try {
      // Unregistering a receiver that was never registered throws; the exception is ignored.
      requireActivity().unregisterReceiver(receiver);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }
}
