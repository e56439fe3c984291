/*
 * Runs the cheque steps in one fragment container. onCreate shows the inquiry step, and
 * onFragmentResult turns an action from a step into a server request whose reply opens the next
 * step. Both requests are set up in the same order: build the request, attach the callback, pass
 * the retrieve_data string to onErrorMessage, then start it. An error ends the waiting state
 * through onCancel and shows an alert. A good reply replaces the current step with the next one.
 */
package com.cyvirel.apmb.app.ui.fragment.sayadi;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.http.abpService.account.ChequeAccountInfoRequest;
import com.cyvirel.apmb.app.model.http.abpService.account.ChequeAccountInfoResponse;
import com.cyvirel.apmb.app.model.http.abpService.pichak.getBelnotixInfo.BelnotixChequeInfoRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.getBelnotixInfo.BelnotixChequeInfoResponseModel;

import app.bank.BelnotixInquiryFragment;
import app.belnotix.BelnotixIssueFragment;
import app.cache.payment.AccountInfoLoader;
import app.cache.payment.ChequeCallback;
import app.cache.payment.ChequeRequestManager;
import app.cache.payment.ResponseCallback;
import app.garsalin.GarsaLinFragment;
import app.input.AppUtils;
import app.input.FontManager2;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

/**
 * Cheque services. Starts with BelnotixInquiryFragment; action 10 (issue) first fetches the
 * cheque-sheet information and opens BelnotixIssueFragment, action 50 (history) first fetches the
 * customer's cheque accounts and opens GarsaLinFragment. args[0] is the Belnotix id.
 */
public class BelnotixActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onFragmentResult(final Fragment fromFragment, final int actionCode, final Object... args) {
        // args must hold a non-null first value. This line runs outside the try, so an empty array
        // or a null first element throws to the caller instead of reaching onCancel.
        final String belnotixId = args[0].toString();
        try {
            // Any other action code starts no request and leaves the screen as it is.
            switch (actionCode) {
                case 10:
                    loadChequeInfo(belnotixId);
                    break;
                case 50:
                    loadChequeAccounts(belnotixId);
                    break;
            }
        } catch (Exception e) {
            // An exception while building or starting either request is caught here, and the only
            // response is to end the waiting state.
            onCancel();
        }
    }

    private void loadChequeInfo(final String belnotixId) throws Exception {
        ChequeRequestManager<BelnotixChequeInfoResponseModel> manager = new ChequeRequestManager<>(this,
                new BelnotixChequeInfoRequestModel(this, belnotixId));
        manager.setListener(new ChequeCallback<BelnotixChequeInfoResponseModel>() {
            @Override
            public void onData(BelnotixChequeInfoResponseModel data) {
                // onData only ends the waiting state; the issue step is opened from onComplete
                // with the reply.
                onCancel();
            }

            @Override
            public void onError(Long id, String message, int responseCode, BelnotixChequeInfoResponseModel res) {
                showError(message);
            }

            @Override
            public void onComplete(Long id, BelnotixChequeInfoResponseModel res) {
                showStep(BelnotixIssueFragment.Companion.newInstance(res, belnotixId));
            }

            @Override
            public void onExhausted(Long id) {
            }
        });
        onErrorMessage(getString(R.string.retrieve_data));
        // The callback is attached before the fetch starts, so the handlers above are in place for
        // every reply.
        manager.fetchRequestData();
    }

    private void loadChequeAccounts(final String belnotixId) throws Exception {
        AccountInfoLoader loader = new AccountInfoLoader<>(this, new ChequeAccountInfoRequest(this));
        loader.setCallback(new ResponseCallback<ChequeAccountInfoResponse>() {
            @Override
            public void onSuccess(Long requestId, ChequeAccountInfoResponse response, String serverTime) {
                showStep(GarsaLinFragment.Companion.newInstance(response, belnotixId));
            }

            @Override
            public boolean onError(Long requestId, String message, int errorCode, ChequeAccountInfoResponse response) {
                showError(message);
                return false;
            }

            @Override
            public void setResult(ChequeAccountInfoResponse response) {
                // setResult only ends the waiting state; the history step opens from onSuccess.
                onCancel();
            }
        });
        onErrorMessage(getString(R.string.retrieve_data));
        loader.execute();
    }

    private void showError(String message) {
        // onCancel runs first, so the waiting state is ended before the alert is created.
        onCancel();
        AppUtils.createAlertDialog(this, getString(R.string.dialog_title_global_error), message, 1, 0, 10);
    }

    private void showStep(Fragment fragment) {
        // Each step goes on the back stack, so Back returns to the step that started the request
        // instead of leaving the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belnotix);
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getString(R.string.action_belnotix));
        // This runs only on first creation. After recreation the fragment manager restores the
        // shown step itself, and replacing it here would throw that step away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new BelnotixInquiryFragment())
                    .commit();
        }
    }

    @Override
    public void initContent() {
    }
}
