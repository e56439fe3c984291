/*
 * Hosts CardBalanceFragment under a toolbar and forwards the "source" intent extra to it
 * unchanged, whatever its type. The argument Bundle is filled on each onCreate but used only when
 * savedInstanceState is null. Otherwise the fragment the manager restored stays in place with its
 * first arguments. onResume only calls super, and the empty callbacks mean fragment results are
 * discarded.
 */
package com.cyvirel.apmb.app.ui.activity.financial.cards;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.card.ui.CardBalanceFragment;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

import java.io.Serializable;

import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

import app.input.FontManager2;

public class GetCardBalanceActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_balance_card);
        // A missing extra yields null, which is stored in the Bundle and reaches the fragment as
        // its "source" argument.
        Serializable card = getIntent().getSerializableExtra("source");
        Bundle transData = null;
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        transData = new Bundle();
        transData.putSerializable("source", card);
        if (savedInstanceState == null) {
            Fragment fr = new CardBalanceFragment();
            fr.setArguments(transData);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Because the call is replace rather than add, fragment_container holds only this
            // fragment.
            ft.replace(R.id.fragment_container, fr);
            // SMS mode ends the transaction with commitAllowingStateLoss(), and any other mode with commit().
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

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentResult(Fragment fromFragment, int actionCode, Object... args) {


    }
}
