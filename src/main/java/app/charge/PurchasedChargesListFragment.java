/*
 * Shows the PurchasedCharge list passed in the fragment arguments under PURCHASED_CHARGES_KEY and
 * sets the activity title. The error text and the ok and retry buttons are set up but kept hidden.
 */
package app.charge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.other.PurchasedCharge;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import quabevio.PurchasedChargeAdapter;
import app.input.FontManager2;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

import java.util.ArrayList;

public class PurchasedChargesListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static and not final. The code that fills the arguments and this fragment must use the same
     * key.
     */
    public static String PURCHASED_CHARGES_KEY = "purchased_charges";
    public ListView chargesList;
    public CustomTextView descriptionView;
    public ArrayList<PurchasedCharge> charges;
    public CustomTextView errorView;
    public Button okButton;
    public Button retryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.get_purchased_charges_list_fragment,
                container,
                false);

        // This empty list and its adapter are placeholders; both are replaced once the arguments
        // are read below.
        charges = new ArrayList<PurchasedCharge>();
        descriptionView = view.findViewById(R.id.txt_desc_get_purchased_charges);
        chargesList = view.findViewById(R.id.list_get_purchased_charges);

        PurchasedChargeAdapter adapter = new PurchasedChargeAdapter(getActivity(), charges);
        chargesList.setAdapter(adapter);

        errorView = view.findViewById(R.id.txt_error_result_get_purchased_charges);
        errorView.setVisibility(View.GONE);

        okButton = view.findViewById(R.id.btn_ok_get_purchased_charge);
        okButton.setOnClickListener(this);
        okButton.setVisibility(View.GONE);
        FontManager2.applyDefaultTypeface(okButton);

        retryButton = view.findViewById(R.id.btn_retry_get_purchased_charges);
        retryButton.setOnClickListener(this);
        retryButton.setVisibility(View.GONE);
        FontManager2.applyDefaultTypeface(retryButton);

        // Final visible state: only the list shows, and the error text and retry button stay
        // hidden.
        chargesList.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        // getArguments() must not be null. A value that isn't an ArrayList throws
        // ClassCastException here. Elements of another type fail only when read. A missing key
        // gives the adapter a null list.
        charges = (ArrayList<PurchasedCharge>) getArguments()
                .getSerializable(PURCHASED_CHARGES_KEY);

        PurchasedChargeAdapter _adapter = new PurchasedChargeAdapter(getActivity(), charges);
        chargesList.setAdapter(_adapter);

        // Throws ClassCastException if the host activity isn't a BaseActivity.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitleText(getString(R.string.action_name_get_last_mobile_vouchers));

        return view;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

}
