/*
 * Sets up a loan inquiry screen and sends the inquiry to the server. The account field is
 * prefilled from the app's default source account, and a SecureAccountCard passed under "source"
 * replaces it. The loan field is prefilled from the stored saved inputs. Pressing the inquiry
 * button validates both fields and builds an MpcRequest with operation 5542 and the loan number as
 * its only parameter, then sends it through an MpcRequestSender. The request is kept in a static
 * field so onInquirySuccess can later pass its source account, with the response's extra data, to
 * requestAction under code 400.
 */
package app.internaltransfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cardtype.ProductType;
import app.db.dao.UsefulInputStore;
import app.input.AppUtils;
import app.input.FontManager2;
import app.input.InputValidator;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.io.Serializable;

public class GarveMexFragment extends BaseFragment implements View.OnClickListener {

    public CustomEditText accountNumberInput;
    public CustomEditText loanNumberInput;
    public ImageView loanImage;
    public CustomTextView descView;
    public CustomButton inquiryButton;

    public UsefulInputStore savedValues;
    public SecureAccountCard sourceCard;

    /**
     * Static, so it is shared by every instance; launchService replaces it before each send and
     * onInquirySuccess reads it back, and it stays null until the first send.
     */
    public static MpcRequest mpcRequest;

    public GarveMexFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_loan_inquiry, container, false);

        if (getArguments() != null) {
            Serializable extra = getArguments().getSerializable("source");
            // Any other type stored under "source" is ignored and the default account stays in
            // place.
            if (extra != null && extra instanceof SecureAccountCard) {
                sourceCard = (SecureAccountCard) extra;
            }
        }

        // A new store is made on every view creation and is used here only to look up the last
        // loan number.
        savedValues = new UsefulInputStore();
        descView = (CustomTextView) view.findViewById(R.id.txt_desc_loan_inquiry);
        accountNumberInput = (CustomEditText) view.findViewById(R.id.edt_acnt_number_loan_inquiry);
        requestSuggestion(accountNumberInput, null, ProductType.ACCOUNT.getId(), true);
        accountNumberInput.silentSetText(AppSettings.getDefaultSrcAcnt());
        loanNumberInput = (CustomEditText) view.findViewById(R.id.edt_loan_number_loan_inquiry);

        requestSuggestion(loanNumberInput, null, ProductType.LOAN.getId(), false);
        try {
            // Any exception from the lookup or from getValue is swallowed, which leaves the loan
            // field empty.
            loanNumberInput.silentSetText(savedValues.findById(ProductType.LOAN.getId()).getValue());
        } catch (Exception e) {

        }

        inquiryButton = (CustomButton) view.findViewById(R.id.btn_inquiry_loan_inquiry);
        FontManager2.applyDefaultTypeface(inquiryButton);
        inquiryButton.setOnClickListener(this);

        // This runs after the default-account prefill, so a passed card replaces the value from
        // AppSettings.
        if (sourceCard != null) {
            accountNumberInput.silentSetText(sourceCard.getID());
        }

        loanImage = (ImageView) view.findViewById(R.id.img_loan);
        Global.tintImageView(loanImage);

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_pay_loan));

        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the inquiry button is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.btn_inquiry_loan_inquiry:
                launchService(null);
                break;

        }
    }

    public void launchService(View v, Object... objects) {
        boolean hasError = !InputValidator.validateNonZeroAmount(accountNumberInput);
        // Because of the short-circuit, the loan field is validated only when the account field
        // has already passed.
        hasError = hasError || !InputValidator.validateNonZeroAmount(loanNumberInput);

        if (!hasError) {

            // The button is disabled before sending so repeated taps cannot start a second
            // request; within this class, only onInquiryError enables it again.
            inquiryButton.setEnabled(false);
            mpcRequest = new MpcRequest();
            mpcRequest.setSourceAccountCardNumber(accountNumberInput.getText().toString());
            String[] parameters = new String[]{loanNumberInput.getText().toString()};
            // 5542: loan inquiry operation code
            mpcRequest.setOpCode(5542);

            MpcRequestSender inquirySender = new MpcRequestSender(getActivity(), mpcRequest, parameters);
            try {
                inquirySender.setCallback(new MpcListener() {
                    @Override
                    public boolean onRetryable(Long requestId, String message, int errorCode, MpcResponse response) {
                        return onInquiryError(response);
                    }

                    @Override
                    public void onResponse(MpcResponse response) {
                        onInquiryDismissed();
                    }

                    @Override
                    public void onError(Long requestId, MpcResponse response, String message) {
                        onInquirySuccess(response);
                    }
                });
                // The keyboard is hidden and the loading indicator is shown before send;
                // onInquiryDismissed is what removes the indicator.
                AppUtils.hideCurrentKeyboard(getActivity());

                showLoading(getString(R.string.fetching_data_please_wait));

                inquirySender.send();
            } catch (Exception ignored) {

            }
        }
    }

    public void onInquirySuccess(MpcResponse response) {
        try {
            // The source account comes from the static request built in launchService, so this
            // depends on that send having happened first; any exception is swallowed.
            requestAction(400, response.getExtraData(), mpcRequest.getSourceAccountCardNumber());
        } catch (Exception e) {

        }

    }


    public boolean onInquiryError(MpcResponse mpcResponse) {
        inquiryButton.setEnabled(true);
        // Enables the button again so the user can retry, and always returns false to the
        // listener.
        return false;
    }

    public void onInquiryDismissed() {
        dismissLoading();
    }
}
