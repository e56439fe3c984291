/*
 * Hosts an NFC card flow inside one container. It starts on SessionEventListener and then swaps
 * fragments when a child reports a request id through onFragmentResult. The activity records the
 * fragment it last showed in currentFragment, and onBackPressed reads that field to choose between
 * a double-press exit, a normal back-stack pop or finishing. The field is set by hand and never
 * read back from the FragmentManager, so every navigation step must update it, including the
 * values assigned just before a pop.
 */
package com.cyvirel.apmb.app.ui.event;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import calendar.SessionEventListener;
import app.input.AppUtils;
import app.input.FontManager2;
import app.input.ToastHelper;
import com.cyvirel.apmb.app.model.other.nfc.NFCCard;
import app.nfc.NfcCardsFragment;
import app.nfc.NfcCheckSecurityCodeFragment;
import app.nfc.NfcSetSecurityCodeFragment;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;
import com.cyvirel.apmb.app.ui.fragment.nfc.NfcPaymentFragment;
import com.cyvirel.apmb.app.ui.fragment.nfc.NfcRegisterCardFragment;
import com.cyvirel.apmb.app.ui.fragment.nfc.NfcVerificationFragment;

public class EventActivity extends BaseActivity implements View.OnClickListener, DialogCallback {
    /**
     * Set for 1500 ms after the first back press on the cards screen; a second press in that
     * window finishes the activity.
     */
    public boolean exitPending;
    public Toolbar toolbar;
    /**
     * Null until the first onFragmentResult call, so the starting SessionEventListener screen is
     * not tracked here, and back from it finishes the activity.
     */
    public Fragment currentFragment = null;

    @Override
    public void onFragmentResult(Fragment target, int requestId, Object... data) {
        // Request ids map to screens: 1620 is the cards list, 1630 card registration, 1640 payment
        // with data[0] as the token, and 1650 verification with data[0] an NFCCard and data[1] the
        // mobile number. Any other id leaves currentFragment at its earlier value, which is then
        // committed again.
        switch (requestId) {
            case 1620:
                currentFragment = new NfcCardsFragment();
                // Returning to the cards list first queues pops for the whole back stack, ahead of
                // the commit below, so the new cards screen ends up as the only entry.
                popAllFragments();
                break;
            case 1630:
                currentFragment = new NfcRegisterCardFragment();
                break;
            case 1640:
                NfcPaymentFragment nfcPaymentFragment = new NfcPaymentFragment();
                nfcPaymentFragment.setToken(data[0].toString());
                currentFragment = nfcPaymentFragment;
                break;
            case 1650:
                NfcVerificationFragment nfcVerificationFragment = new NfcVerificationFragment();
                nfcVerificationFragment.setNfcCard((NFCCard) data[0]);
                nfcVerificationFragment.setMobileNo((String) data[1]);
                currentFragment = nfcVerificationFragment;
                break;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out, R.anim.push_left_in, R.anim.push_left_out);
        fragmentTransaction.replace(R.id.fragment_container, currentFragment);
        // Every screen, the cards list included, is pushed on the back stack, which onBackPressed
        // relies on when it calls super.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void popAllFragments() {
        FragmentManager manager = getSupportFragmentManager();
        // popBackStack only queues a pop, so the entry count does not drop inside the loop, and
        // one pop is queued for each entry present at the start.
        for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
            manager.popBackStack();
        }
    }

    @Override
    public void onBackPressed() {
        AppUtils.hideCurrentKeyboard(this);
        // On the cards list, leaving takes two back presses within 1500 ms.
        if (currentFragment != null && currentFragment instanceof NfcCardsFragment) {
            if (exitPending) {
                finish();
            } else {
                ToastHelper.show(getString(R.string.twice_back_for_exit), Toast.LENGTH_SHORT);

                exitPending = true;
                // The delayed reset runs on the thread that created the Handler, here the main
                // thread, so exitPending is only touched from one thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 1500);
            }
        } else if (currentFragment != null && !(currentFragment instanceof NfcSetSecurityCodeFragment) && !(currentFragment instanceof NfcCheckSecurityCodeFragment)) {
            // The field is set to the screen expected beneath the current one before the pop,
            // because the FragmentManager is not consulted: payment and registration return to the
            // cards list, and verification returns to registration.
            if (currentFragment instanceof NfcPaymentFragment || currentFragment instanceof NfcRegisterCardFragment) {
                currentFragment = new NfcCardsFragment();
            } else if (currentFragment instanceof NfcVerificationFragment) {
                currentFragment = new NfcRegisterCardFragment();
            }
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);

        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);

       setTitleText(getString(R.string.action_cheque_reminder));
       // The first screen is only added on a fresh start; after recreation the FragmentManager
       // restores its own stack.
       if (savedInstanceState == null) {
           FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
           fragmentTransaction.replace(R.id.fragment_container, new SessionEventListener());
           fragmentTransaction.addToBackStack(null);
           fragmentTransaction.commit();
       }
    }

    @Override
    public void initContent() {

    }

    @Override
    public void onClick(View view) {

    }
}
