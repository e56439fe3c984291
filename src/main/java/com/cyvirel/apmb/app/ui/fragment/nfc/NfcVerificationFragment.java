/*
 * Sends the code texted to the mobile number to the server, together with the card's registration
 * token. A successful reply with a body replaces the card's token and expiry with the payment
 * ones, appends the card to the stored list and asks the host for the list with 1620. The host
 * sets the card and mobile number through the setters before showing the fragment, and the
 * instance state keeps them across re-creation. While the fragment is started, the shared SMS
 * receiver fills the code field.
 */
package com.cyvirel.apmb.app.ui.fragment.nfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.other.nfc.ManaToken;
import com.cyvirel.apmb.app.model.other.nfc.NFCCard;
import com.cyvirel.apmb.app.nfc.NFCUtil;
import com.cyvirel.apmb.app.retrofit.web.ApiServiceImpl;

import java.util.ArrayList;
import java.util.List;

import app.input.AppUtils;
import app.input.InputValidator;
import app.sms.SmsMessageListener;
import app.sms.SmsOtpReceiver;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verifies a card being registered with the code the bank texted to the mobile number
 * (nfc/verify-mobile, authorized by the token nfc/init gave). The answer holds the card's payment
 * token and expiry date; the card is then stored with the others and the list is shown (1620).
 */
public class NfcVerificationFragment extends BaseFragment implements View.OnClickListener, SmsMessageListener {

    public NFCCard nfcCard;
    public String mobileNo;
    public EditText codeInput;
    /**
     * One shared instance: registered in onStart with this fragment as its listener, and
     * unregistered in onStop.
     */
    public SmsOtpReceiver smsReceiver = SmsOtpReceiver.getInstance();

    private static final String KEY_NFC_CARD = "nfcCard";
    private static final String KEY_MOBILE_NO = "mobileNo";

    public void setNfcCard(NFCCard nfcCard) {
        this.nfcCard = nfcCard;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created fragment is built without the setters, so the card and mobile number come
        // back from the saved state here.
        if (savedInstanceState != null) {
            nfcCard = (NFCCard) savedInstanceState.getSerializable(KEY_NFC_CARD);
            mobileNo = savedInstanceState.getString(KEY_MOBILE_NO);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_NFC_CARD, nfcCard);
        outState.putString(KEY_MOBILE_NO, mobileNo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nfc_verification, container, false);
        codeInput = view.findViewById(R.id.edt_verification_code);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.verify));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The code SMS fills the field by itself.
        smsReceiver.setListener(this).register(requireActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered.
        // That failure, and any other, is ignored.
        try {
            requireActivity().unregisterReceiver(smsReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void messageReceived(String messageText) {
        // The whole text handed over replaces the field, and it must still pass the length check
        // in onClick.
        codeInput.setText(messageText);
    }

    @Override
    public void onClick(View v) {
        if (!InputValidator.validateNonEmptyMin5(codeInput)) {
            return;
        }
        AppUtils.hideCurrentKeyboard(getActivity());
        showLoading(getString(R.string.retrieve_data));
        // The token here is still the Authorization value that nfc/init returned. It is replaced
        // only after this call succeeds.
        new ApiServiceImpl().verifyNfc(nfcCard.getToken(), codeInput.getText().toString(), mobileNo)
                .enqueue(new Callback<ManaToken>() {
                    @Override
                    public void onResponse(Call<ManaToken> call, Response<ManaToken> response) {
                        dismissLoading();
                        ManaToken manaToken = response.body();
                        onHeaderHandler(response, response.headers(), !response.isSuccessful());
                        // A successful reply with no body stops after the headers are handled:
                        // nothing is saved and the screen stays.
                        if (response.isSuccessful() && manaToken != null) {
                            nfcCard.setToken(manaToken.getToken());
                            nfcCard.setExpireDate(manaToken.getExpireDate());
                            saveCard();
                            requestAction(1620);
                        }
                    }

                    @Override
                    public void onFailure(Call<ManaToken> call, Throwable t) {
                        dismissLoading();
                        AppUtils.showGlobalErrorDialog(getActivity());
                    }
                });
    }

    public final void saveCard() {
        // A null list, as before the first card is stored, starts a new one. The card is appended
        // without looking for an entry with the same number.
        List<NFCCard> cards = NFCUtil.loadCards(getActivity());
        if (cards == null) {
            cards = new ArrayList<>();
        }
        cards.add(nfcCard);
        // A failure to write is ignored, so onResponse still moves on to the list.
        try {
            NFCUtil.saveCards(getActivity(), cards);
        } catch (Exception ignored) {
        }
    }
}
