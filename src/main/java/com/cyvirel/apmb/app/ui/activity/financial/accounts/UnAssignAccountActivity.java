/*
 * Shows a screen that hosts UnAssignAccountFragment under a toolbar and passes it whatever the
 * launching intent stored as its "source" extra. onCreate sets the layout and the toolbar, then
 * copies that extra into the fragment's arguments under the same key. The fragment is added only
 * on first creation. After a configuration change the fragment manager restores the earlier
 * fragment with its saved arguments. Results reported back through onFragmentResult are ignored.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

import java.io.Serializable;

import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

import app.input.FontManager2;

import app.internaltransfer.UnAssignAccountFragment;

public class UnAssignAccountActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_un_assign);
        // The extra is kept as a plain Serializable, so any type passes through unchanged, and a
        // missing extra passes through as null.
        Serializable card = getIntent().getSerializableExtra("source");
        Bundle transData = null;
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        transData = new Bundle();
        transData.putSerializable("source",card);
        if(savedInstanceState == null) {
            Fragment fr = new UnAssignAccountFragment();
            fr.setArguments(transData);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container, fr);
            // Only AppSettings.isSmsMethod() decides whether the transaction ends with commitAllowingStateLoss() or commit().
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
