/*
 * Hosts UnAssignCardFragment under a toolbar and gives it the caller's "source" intent extra under
 * the same key. The fragment is created only on first launch, when savedInstanceState is null. On
 * recreation the fragment manager restores the earlier instance and its arguments. No action codes
 * are handled in onFragmentResult, so the fragment's reports have no effect here.
 */
package com.cyvirel.apmb.app.ui.activity.financial.cards;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.card.ui.UnAssignCardFragment;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

import java.io.Serializable;

import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

import app.input.FontManager2;

public class UnAssignCardActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_assing_card);
        // The extra is read as a plain Serializable with no type check, so a card, any other
        // Serializable, or null passes through as is.
        Serializable card = getIntent().getSerializableExtra("source");
        Bundle transData = null;
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        // Applies the app's font handling to the views under the toolbar.
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        transData = new Bundle();
        transData.putSerializable("source",card);
        if(savedInstanceState == null) {
            Fragment fr = new UnAssignCardFragment();
            fr.setArguments(transData);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container,fr);
            // Whether commitAllowingStateLoss() or commit() ends the transaction depends only on AppSettings.isSmsMethod().
            if(AppSettings.isSmsMethod())
                ft.commitAllowingStateLoss();
            else
                ft.commit();
        }

    }

    @Override
    public void initContent() {

    }

    @Override
    public void onFragmentResult(Fragment fromFragment, int actionCode, Object... args) {


    }
}
