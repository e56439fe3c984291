/*
 * Checks a card number, second password and mobile number, then sends the first two to the server.
 * On success it hands a new card and the mobile number to the host with code 1650. The card's
 * token is the response's Authorization header, and its expiry stays null until verification.
 */
package com.cyvirel.apmb.app.ui.fragment.nfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.other.nfc.NFCCard;
import com.cyvirel.apmb.app.retrofit.web.ApiServiceImpl;

import app.input.AppUtils;
import app.input.InputValidator;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a card for NFC payment: sends its number and second password (nfc/init). The bank
 * answers with an Authorization header and texts a code to the mobile number; the card, holding
 * that authorization as its token until verified, goes on to verification (1650).
 */
public class NfcRegisterCardFragment extends BaseFragment implements View.OnClickListener {

    public EditText cardNumberInput;
    public EditText pin2Input;
    public EditText mobileInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nfc_register_card, container, false);
        cardNumberInput = view.findViewById(R.id.edt_card_number);
        pin2Input = view.findViewById(R.id.edt_pin2);
        mobileInput = view.findViewById(R.id.edt_mobile_number);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.cards));
        return view;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first field that fails, so the fields after it
        // aren't checked on that tap.
        if (!InputValidator.validateNonZeroValue(cardNumberInput)
                || !InputValidator.validateNonEmptyMin5(pin2Input)
                || !InputValidator.validateMobileNumber(mobileInput)) {
            return;
        }
        // Card and mobile are read now for use in the callback. The mobile number is not sent in
        // this request.
        final String cardNumber = cardNumberInput.getText().toString();
        final String mobileNo = mobileInput.getText().toString();
        AppUtils.hideCurrentKeyboard(getActivity());
        showLoading(getString(R.string.retrieve_data));
        new ApiServiceImpl().initNfc(cardNumber, pin2Input.getText().toString()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                dismissLoading();
                // the bank's notice on success, its messages on a refusal
                onHeaderHandler(response, response.headers(), !response.isSuccessful());
                if (response.isSuccessful()) {
                    // A response without the header gives a null token, because OkHttp headers
                    // return null for a missing name.
                    requestAction(1650, new NFCCard(cardNumber, response.headers().get("Authorization"), null), mobileNo);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                dismissLoading();
                AppUtils.showGlobalErrorDialog(getActivity());
            }
        });
    }
}
