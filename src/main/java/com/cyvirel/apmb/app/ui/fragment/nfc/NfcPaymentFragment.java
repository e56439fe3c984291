/*
 * Makes a payment token available to NfcPaymentHostApduService by writing it into that service's
 * static responseData field while the fragment is resumed, and blanks it on pause and destroy. The
 * token comes from setToken before the fragment is added and survives recreation through the saved
 * state. A receiver registered in onCreate and removed in onDestroy follows NFC adapter state
 * changes. It shows or hides a notice layout when NFC is off or absent.
 */
package com.cyvirel.apmb.app.ui.fragment.nfc;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.nfc.NfcPaymentHostApduService;
import com.cyvirel.apmb.app.ui.activity.nfc.NfcActivity;
import app.ui.base.BaseActivity;
import app.sotp.BaseFragment;

public class NfcPaymentFragment extends BaseFragment {

    private String token;
    private RelativeLayout lytNFCDisable;

    private String TAG = "NfcPaymentFragment";

    private static final String KEY_TOKEN = "token";

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            token = savedInstanceState.getString(KEY_TOKEN);
        }
        setHasOptionsMenu(false);

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.nfc_payment_title));
        // setToken must be called before first creation, or null is published here; on recreation
        // the token is restored from the saved state. onResume publishes the token again.
        NfcPaymentHostApduService.responseData = getToken();

        IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // fragment, not just while its view exists.
        getActivity().registerReceiver(this.mReceiver, filter);
    }

    private void checkNFCStatus() {
        NfcManager manager = (NfcManager) getActivity().getSystemService(Context.NFC_SERVICE);
        // getDefaultAdapter returns null on devices without NFC; that case is treated the same as
        // NFC being switched off and shows the notice.
        NfcAdapter adapter = manager.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            // Broadcasts and onCreateView both run on the main thread, where runOnUiThread applies
            // the change at once.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lytNFCDisable.setVisibility(View.GONE);
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lytNFCDisable.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
                checkNFCStatus();
            }
        }
    };

    public String getToken() {
        return token;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        setHelpResName(TAG);
        View view = inflater.inflate(R.layout.fragment_nfc_payment, container, false);

        this.lytNFCDisable = view.findViewById(R.id.lyt_nfc_disabled);

        // The status is checked once when the view is built; later changes arrive through
        // mReceiver.
        checkNFCStatus();

        ((NfcActivity) getActivity()).setBackButtonVisible(true);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the token from the shared static field, then stops the service and drops the
        // receiver registered in onCreate.
        NfcPaymentHostApduService.responseData = "";
        getContext().stopService(new Intent(getContext(), NfcPaymentHostApduService.class));
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the shared field holds an empty string, so the token is only exposed while
        // this fragment is resumed; onResume puts it back.
        NfcPaymentHostApduService.responseData = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        NfcPaymentHostApduService.responseData = token;
    }

    /**
     * Set by the host before the fragment is shown; onSaveInstanceState keeps the value across
     * recreation.
     */
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TOKEN, token);
    }

    public void launchService(View target, Object... data) {
    }
}
