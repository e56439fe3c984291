/*
 * Sets up the toolbar and, on a fresh start only, places PayaInquiryFragment in the container,
 * passing on the launching intent's "source" extra. Later navigation is done by the fragment
 * itself, so onFragmentResult has no cases.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

import app.input.FontManager2;
import app.internaltransfer.PayaInquiryFragment;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

/**
 * Paya / Satna transfer. Hosts PayaInquiryFragment, which sets this screen's title for the chosen
 * service and replaces itself with PayaSubmitFragment.
 */
public class PAYAActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_transfer);
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        Bundle transData = new Bundle();
        transData.putSerializable("source", getIntent().getSerializableExtra("source"));
        // Skipped on recreation, when the fragment manager already restores the current fragment,
        // whether inquiry or submit.
        if (savedInstanceState == null) {
            Fragment fr = new PayaInquiryFragment();
            fr.setArguments(transData);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container, fr);
            // commitAllowingStateLoss does not throw after the state has been saved, while commit
            // does; SMS mode uses the lenient form.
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
    public void onFragmentResult(Fragment fromFragment, int actionCode, Object... args) {

    }
}
