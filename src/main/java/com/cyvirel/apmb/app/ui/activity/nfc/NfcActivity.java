package com.cyvirel.apmb.app.ui.activity.nfc;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.other.nfc.NFCCard;
import com.cyvirel.apmb.app.ui.fragment.nfc.NfcPaymentFragment;
import com.cyvirel.apmb.app.ui.fragment.nfc.NfcRegisterCardFragment;
import com.cyvirel.apmb.app.ui.fragment.nfc.NfcVerificationFragment;

import app.input.FontManager2;
import app.nfc.NfcCardsFragment;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

/**
 * Hosts the NFC card wallet, opened from the login screen: the stored cards list, registering a
 * card (1630), verifying it with the code sent to the mobile (1650) and paying with a card (1640);
 * 1620 returns to the list.
 */
public class NfcActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc);
        toolbar = setupToolbar(R.id.mh_toolbar, false, false);
        FontManager2.traverseChildren(toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new NfcCardsFragment())
                    .commit();
        }
    }

    @Override
    public void initContent() {
    }

    /**
     * Shows or hides the toolbar's back arrow, which goes back like the back key.
     */
    public void setBackButtonVisible(boolean visible) {
        if (visible) {
            toolbar.setNavigationIcon(R.drawable.back_icon);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    /**
     * 1620: cards list, clearing the back stack; 1630: register a card; 1640: pay, data[0] is the
     * token and expiry date served to the reader; 1650: verify, data[0] the NFCCard, data[1] the
     * mobile number.
     */
    @Override
    public void onFragmentResult(Fragment fragment, int what, Object... data) {
        Fragment next;
        switch (what) {
            case 1620:
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new NfcCardsFragment())
                        .commit();
                return;
            case 1630:
                next = new NfcRegisterCardFragment();
                break;
            case 1640:
                NfcPaymentFragment nfcPaymentFragment = new NfcPaymentFragment();
                nfcPaymentFragment.setToken(data[0].toString());
                next = nfcPaymentFragment;
                break;
            case 1650:
                NfcVerificationFragment nfcVerificationFragment = new NfcVerificationFragment();
                nfcVerificationFragment.setNfcCard((NFCCard) data[0]);
                nfcVerificationFragment.setMobileNo((String) data[1]);
                next = nfcVerificationFragment;
                break;
            default:
                return;
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out, R.anim.push_left_in, R.anim.push_left_out)
                .replace(R.id.fragment_container, next)
                .addToBackStack(null)
                .commit();
    }
}
