/*
 * Settings screen for six kinds of frequently used input: account, card, IBAN, loan, phone number
 * and bill id. Each kind has a row whose click opens that kind's list through requestAction code 5
 * with its ProductType id. It also has a switch bound to an AppSettings flag saying whether that
 * kind must be saved. onCreateView attaches the listeners and loads each switch from AppSettings,
 * and onCheckedChanged writes every change straight back. A reload button starts the sync of these
 * entries through SyncGatewayManager.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.syncdb.manager.SyncGatewayManager;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.cardtype.ProductType;
import app.input.FontManager2;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class UsefulInputListFragment extends BaseFragment implements View.OnClickListener,

        CompoundButton.OnCheckedChangeListener {

    /**
     * A row, label and switch are held for each of the six kinds, and all of them are assigned in
     * onCreateView.
     */
    public ViewGroup lytAccount;
    public CustomTextView txtAccount;
    public SwitchCompat chkAccount;
    public ViewGroup lytCard;
    public CustomTextView txtCard;
    public SwitchCompat chkCard;
    public ViewGroup lytIban;
    public CustomTextView txtIban;
    public SwitchCompat chkIban;
    public ViewGroup lytLoan;
    public CustomTextView txtLoan;
    public SwitchCompat chkLoan;
    public ViewGroup lytPhone;
    public CustomTextView txtPhone;
    public SwitchCompat chkPhone;
    public ViewGroup lytBillId;
    public CustomTextView txtBillId;
    public SwitchCompat chkBillId;
    public Button reloadButton;
    /**
     * Passed to setHelpResName when the view is created.
     */
    public String helpResName = "UsefulInputListFragment";

    public UsefulInputListFragment() {
        // Required empty public constructor

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Each switch id maps to one AppSettings setter, and the IBAN switch writes the Shaba
        // flag. Changes are stored at once, with no separate save step.
        switch (buttonView.getId()) {
            case R.id.chk_account_useful_input_list:
                AppSettings.setAccountMustSave(isChecked);
                break;
            case R.id.chk_bill_id_useful_input_list:
                AppSettings.setBillIdMustSave(isChecked);
                break;
            case R.id.chk_card_useful_input_list:
                AppSettings.setCardMustSave(isChecked);
                break;
            case R.id.chk_iban_useful_input_list:
                AppSettings.setShabaMustSave(isChecked);
                break;
            case R.id.chk_loan_useful_input_list:
                AppSettings.setLoanMustSave(isChecked);
                break;
            case R.id.chk_phone_useful_input_list:
                AppSettings.setPhoneMustSave(isChecked);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Every row sends the same action code 5 and differs only in the ProductType id it passes.
        switch (v.getId()) {
            case R.id.lyt_account_useful_input_list:
                requestAction(5, ProductType.ACCOUNT.getId());
                break;
            case R.id.lyt_card_useful_input_list:
                requestAction(5, ProductType.CARD.getId());
                break;
            case R.id.lyt_iban_useful_input_list:
                requestAction(5, ProductType.IBAN.getId());
                break;
            case R.id.lyt_loan_useful_input_list:
                requestAction(5, ProductType.LOAN.getId());
                break;
            case R.id.lyt_bill_id_useful_input_list:
                requestAction(5, ProductType.BILL.getId());
                break;
            case R.id.lyt_phone_useful_input_list:
                requestAction(5, ProductType.MOBILE.getId());
                break;

            case R.id.btn_reload:
                // Starts the same sync that UsefulInputFragment starts after a single-entry
                // delete.
                SyncGatewayManager.getInstance().startUsefulSync();
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        setHelpResName(helpResName);

        View view = inflater.inflate(R.layout.fragment_useful_input_list, container, false);

        lytAccount = (ViewGroup) view.findViewById(R.id.lyt_account_useful_input_list);
        lytAccount.setOnClickListener(this);
        txtAccount = (CustomTextView) view.findViewById(R.id.txt_account_useful_input_list);
        chkAccount = (SwitchCompat) view.findViewById(R.id.chk_account_useful_input_list);
        // The listener is attached before setChecked. So when the stored value differs from the
        // switch's inflated state, setChecked fires onCheckedChanged and writes that same value
        // back to AppSettings. The other five switches follow the same order.
        chkAccount.setOnCheckedChangeListener(this);
        chkAccount.setChecked(AppSettings.isAccountMustSave());

        lytCard = (ViewGroup) view.findViewById(R.id.lyt_card_useful_input_list);
        lytCard.setOnClickListener(this);
        txtCard = (CustomTextView) view.findViewById(R.id.txt_card_useful_input_list);
        chkCard = (SwitchCompat) view.findViewById(R.id.chk_card_useful_input_list);
        chkCard.setOnCheckedChangeListener(this);
        FontManager2.applyDefaultTypeface(chkCard);
        chkCard.setChecked(AppSettings.isCardMustSave());

        lytIban = (ViewGroup) view.findViewById(R.id.lyt_iban_useful_input_list);
        lytIban.setOnClickListener(this);
        txtIban = (CustomTextView) view.findViewById(R.id.txt_iban_useful_input_list);
        chkIban = (SwitchCompat) view.findViewById(R.id.chk_iban_useful_input_list);
        chkIban.setOnCheckedChangeListener(this);
        FontManager2.applyDefaultTypeface(chkIban);
        chkIban.setChecked(AppSettings.isShabaMustSave());

        lytLoan = (ViewGroup) view.findViewById(R.id.lyt_loan_useful_input_list);
        lytLoan.setOnClickListener(this);
        txtLoan = (CustomTextView) view.findViewById(R.id.txt_loan_useful_input_list);
        chkLoan = (SwitchCompat) view.findViewById(R.id.chk_loan_useful_input_list);
        chkLoan.setOnCheckedChangeListener(this);
        FontManager2.applyDefaultTypeface(chkLoan);
        chkLoan.setChecked(AppSettings.isLoanMustSave());

        lytBillId = (ViewGroup) view.findViewById(R.id.lyt_bill_id_useful_input_list);
        lytBillId.setOnClickListener(this);
        txtBillId = (CustomTextView) view.findViewById(R.id.txt_bill_id_useful_input_list);
        chkBillId = (SwitchCompat) view.findViewById(R.id.chk_bill_id_useful_input_list);
        chkBillId.setOnCheckedChangeListener(this);
        FontManager2.applyDefaultTypeface(chkBillId);
        chkBillId.setChecked(AppSettings.isBillIdMustSave());

        lytPhone = (ViewGroup) view.findViewById(R.id.lyt_phone_useful_input_list);
        lytPhone.setOnClickListener(this);
        txtPhone = (CustomTextView) view.findViewById(R.id.txt_phone_useful_input_list);
        chkPhone = (SwitchCompat) view.findViewById(R.id.chk_phone_useful_input_list);
        chkPhone.setOnCheckedChangeListener(this);
        FontManager2.applyDefaultTypeface(chkPhone);
        chkPhone.setChecked(AppSettings.isPhoneMustSave());

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.useful_input));
        ((BaseActivity) getActivity()).setSubtitleText("");

        reloadButton = (Button) view.findViewById(R.id.btn_reload);
        // The reload button is the only control here that touches sync directly; the row clicks
        // and switches only go through requestAction and AppSettings.
        reloadButton.setOnClickListener(this);


        return view;
    }

}
