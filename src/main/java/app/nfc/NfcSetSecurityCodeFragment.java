/*
 * Prepares the screen for setting the NFC security code. During onCreate, after the base setup, it
 * turns off the options menu, obtains the PrefsStore instance for the host activity and sets the
 * activity title from a string resource.
 */
package app.nfc;

import android.os.Bundle;
import android.view.View;

import com.bki.mobilebanking.android.R;

import app.ui.base.BaseActivity;

import app.sotp.BaseFragment;

import app.prefs.PrefsStore;

public class NfcSetSecurityCodeFragment extends BaseFragment implements View.OnClickListener {

    public PrefsStore securityCodeManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        securityCodeManager = PrefsStore.getInstance(getActivity());
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.nfc_set_security_code));
    }

    @Override
    public void onClick(View v) {

    }
}
