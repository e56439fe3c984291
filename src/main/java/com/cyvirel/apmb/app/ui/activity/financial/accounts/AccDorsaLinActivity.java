/*
 * Fills a number field and, on a button tap, sends the normalized number in a DorsaLinCall. The
 * field starts from the default source account, or from a SecureAccountCard passed as the "source"
 * extra. Each callback handler wraps its view work in runOnUiThread, so it works whichever thread
 * the call reports on. The button stays disabled from the tap until onComplete re-enables it, so
 * no second inquiry can be started while it is off. Subclasses change only the starting number and
 * the hint, through defaultNumber and numberHint.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.abpService.inquiryiban.DorsaLinRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.inquiryiban.DorsaLinResponseModel;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.cache.payment.ServiceCallback;
import app.dorsalin.DorsaLinCall;
import app.input.AppUtils;
import app.input.FontManager2;
import app.input.InputValidator;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

/**
 * IBAN (Sheba) number of an account: the account number goes to the bank's IBAN inquiry and the
 * IBAN it returns is shown under the field.
 */
public class AccDorsaLinActivity extends BaseActivity implements DialogCallback, View.OnClickListener {

    public Toolbar toolbar;
    private CustomEditText accountInput;
    private CustomButton inquiryButton;
    private CustomTextView ibanText;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iban_inquiry);
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        accountInput = (CustomEditText) findViewById(R.id.edt_account_number);
        // The hint and the default text come from overridable methods. CardDorsaLinActivity reuses
        // the whole screen for cards by overriding just these two.
        accountInput.setHint(numberHint());
        accountInput.setText(defaultNumber());
        // A passed-in SecureAccountCard replaces the default number. Any other extra type, or no
        // extra, leaves the default in place.
        Object source = getIntent().getSerializableExtra("source");
        if (source instanceof SecureAccountCard) {
            accountInput.setText(((SecureAccountCard) source).getID());
        }
        ibanText = (CustomTextView) findViewById(R.id.txtShebaNumber);
        inquiryButton = (CustomButton) findViewById(R.id.btn_inquiry);
        inquiryButton.setOnClickListener(this);
    }

    /** The number the field starts with: the default source account. */
    protected String defaultNumber() {
        return AppSettings.getDefaultSrcAcnt();
    }

    /**
     * Hint resource for the number field; the card variant overrides it.
     */
    protected int numberHint() {
        return R.string.select_account;
    }

    @Override
    public void onClick(View v) {
        // Returns before any request is built when the validator rejects the field's content.
        if (!InputValidator.validateNonZeroValue(accountInput)) {
            return;
        }
        // Clears the previous IBAN, so an inquiry that returns nothing does not leave an old
        // result under a new number.
        ibanText.setText(null);
        inquiryButton.setEnabled(false);
        DorsaLinCall<DorsaLinResponseModel> call = new DorsaLinCall<>(this,
                new DorsaLinRequestModel(Global.normalizeDigits(accountInput.getText().toString())));
        call.setCallback(new ServiceCallback<DorsaLinResponseModel>() {
            @Override
            public void onComplete(DorsaLinResponseModel data) {
                runOnUiThread(() -> {
                    onCancel();
                    inquiryButton.setEnabled(true);
                });
            }

            @Override
            public void onError(Long requestId, String message, int code, DorsaLinResponseModel data) {
                runOnUiThread(() -> AppUtils.createAlertDialog(AccDorsaLinActivity.this,
                        getString(R.string.dialog_title_global_error), message, 1, 0, 10));
            }

            @Override
            public void onSuccess(Long requestId, DorsaLinResponseModel value) {
                // A null response clears the text instead of throwing.
                runOnUiThread(() -> ibanText.setText(value != null ? value.getIBan() : null));
            }
        });
        // The keyboard is hidden and the retrieve_data message is shown before execute, so both
        // are in place before any callback can run.
        AppUtils.hideCurrentKeyboard(this);
        onErrorMessage(getString(R.string.retrieve_data));
        call.execute();
    }

    @Override
    public void initContent() {

    }

    @Override
    public void onFragmentResult(Fragment fromFragment, int actionCode, Object... args) {

    }
}
