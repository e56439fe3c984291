/*
 * Main screen listing the linked accounts. It first draws the accounts cached in AccountManager.
 * It fetches fresh ones with request 5510 when the pending flag is set or when a refresh or retry
 * button is tapped. A fetched account token is stored and the flag cleared, and then the list is
 * redrawn from AccountManager. Results from the add-account screen arrive as fragment results that
 * control the loading view, report errors, merge new account numbers and start a refetch. Tapping
 * an account opens its details activity.
 */
package app.internaltransfer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentResultListener;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cache.payment.PaymentResponseHandler;

import com.bki.mobilebanking.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.http.abpService.account.AddAccountNumberResponseModel;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.activity.financial.accounts.AccountDetailsActivity;
import com.cyvirel.apmb.app.ui.activity.register.LoginActivity;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

import quabevio.AccountCardAdapter;
import app.account.AccountManager;
import app.dialog.AlertDialogBuilder;
import app.crypto2.CryptoHelper;
import app.input.AppUtils;
import app.input.FontManager2;
import app.input.ToastHelper;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

/**
 * Main fragment which shows all linked accounts
 *
 */
public class AccountsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final String helpResName = "MainActivity";
    private ListView accountList;
    private AccountCardAdapter accountAdapter;
    private ConstraintLayout swipeLayout;
    private RelativeLayout emptyLayout;
    private CustomTextView emptyText;
    private Button retryButton;
    private FloatingActionButton refreshButton;

    public AccountsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHelpResName(helpResName);
        View view = inflater.inflate(R.layout.fragment_accounts, container, false);
        // This container and emptyLayout are toggled against each other by showAccountList.
        swipeLayout = view.findViewById(R.id.swipe_layout);
        accountList = (ListView) view.findViewById(R.id.list_view);
        emptyLayout = view.findViewById(R.id.lyt_no_item_fragments_accounts);
        emptyText = (CustomTextView) view.findViewById(R.id.txt_no_item_fragment_accounts);
        retryButton = (Button) view.findViewById(R.id.btn_retry_fragment_accounts);
        retryButton.setOnClickListener(this);
        FontManager2.applyTypeface(retryButton, true);
        refreshButton = (FloatingActionButton) view.findViewById(R.id.float_refresh);
        refreshButton.setOnClickListener(this);
        // The first draw uses the cached accounts; after a sign-in (the pending flag) they are fetched.
        showAccountList(AccountManager.getInstance().getAccounts());
        if (AppSettings.isPendingFlag()) {
            launchService(retryButton);
        }
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_main));
        return view;
    }


    /**
     * A non-empty list shows the list and binds a new adapter along with the item listener. An
     * empty list shows the empty layout with text that depends on state. If the pending flag is
     * set, the fetch is assumed to have failed and retry is offered. Otherwise the session fields
     * are checked; one missing, empty or zero value clears the session key and restarts at
     * LoginActivity in a new, cleared task. If all are present, it simply reports no accounts and
     * offers a refresh.
     */
    private void showAccountList(List<SecureAccountCard> cards) {
        if (cards != null && cards.size() > 0) {
            swipeLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            accountAdapter = new AccountCardAdapter(getActivity(), cards);
            accountList.setAdapter(accountAdapter);
            accountList.setOnItemClickListener(this);
        } else {
            swipeLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            if (AppSettings.isPendingFlag()) {
                emptyText.setText(getString(R.string.fetching_accounts_fail));
                retryButton.setText(getString(R.string.retry));
            } else {
                if (AppSettings.getSe() == null || AppSettings.getSe().isEmpty() || AppSettings.getSessionStartTime() == 0
                        || AppSettings.getApplicationToken1() == null
                        || AppSettings.getApplicationToken1().isEmpty()
                        || AppSettings.getApplicationToken2() == null
                        || AppSettings.getApplicationToken2().isEmpty()
                ) {

                    ToastHelper.show(getString(R.string.application_failed_please_login_again), 1);
                    CryptoHelper.getInstance().setSessionKey(null);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getActivity().startActivity(intent);
                } else {
                    emptyText.setText(getString(R.string.there_is_no_accounts_row));
                    retryButton.setText(R.string.refresh);
                }
            }
        }
    }

    /**
     * Shows the loading view first, then sends opcode 5510 with blank source, destination and PIN
     * fields, a zero amount and the single argument "1". The view parameter is not used, so both
     * button taps and internal calls end up here. Exceptions while sending are swallowed.
     */
    public void launchService(View view, Object... arguments) {
        showLoading(getString(R.string.loading_accounts_cards_data));
        MpcRequest requestModel = new MpcRequest();
        requestModel.setSourceAccountCardNumber("");
        requestModel.setDestinationAccountCardNumber("");
        requestModel.setAmount(0L);
        requestModel.setPin("");
        String[] args = {"1"};
        requestModel.setOpCode(5510);
        MpcRequestSender sender = new MpcRequestSender(getActivity(), requestModel, args);
        try {
            sender.setCallback(new MpcListener() {
                @Override
                public void onError(Long rid, final MpcResponse response, String message) {
                    onAccountsFetched(response);
                }

                @Override
                public void onResponse(final MpcResponse response) {
                    dismissLoadingForFetchFailed();
                }

                @Override
                public boolean onRetryable(Long rid, final String msg, final int errorCode, final MpcResponse response) {
                    return handleServiceError(response);
                }
            });
            AppUtils.hideCurrentKeyboard(getActivity());
            sender.send();
        } catch (Exception ex) {

        }
    }

    /**
     * The handler that we can handle errors
     *
     * @param response the error response
     * @return true if we can consume otherwise false
     */
    private boolean handleServiceError(final MpcResponse response) {
        return false;
    }

    /**
     * Handle new accounts data and updating accounts list view
     *
     * @param response webservice response that contains fetched accounts list
     */
    void onAccountsFetched(MpcResponse response) {
        // Only the first extra-data entry is used, and it is stored as the accounts token. The
        // pending flag is cleared before redrawing, so an empty result then takes the session
        // check or "no accounts" branch rather than the fetch-failed one. Null or empty data
        // leaves the screen as it is.
        if (response != null) {
            try {
                String[] data = response.getExtraData();
                if (data != null && data.length > 0) {
                    String account = data[0];
                    AccountManager.getInstance().setAccountsToken(account);
                    AppSettings.setPendingFlag(false);
                    showAccountList(AccountManager.getInstance().getAccounts());
                }
            } catch (Exception ex) {

            }
        }
    }

    void dismissLoadingForFetchFailed() {
        dismissLoading();
    }

    /**
     * Handle a successful response for adding an account
     *
     * @param model the add account response
     */
    private void onAccountAdded(AddAccountNumberResponseModel model) {
        // Stores the returned account numbers and clears the pending flag, then redraws from
        // AccountManager. The listener that calls this then starts a full refetch.
        AccountManager.getInstance().setAccountNumbers(model.getAccountNumbers());
        AppSettings.setPendingFlag(false);
        showAccountList(AccountManager.getInstance().getAccounts());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here, with this fragment as the lifecycle owner, so results are only
        // delivered while its view exists.
        registerAddAccountListener();
    }


    protected void registerAddAccountListener() {
        getParentFragmentManager().setFragmentResultListener("add_new_account_request_key", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                // Keys are checked in a fixed order, and the first match returns: hide_loading,
                // add_new_account_data, response_code 403, show_loading, then error. A bundle
                // carrying both hide_loading and data therefore only hides the loading view. A
                // missing response_code reads as 0, so only an explicit 403 reaches that branch.
                if (requestKey.equals("add_new_account_request_key")) {

                    String hideLoading = result.getString("hide_loading");
                    if (hideLoading != null) {
                        dismissLoading();
                        return;
                    }

                    if (result.getSerializable("add_new_account_data") != null) {
                        AddAccountNumberResponseModel data = (AddAccountNumberResponseModel)
                                result.getSerializable("add_new_account_data");
                        ToastHelper.show(data.getMessage(), 0);
                        onAccountAdded(data);
                        launchService(null);
                        return;
                    }
                    //show Error message
                    if (result.getInt("response_code") == 403) {
                        showErrorDialog(result.getString("error"),
                                result.getInt("response_code"));
                        return;
                    }

                    String showLoading = result.getString("show_loading");
                    if (showLoading != null) {
                        showLoading(getString(R.string.retrieve_data));
                        return;
                    }

                    String error = result.getString("error");
                    if (error != null) {
                        dismissLoading();
                        showErrorDialog(result.getString("error"), -1);
                    }
                }
            }
        });
    }

    /**
     * Non-cancelable, so the user must press the positive button. For 403 that button logs out
     * through PaymentResponseHandler, and any other code only dismisses the dialog. Dismissing the
     * loading view first means the dialog is not left behind a spinner.
     */
    public void showErrorDialog(String message, int errorCode) {
        dismissLoading();
        Dialog errorDialog = new AlertDialogBuilder()
                .setTitle(getString(R.string.dialog_title_global_error))
                .setMessage(message)
                .setCancelable(false)
                .setType(1)
                .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                    @Override
                    public void onAction(AlertDialogController controller) throws InvalidKeySpecException, NoSuchAlgorithmException {
                        if (errorCode == 403) {
                            PaymentResponseHandler.getInstance().logout(requireContext(), controller);
                        } else {
                            controller.dismiss();
                        }
                    }
                }).build(requireActivity());
        AppUtils.showDialogOnUiThread(requireActivity(), errorDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows from the adapter's current data when the screen comes back into view.
        // The adapter is null until a non-empty list has been shown.
        if (accountAdapter != null) {
            accountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_retry_fragment_accounts || id == R.id.float_refresh) {
            launchService(null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter exists only after a non-empty list has been bound. The selected card is
        // passed to AccountDetailsActivity under "source".
        if (accountAdapter != null) {
            SecureAccountCard card = accountAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), AccountDetailsActivity.class);
            intent.putExtra("source", card);
            startActivity(intent);
        }
    }

}
