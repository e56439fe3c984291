/*
 * Requests the customer's cheque accounts as soon as the screen is created. Each account is listed
 * as a plain three-line text row: account number, then type with branch, then current status. The
 * retrieve_data message is shown before the request. onCancel is called when the loader delivers
 * its result, or when building or starting the loader throws. Server errors appear in an alert
 * dialog. The screen hosts no fragments, so onFragmentResult and initContent do nothing.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.http.abpService.account.AccountBase;
import com.cyvirel.apmb.app.model.http.abpService.account.ChequeAccountInfoRequest;
import com.cyvirel.apmb.app.model.http.abpService.account.ChequeAccountInfoResponse;

import java.util.ArrayList;
import java.util.List;

import app.cache.payment.AccountInfoLoader;
import app.cache.payment.ResponseCallback;
import app.input.AppUtils;
import app.input.FontManager2;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

/**
 * Cheque inquiry of the customer's accounts (menu id 14): the accounts that have a cheque book,
 * with their branch and state, as the bank's cheque-accounts inquiry (AccountInfoLoader with
 * ChequeAccountInfoRequest) gives them.
 */
public class InquiryAccountChequeActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_account_cheque);
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getString(R.string.action_name_accounts_inquiry_cheque));

        final ListView list = findViewById(R.id.list_view);
        onErrorMessage(getString(R.string.retrieve_data));
        // An exception while the loader is built or started lands in the catch below, which only
        // calls onCancel; the list then stays empty.
        try {
            AccountInfoLoader loader = new AccountInfoLoader<>(this, new ChequeAccountInfoRequest(this));
            loader.setCallback(new ResponseCallback<ChequeAccountInfoResponse>() {
                @Override
                public void onSuccess(Long requestId, ChequeAccountInfoResponse response, String serverTime) {
                    List<String> rows = new ArrayList<>();
                    // Rows follow the order of the response's accounts. An empty list leaves the
                    // ListView empty, and a null accounts list throws inside this callback.
                    for (AccountBase account : response.getAccounts()) {
                        // For example, account 0102 of type Current at branch 12 in state Active
                        // becomes three lines: "0102", then "Current, " plus the branch label and
                        // " 12", then "Active".
                        rows.add(account.getAccountNo() + "\n" + account.getAccountType() + ", " + getString(R.string.branch_txt)
                                + " " + account.getBranchNo() + "\n" + account.getCurrentStatus());
                    }
                    list.setAdapter(new ArrayAdapter<>(InquiryAccountChequeActivity.this, android.R.layout.simple_list_item_1, rows));
                }

                @Override
                public boolean onError(Long requestId, String message, int errorCode, ChequeAccountInfoResponse response) {
                    AppUtils.createAlertDialog(InquiryAccountChequeActivity.this, getString(R.string.dialog_title_global_error),
                            message, 1, 0, 10);
                    return false;
                }

                @Override
                public void setResult(ChequeAccountInfoResponse response) {
                    // onCancel is called here, not in onSuccess, which only fills the list.
                    onCancel();
                }
            });
            loader.execute();
        } catch (Exception e) {
            onCancel();
        }
    }

    @Override
    public void initContent() {

    }

    @Override
    public void onFragmentResult(Fragment fromFragment, int actionCode, Object... args) {

    }
}
