/*
 * Hosts BlockCardFragment under a toolbar and gives it the card the caller put in the "source"
 * intent extra. The extra is read and wrapped in a new Bundle on every creation, but the fragment
 * is created only when savedInstanceState is null. On recreation the restored fragment keeps its
 * original arguments. No result codes are handled, so whatever the fragment reports through
 * onFragmentResult is dropped.
 */
package com.cyvirel.apmb.app.ui.activity.financial.cards;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.card.ui.BlockCardFragment;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

import java.io.Serializable;

import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

import app.input.FontManager2;

public class BlockCardActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_card);
        Serializable card = getIntent().getSerializableExtra("source");
        Bundle transData = null;
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        transData = new Bundle();
        transData.putSerializable("source",card);
        if(savedInstanceState == null) {
            Fragment fr = new BlockCardFragment();
            fr.setArguments(transData);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace removes anything already in fragment_container, and no back-stack entry is
            // added, so back has no earlier fragment state to return to.
            ft.replace(R.id.fragment_container,fr);
            // SMS mode ends the transaction with commitAllowingStateLoss(), and any other mode with commit().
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
