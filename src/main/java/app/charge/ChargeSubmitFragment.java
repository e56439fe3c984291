/*
 * Lets the user choose the top-up amount, then hands it on for the next step. onCreateView keeps
 * only the products allowed for the charge type from the arguments and lists their prices in an
 * autocomplete drop-down. The pay button validates the amount and passes its digits, the charge
 * type and the operator code to requestAction with code 902. Only the direct type allows typing,
 * which applies decimal formatting and filters the drop-down as the text changes.
 */
package app.charge;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.other.SIMChargeProduct;

import quabevio.FilterableListAdapter;
import app.input.AppUtils;
import app.input.DecimalFormatWatcher;
import app.input.FontManager2;
import app.input.InputValidator;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ChargeSubmitFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These Byte constants are compared against the int chargeType by unboxing, so argument values
     * 0, 1 and 2 match them numerically.
     */
    public static final Byte TYPE_NORMAL = 0;
    public static final Byte TYPE_AMAZING = 1;
    public static final Byte TYPE_DIRECT = 2;

    public ArrayList<SIMChargeProduct> products;
    public AutoCompleteTextView amountField;
    public FilterableListAdapter productAdapter;
    public String mobileNumber;
    public int chargeType;
    public String operatorCode;

    public ChargeSubmitFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_purchase_charge_submit, container,
                false);

        products = (ArrayList<SIMChargeProduct>) getArguments().getSerializable("products");
        mobileNumber = getArguments().getString("mobile_no");
        chargeType = getArguments().getInt("charge_type");
        operatorCode = getArguments().getString("operator");


        //Check allowable charges...
        for (int i = 0; i < products.size(); i++) {

            // A product is removed when its flag for the current type is false. i-- re-examines
            // the slot that the next product shifts into, so runs of removals are not skipped. A
            // chargeType other than 0, 1 or 2 keeps every product.
            if ((chargeType == TYPE_DIRECT && !products.get(i).isDirectCharge())
                    || (chargeType == TYPE_NORMAL && !products.get(i).isNormalCharge())
                    || (chargeType == TYPE_AMAZING && !products.get(i).isAmazingCharge())) {
                products.remove(i);
                i--;
            }
        }
        amountField = rootView.findViewById(R.id.act_amount);
        String[] items = new String[products.size()];
        for (int i = 0; i < products.size(); i++) {
            // Prices are shown with thousand separators; launchService strips them again with
            // filterDigits before sending.
            items[i] = AppUtils.addThousandSeparators(Long.toString(products.get(i).getPrice()));
        }

        productAdapter = new FilterableListAdapter(getActivity(), R.layout.simple_list_item_2, Arrays.asList(items));
        FontManager2.applyDefaultTypeface(amountField);
        amountField.setThreshold(1);
        // Only direct charges accept keyboard input. For the other types the field is not
        // focusable in touch mode, and the amount can only come from the drop-down.
        if (chargeType == TYPE_DIRECT) {
            amountField.setFocusableInTouchMode(true);
            TextWatcher inputWatcher = new DecimalFormatWatcher(amountField);
            TextWatcher filterWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    productAdapter.getFilter().filter(s.toString());

                }
            };
            amountField.addTextChangedListener(inputWatcher);
            amountField.addTextChangedListener(filterWatcher);
        } else {
            amountField.setFocusableInTouchMode(false);
        }
        amountField.setAdapter(productAdapter);
        // Returning false lets the touch be handled normally after the drop-down is opened.
        amountField.setOnTouchListener((view, motionEvent) -> {
            amountField.showDropDown();
            return false;
        });
        Button payButton = rootView.findViewById(R.id.purchase_charge_submit);
        FontManager2.applyDefaultTypeface(payButton);
        payButton.setOnClickListener(this);
        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_purchase_charge));
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, so coming back to this screen never keeps a previously chosen
        // amount.
        if (amountField != null)
            amountField.setText("");
    }

    public void launchService(final View view, final Object... params) {

        // An empty or zero amount stops here, and requestAction is not called.
        boolean validateErrorExists = !(InputValidator.validateNonZeroAmount(amountField));
        if (!validateErrorExists) {
            requestAction(902,
                    AppUtils.filterDigits(amountField.getText().toString()), chargeType, operatorCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.purchase_charge_submit: {
                launchService(null);
                break;
            }

            default:
                break;
        }
    }
}
