/*
 * Hosts the useful-entry screens in one fragment container. It starts with UsefulListFragment and
 * adds further fragments when a hosted fragment calls handleFragmentAction with an action code.
 * Pushed fragments are added over the current one with a back-stack entry, and action 4 calls
 * f().d(). For every transaction, AppSettings.useAlternateCommit() decides whether b() or a() is
 * called on it.
 */
package com.cyvirel.apmb.app.ui.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.util.ToolbarHelper;
import com.cyvirel.apmb.app.model.persistent.UsefulStore;
import com.cyvirel.apmb.app.ui.activity.BaseActivity;
import com.cyvirel.apmb.app.ui.activity.FragmentHost;
import com.cyvirel.apmb.app.ui.fragment.useful.UsefulEntryFragment;
import com.cyvirel.apmb.app.ui.fragment.useful.UsefulInputFragment;
import com.cyvirel.apmb.app.ui.fragment.useful.UsefulTypeFragment;
import com.cyvirel.apmb.app.ui.fragment.useful.UsefulListFragment;

public class UsefulInputActivity extends BaseActivity implements FragmentHost {


    private Toolbar mMhToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useful_input);

        mMhToolbar = setupToolbar(R.id.mh_toolbar, false, true);
        ToolbarHelper.applyToolbarFont(mMhToolbar);
        setToolbarTitle(getTitle());
        // On recreation the fragments already in the container come back with the saved state, so
        // adding the list again would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        UsefulListFragment usefulListFragment = new UsefulListFragment();


        // The initial list is added without addToBackStack, so it stays as the bottom screen.
        FragmentTransaction fragmentTransaction = f().a();
        fragmentTransaction.add(R.id.fragment_container, usefulListFragment);
        // The same flag-driven choice between b() and a() is repeated for each transaction below.
        if(AppSettings.useAlternateCommit()){
            fragmentTransaction.b();
        }else {
            fragmentTransaction.a();
        }

    }

    @Override
    protected void setupContent() {

    }


    @Override
    public void handleFragmentAction(Fragment fragment, int actionType, Object... input) {
        switch (actionType) {
            // go back one fragment
            case 4: {
                f().d();
                break;
            }
            // show the fragment for the given type
            case 5: {
                int typeId = (int) input[0];
                UsefulTypeFragment usefulListFragment = new UsefulTypeFragment();
                Bundle b = new Bundle();
                // The type id travels in the Bundle under the key "type", and that Bundle is
                // handed to g.
                b.putInt("type", typeId);
                usefulListFragment.g(b);

                FragmentTransaction fragmentTransaction = f().a();
                fragmentTransaction.add(R.id.fragment_container, usefulListFragment);
                // The back-stack entry has no name (null).
                fragmentTransaction.addToBackStack(null);
                if(AppSettings.useAlternateCommit()){
                    fragmentTransaction.b();
                }else {
                    fragmentTransaction.a();
                }

                break;
            }
            // open the given useful input
            case 1100: {
                UsefulStore input1 = (UsefulStore) input[0];
                UsefulInputFragment fragment1 = new UsefulInputFragment();
                Bundle b = new Bundle();
                // The UsefulStore is placed under the key "USEFUL_INPUT" in the Bundle handed to
                // g.
                b.putSerializable("USEFUL_INPUT", input1);
                fragment1.g(b);

                FragmentTransaction fragmentTransaction = f().a();
                fragmentTransaction.add(R.id.fragment_container, fragment1);
                fragmentTransaction.addToBackStack(null);
                if(AppSettings.useAlternateCommit()){
                    fragmentTransaction.b();
                }else {
                    fragmentTransaction.a();
                }
                break;
            }
            // show the entry fragment for the given type
            case 1101: {
                UsefulEntryFragment fragment1 = new UsefulEntryFragment();
                Bundle b = new Bundle();
                // Like action 5, this passes the Integer from input[0] under "type", but it shows
                // an entry fragment instead of a type fragment.
                b.putInt("type", (int) input[0]);
                fragment1.g(b);

                FragmentTransaction fragmentTransaction = f().a();
                fragmentTransaction.add(R.id.fragment_container, fragment1);
                fragmentTransaction.addToBackStack(null);
                if(AppSettings.useAlternateCommit()){
                    fragmentTransaction.b();
                }else {
                    fragmentTransaction.a();
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
