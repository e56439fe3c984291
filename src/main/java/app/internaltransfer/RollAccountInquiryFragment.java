/*
 * Lets the user pick an account and request its transaction list, with a per-account try limit.
 * The inquiry button calls performInquiry. It compares the account's accountGetTranListTryCount
 * with the limit from AccountManager settings. Under the limit it calls launchService, which
 * validates the field, passes the account number to requestAction under code 1200, and clears the
 * field.
 */
package app.internaltransfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.cardtype.ProductType;
import app.input.FontManager2;
import app.input.InputValidator;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;
import app.account.AccountManager;
import app.dialog.AlertDialogBuilder;

public class RollAccountInquiryFragment extends BaseFragment implements View.OnClickListener {

    public Button inquiryButton;
    public CustomEditText accountNumberEdt;
    public CustomTextView txtDes;
    public ImageView balanceImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_roll_account_inquiry, container, false);

        txtDes = view.findViewById(R.id.txt_des_roll_account_inquiry);

        accountNumberEdt = view.findViewById(R.id.edt_account_number_roll_account);
        // Suggestions use the ACCOUNT product id. The field then starts with the default source
        // account from AppSettings.
        requestSuggestion(accountNumberEdt, null, ProductType.ACCOUNT.getId(), true);
        accountNumberEdt.silentSetText(AppSettings.getDefaultSrcAcnt());

        inquiryButton = view.findViewById(R.id.btn_inquiry_roll_account);
        FontManager2.applyDefaultTypeface(inquiryButton);
        inquiryButton.setOnClickListener(this);

        balanceImageView = view.findViewById(R.id.img_balance);
        Global.tintImageView(balanceImageView);

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_account_roll));

        return view;
    }

    @Override
    public void launchService(View view, Object... obj) {

        boolean cancel = false;

        // An account field failing the non-zero check cancels the request.
        if (!InputValidator.validateNonZeroAmount(accountNumberEdt)){
            cancel = true;
        }

        if (!cancel) {
            // The account number is read into the call before the field is cleared.
            requestAction(1200, accountNumberEdt.getText().toString());
            accountNumberEdt.setText(null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_inquiry_roll_account:
                performInquiry();
                break;
        }
    }

    /**
     * Runs launchService only for an account AccountManager knows whose try count is below the
     * limit. With a limit of 3, a count of 2 proceeds, while a count of 3 shows the limit warning.
     * An unknown account number does nothing and shows no message.
     */
    public final void performInquiry() {

        int limitCount = AccountManager.getInstance().getSettings()
                .getAccountGetTranListCountLimit();

        SecureAccountCard selectedCard = AccountManager.getInstance().getAccountByNumber(accountNumberEdt.getText().toString());

        if (selectedCard != null){

            int allowRequest = selectedCard.accountGetTranListTryCount;

            if (allowRequest < limitCount) {
                launchService(null);
            } else {
                // The warning is built with the application context's strings and shown on the
                // current activity from MyApplication.
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
                alertDialogBuilder.setType(0)
                        .setTitle(MyApplication.context.getString(R.string.dialog_title_warning))
                        .setMessage(MyApplication.context.getString(R.string.can_not_get_tran_list_for_limit))
                        .build(MyApplication.getCurrentActivity())
                        .show();
            }
        }
    }
}
