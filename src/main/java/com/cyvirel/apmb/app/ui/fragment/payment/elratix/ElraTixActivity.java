/*
 * Hosts the ATM ticket screens. It opens ElraTixFragment in the mode given by the intent's
 * OPERATION_KEY extra and swaps in AtmTicketsListFragment when that flow reports request 2000. The
 * card from the intent is passed to the first fragment, and the title shows whether issue or list
 * mode is active.
 */
package com.cyvirel.apmb.app.ui.fragment.payment.elratix;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;
import elratix.ElraTixFragment;
import elratix.AtmTicketsListFragment;

import java.io.Serializable;

/**
 * Opens ElraTixFragment in issue or list mode, and shows AtmTicketsListFragment when request
 * 2000 returns.
 */
public class ElraTixActivity extends BaseActivity implements DialogCallback {

    /**
     * Keys for fragment arguments; SOURCE_KEY is only used for the list screen, where it holds a
     * String rather than a card.
     */
    public static String SOURCE_KEY = "src";
    public static String OPERATION_KEY = "opr";
    public static String TICKETS_KEY = "tkts";

    /**
     * Values for OPERATION_KEY; a missing extra defaults to ISSUE_MODE.
     */
    public static int ISSUE_MODE = 0;
    public static int LIST_MODE = 1;

    public SecureAccountCard lorsaVio;
    public Toolbar toolbar;

    @Override
    public void onFragmentResult(Fragment target, int requestId, Object... data) {
        // Request 2000 expects data[0] to be a String, stored under SOURCE_KEY, and data[2] a
        // Serializable ticket collection, stored under TICKETS_KEY. data[1] is not read, but data
        // needs at least three elements.
        if (requestId == 2000) {
            AtmTicketsListFragment atmTicketsListFragment = new AtmTicketsListFragment();

            Bundle arguments = new Bundle();
            arguments.putString(SOURCE_KEY, (String) data[0]);
            arguments.putSerializable(TICKETS_KEY, (Serializable) data[2]);

            atmTicketsListFragment.setArguments(arguments);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            fragmentTransaction.replace(R.id.fragment_container, atmTicketsListFragment);
            // Not added to the back stack, so the list screen replaces the first fragment instead
            // of stacking on it, and back does not reverse this transaction.
            fragmentTransaction.commit();
        }
    }

    @Override
    public void initContent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView comes before super.onCreate, so base-class setup runs with the layout
        // already in place.
        setContentView(R.layout.activity_atm_ticket);
        super.onCreate(savedInstanceState);

        Object obj = getIntent().getSerializableExtra("source");
        if (obj != null && obj instanceof SecureAccountCard) {
            this.lorsaVio = (SecureAccountCard) obj;
        }

        toolbar = setupToolbar(R.id.mh_toolbar, false, true);

        int operation = getIntent().getIntExtra(OPERATION_KEY, ISSUE_MODE);

        Bundle bundle = new Bundle();
        bundle.putInt(OPERATION_KEY, operation);
        // The card goes under the literal "source" key, not SOURCE_KEY; lorsaVio may be null
        // here.
        bundle.putSerializable("source", lorsaVio);

        // Added only on a fresh start; under the SMS setting the commit switches to
        // commitAllowingStateLoss, which does not throw once state is saved.
        if (savedInstanceState == null) {
            ElraTixFragment fragment = new ElraTixFragment();
            fragment.setArguments(bundle);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            fragmentTransaction.replace(R.id.fragment_container, fragment);
            if (AppSettings.isSmsMethod()) {
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                fragmentTransaction.commit();
            }
        }

        // Only ISSUE_MODE (0) gets the issue suffix; any other value, such as 1 or an unexpected
        // 5, gets the list suffix.
        if (operation == ISSUE_MODE) {
            setTitleText(getString(R.string.atm_ticket) + "(" + getString(R.string.issue) + ")");
        } else {
            setTitleText(getString(R.string.atm_ticket) + "(" + getString(R.string.list_block) + ")");
        }
    }

}
