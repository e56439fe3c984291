/*
 * Hosts the frequently used inputs flow in one fragment container: it starts with the list
 * fragment and swaps in other fragments when a fragment reports a result code through
 * onFragmentResult. Codes 5, 1100 and 1101 each replace the container with a new fragment and push
 * the change onto the back stack, and code 4 pops one entry. Every commit uses
 * commitAllowingStateLoss when AppSettings reports the SMS method, and a plain commit otherwise.
 */
package com.cyvirel.apmb.app.ui.activity.main;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;

import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

import app.fragment.AddUsefulInputFragment;
import app.fragment.EditUsefulInputFragment;
import app.fragment.UsefulInputFragment;
import app.fragment.UsefulInputListFragment;

import app.input.FontManager2;

public class FrequentlyUsedActivity extends BaseActivity implements DialogCallback {
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useful_input);
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        // On recreation the fragment manager restores the fragment already in the container, so
        // the list is only added on a fresh start.
        if (savedInstanceState == null) {
            UsefulInputListFragment fragment = new UsefulInputListFragment();
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            // Not added to the back stack, so pressing back from the list leaves the activity.
            t.replace(R.id.fragment_container, fragment);

            if (AppSettings.isSmsMethod())
                t.commitAllowingStateLoss();
            else
                t.commit();
        }
    }

    @Override
    public void initContent() {

    }

    @Override
    public void onFragmentResult(Fragment dialogFragment, int result, Object... args) {
        switch (result) {
            case 5: {
                // args[0] must be a boxed Integer; any other type throws ClassCastException.
                int type = (int) args[0];
                Fragment fragment = new UsefulInputFragment();
                Bundle b = new Bundle();
                b.putInt("type", type);
                fragment.setArguments(b);
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                t.replace(R.id.fragment_container, fragment);

                // Back-stack entries let the back button, or result code 4, return to the previous
                // fragment.
                t.addToBackStack(null);

                if (AppSettings.isSmsMethod())
                    t.commitAllowingStateLoss();
                else
                    t.commit();
                break;
            }
            case 1100: {
                // The FrequentlyUsed item goes into the arguments as a Serializable under
                // USEFUL_INPUT.
                FrequentlyUsed usefulInput = (FrequentlyUsed) args[0];
                Fragment fragment = new EditUsefulInputFragment();
                Bundle b = new Bundle();
                b.putSerializable("USEFUL_INPUT", usefulInput);
                fragment.setArguments(b);
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                t.replace(R.id.fragment_container, fragment);

                t.addToBackStack(null);

                if (AppSettings.isSmsMethod())
                    t.commitAllowingStateLoss();
                else
                    t.commit();
                break;
            }

            case 1101: {
                int type = (int) args[0];
                // Same as code 5, but opens AddUsefulInputFragment with the same type argument.
                Fragment fragment = new AddUsefulInputFragment();
                Bundle b = new Bundle();
                b.putInt("type", type);
                fragment.setArguments(b);
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                t.replace(R.id.fragment_container, fragment);

                t.addToBackStack(null);

                if (AppSettings.isSmsMethod())
                    t.commitAllowingStateLoss();
                else
                    t.commit();
                break;
            }
            case 4: {
                // Pops at once rather than scheduling it, so the previous fragment is back before
                // this method returns; with an empty back stack it does nothing.
                getSupportFragmentManager().popBackStackImmediate();
                break;
            }
            // Any other code is ignored.
            default:
                break;
        }
    }
}
