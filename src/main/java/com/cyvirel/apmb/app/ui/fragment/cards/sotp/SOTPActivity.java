/*
 * Shows a single SotpFragment for the card passed in the launching intent under "source" and sets
 * the dynamic password title. The card is forwarded to the fragment, and the activity keeps no
 * other state and ignores fragment results.
 */
package com.cyvirel.apmb.app.ui.fragment.cards.sotp;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import helper.ActivityHelper;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;
import sotp.SotpFragment;

public class SOTPActivity extends BaseActivity implements DialogCallback {

    public SecureAccountCard lorsaVio;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order here is prepare, then setContentView, then super.onCreate, so base-class setup
        // already sees the layout in place.
        ActivityHelper.prepare(this);
        setContentView(R.layout.activity_atm_ticket);
        super.onCreate(savedInstanceState);

        Object obj = getIntent().getSerializableExtra("source");
        // A missing extra, or one that is not a SecureAccountCard, leaves lorsaVio null, and
        // that null is still handed to the fragment.
        if (obj != null && obj instanceof SecureAccountCard) {
            this.lorsaVio = (SecureAccountCard) obj;
        }

        toolbar = setupToolbar(R.id.mh_toolbar, false, true);

        Bundle bundle = new Bundle();

        // The card is forwarded under the same literal "source" key the intent used.
        bundle.putSerializable("source", this.lorsaVio);

        // Only on a fresh start; after recreation the restored fragment keeps its saved arguments.
        // The transaction is not added to the back stack.
        if (savedInstanceState == null) {
            SotpFragment fragment = new SotpFragment();
            fragment.setArguments(bundle);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            fragmentTransaction.replace(R.id.fragment_container, fragment);

            fragmentTransaction.commit();
        }

        setTitleText(getString(R.string.dynamic_pass));

    }

    @Override
    public void onFragmentResult(Fragment target, int requestId, Object... data) {

    }

    @Override
    public void initContent() {

    }

}
