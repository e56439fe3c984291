package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bki.mobilebanking.android.R;

import app.input.FontManager2;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

/**
 * Cheque inquiry of an account (menu id 14). The tree holds no screen and no request for it, so
 * this host shows only its toolbar and title.
 */
public class InquiryAccountChequeActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_balance_account);
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());
    }

    @Override
    public void initContent() {

    }

    @Override
    public void onFragmentResult(Fragment fromFragment, int actionCode, Object... args) {

    }
}
