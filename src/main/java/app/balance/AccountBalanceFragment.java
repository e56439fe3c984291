/*
 * Runs an account balance inquiry: the user types an account number, the fragment looks up the
 * matching card, checks that card's attempt counter against a limit from the account settings, and
 * sends an MPC request with op code 5511 through MpcRequestSender. Listener callbacks go to
 * onBalanceReceived, onRequestFinished and onBalanceRequestFailed. Those handlers either open
 * ReportsActivity with the formatted balance, or re-enable the button and hide the loading view.
 * The request and the card are kept in fields so the callbacks can still read them after send()
 * returns.
 */
package app.balance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.util.ArrayList;

import app.input.AppUtils;
import app.input.FontManager2;

import app.sotp.BaseFragment;

import app.cardtype.ProductType;

import app.ui.base.BaseActivity;

import app.account.AccountManager;
import app.dialog.AlertDialogBuilder;

public class AccountBalanceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Filled lazily by getInstance, so every caller of getInstance gets the same fragment object.
     */
    public static AccountBalanceFragment instance;
    /**
     * Static, so it refers to the input bound by the most recent onCreateView; onClick reads the
     * account number from it.
     */
    public static CustomEditText accountNumberInput;
    public CustomTextView balanceView;
    public CustomButton inquiryButton;
    public ImageView balanceImage;
    /**
     * Created by launchService and read later by onBalanceReceived to build the report
     * description.
     */
    public MpcRequest request;
    /**
     * Stored by requestBalance; launchService reads its ID, and onBalanceReceived raises its try
     * count.
     */
    public SecureAccountCard accountCard;

    public static AccountBalanceFragment getInstance(){
        if (instance == null) {
            instance = new AccountBalanceFragment();
        }
        return instance;
    }

    public void onRequestFinished() {
        // The null check covers a callback that arrives before onCreateView has bound the button.
        if (inquiryButton != null) {
            inquiryButton.setEnabled(true);
        }
        dismissLoading();
    }

    public void onBalanceReceived(MpcResponse response) {
        if (response != null) {
            try {
                Context context = MyApplication.getCurrentActivity();
                ServiceDescription desc = ServiceDescription.init(context, request, response);
                // The first extra-data entry is taken as the balance and shown as the formatted
                // amount plus the rial label; an empty array throws here, and the catch below then
                // drops the whole report.
                desc.others.put(context.getString(R.string.balance), Global.formatAmount(response.getExtraData()[0]) + " " + context.getString(R.string.rial));
                // A second entry, when present, adds a total-balance row, which is skipped if
                // formatting returns null.
                if (response.getExtraData().length > 1) {
                    String totalBalance = Global.formatAmount(response.getExtraData()[1]);
                    if (totalBalance != null)
                        desc.others.put(context.getString(R.string.total_balance), Global.formatAmount(response.getExtraData()[1]) + " " + context.getString(R.string.rial));
                }
                // Only inquiries that produced a response are counted, and requestBalance compares
                // this count with the limit on the next attempt.
                if (accountCard != null)
                    accountCard.accountBalanceTryCount += 1;
                ArrayList<ServiceDescription> list = new ArrayList<>();
                list.add(desc);
                // The report list travels as the extra lst_desc; FLAG_ACTIVITY_CLEAR_TOP reuses an
                // existing ReportsActivity on the back stack and finishes the activities above it.
                Intent intent = new Intent(this.getCallback(), ReportsActivity.class);
                intent.putExtra("lst_desc", list);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.getCallback().startActivity(intent);
            }catch (Exception e){
            }
        }
    }

    public void requestBalance(SecureAccountCard accountCard){
        this.accountCard = accountCard;
        // balance inquiries per card are limited by the account settings
        int limit = AccountManager.getInstance().getSettings().getAccountBalanceCountLimit();
        // A null card, meaning no account matched the typed number, does nothing: no request and
        // no dialog. With a limit of 3, counts 0, 1 and 2 send a request; at 3 the warning dialog
        // appears instead.
        if (this.accountCard != null) {
            if (this.accountCard.accountBalanceTryCount < limit) {
                launchService(null);
            } else {
                AlertDialogBuilder builder = new AlertDialogBuilder();
                builder.setType(0);
                builder.setTitle(MyApplication.context.getString(R.string.dialog_title_warning));
                builder.setMessage(MyApplication.context.getString(R.string.can_not_get_balance_for_limit));
                builder.build(MyApplication.getCurrentActivity()).show();
            }
        }
    }

    /**
     * Expects accountCard to be non-null, which requestBalance checks before calling this method.
     */
    public void launchService(View view, Object... exParams) {
        Activity activity = MyApplication.getCurrentActivity();
        request = new MpcRequest();
        request.setSourceAccountCardNumber(accountCard.getID());
        // No extra parameters are sent with the request.
        String[] extra = new String[0];
        request.setOpCode(5511);
        MpcRequestSender sender = new MpcRequestSender(activity, request, extra);
        try {
            // The listener forwards each sender outcome to this fragment's handlers; the retryable
            // case returns whatever onBalanceRequestFailed returns, which is always false.
            sender.setCallback(new MpcListener() {

                @Override
                public void onError(Long requestTime, MpcResponse response, String message) {
                    onBalanceReceived(response);
                }

                @Override
                public void onResponse(MpcResponse response) {
                    onRequestFinished();
                }

                @Override
                public boolean onRetryable(Long requestTime, String message, int triedCount, MpcResponse response) {
                    return onBalanceRequestFailed(response);
                }
            });
            AppUtils.hideCurrentKeyboard(activity);
            // The current activity becomes the callback that onBalanceReceived later uses to start
            // ReportsActivity.
            this.setCallback(MyApplication.getCurrentActivity());
            this.showLoading(MyApplication.context.getString(R.string.retrieve_data));
            // Any exception thrown while setting up or sending is swallowed.
            sender.send();
        } catch (Exception ignore) {}
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_inquiry_get_balance_account) {
            // The typed number is resolved to a card, and requestBalance handles a null result.
            requestBalance(AccountManager.getInstance().getAccountByNumber(accountNumberInput.getText().toString()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_account_balance, container, false);
        balanceView = (CustomTextView) view.findViewById(R.id.txt_des_get_balance_account);
        accountNumberInput = (CustomEditText) view.findViewById(R.id.edt_account_number_get_balance);
        // Attaches account-type suggestions to the input, then prefills it with the default source
        // account from AppSettings.
        requestSuggestion(accountNumberInput, null, ProductType.ACCOUNT.getId(), true);
        accountNumberInput.silentSetText(AppSettings.getDefaultSrcAcnt());

        inquiryButton = (CustomButton) view.findViewById(R.id.btn_inquiry_get_balance_account);
        FontManager2.applyDefaultTypeface(inquiryButton);
        inquiryButton.setOnClickListener(this);

        balanceImage = (ImageView) view.findViewById(R.id.img_balance_account);
        Global.tintImageView(balanceImage);

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_account_getbalance));
        return view;
    }

    /**
     * Only hides the loading view; the inquiry button is not re-enabled on this path.
     */
    public boolean onBalanceRequestFailed(MpcResponse response){
        dismissLoading();
        return false;
    }
}
