/*
 * Runs the card roll flow: the card passed as "source" is shown in CardRollFragment, and when that
 * fragment reports results the activity swaps in AccountRollResultFragment. onCreate stores the
 * card, the action and a new ShortcutDao in public fields, then attaches the first fragment once.
 * onFragmentResult maps action codes to navigation: 2 goes to the main activity, 3 acts like back,
 * and 500 shows the result list.
 */
package com.cyvirel.apmb.app.ui.activity.financial.cards;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.model.action.IAction;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;

import java.util.ArrayList;

import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

import app.card.ui.CardRollFragment;

import app.db.dao.ShortcutDao;

import app.internaltransfer.AccountRollResultFragment;

import app.input.FontManager2;

public class CardRollListActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;
    public SecureAccountCard card;
    public ShortcutDao sessionData;
    public IAction action;

    /**
     * Action codes other than 2, 3 and 500 fall through the switch with no effect.
     */
    @Override
    public void onFragmentResult(final Fragment fromFragment, final int actionCode, final Object... args) {
        switch (actionCode) {
            case 2:
                goToMainActivity();
                break;
            case 3:
                onBackPressed();
                break;

            case 500:
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Bundle transData = new Bundle();
                Fragment fr = new AccountRollResultFragment();
                transData.putInt("mode", 1);
                // For code 500 the caller must pass at least two args. args[1] becomes the
                // "source" string, and a null there throws on toString. args[0] must be an
                // ArrayList, or the cast throws ClassCastException.
                transData.putString("source", args[1].toString());
                transData.putSerializable("transaction_data", (ArrayList) args[0]);

                fr.setArguments(transData);
                // The result fragment replaces the roll fragment without a back-stack entry, so
                // back cannot bring the roll list back.
                ft.replace(R.id.fragment_container, fr);

                if (AppSettings.isSmsMethod()) {
                    ft.commitAllowingStateLoss();
                } else {
                    ft.commit();
                }
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roll_list_cards);
        action = (IAction) getIntent().getSerializableExtra("action");
        Object obj = getIntent().getSerializableExtra("source");

        if (obj != null) {
            // A missing extra, or one of another type, leaves card null, and that null is then
            // stored as the fragment's "source".
            if (obj instanceof SecureAccountCard) {
                card = (SecureAccountCard) obj;
            }
        }

        sessionData = new ShortcutDao();
        Bundle transData = null;
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            transData = new Bundle();
            Fragment fr = new CardRollFragment();
            transData.putSerializable("source", card);
            fr.setArguments(transData);

            ft.replace(R.id.fragment_container, fr);
            if (AppSettings.isSmsMethod()) {
                ft.commitAllowingStateLoss();
            } else {
                ft.commit();
            }
        }

    }

    @Override
    public void initContent() {

    }
}
