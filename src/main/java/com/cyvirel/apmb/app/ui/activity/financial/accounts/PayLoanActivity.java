/*
 * Runs loan installment payment in one fragment container. GarveMexFragment receives the launching
 * intent's "source" extra. When it reports code 400, the loan array and the source account are
 * unpacked under fixed keys into the arguments of PayLoanSubmitFragment. That fragment goes on the
 * back stack, so Back returns to the loan inquiry.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

import app.input.FontManager2;
import app.internaltransfer.GarveMexFragment;
import app.internaltransfer.PayLoanSubmitFragment;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

/**
 * Loan installment payment. Starts with GarveMexFragment; on action code 400 it moves to
 * PayLoanSubmitFragment with the loan the inquiry (op code 5542) returned.
 */
public class PayLoanActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;

    @Override
    public void onFragmentResult(final Fragment fromFragment, final int actionCode, final Object... args) {
        switch (actionCode) {
            // args[0] is the inquiry's extra data: loan number, loan type, owner, installment,
            // debt and maximum amount; args[1] is the source account.
            case 400:
                // The cast needs args[0] to be a String array of at least six elements. A shorter
                // array throws ArrayIndexOutOfBoundsException at the first missing index. A
                // six-element array maps one to one, index 0 to loan_num through index 5 to
                // max_amount.
                String[] loan = (String[]) args[0];
                Bundle transData = new Bundle();
                // args[1] is converted with toString, so a null source account throws here before
                // any fragment is created.
                transData.putString("src_acnt", args[1].toString());
                transData.putString("loan_num", loan[0]);
                transData.putString("loan_type", loan[1]);
                transData.putString("loan_owner", loan[2]);
                transData.putString("loan_installment", loan[3]);
                transData.putString("debt_amount", loan[4]);
                transData.putString("max_amount", loan[5]);
                Fragment fr = new PayLoanSubmitFragment();
                fr.setArguments(transData);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, fr);
                // Stacked under the submit class's simple name, so Back pops to the inquiry form
                // with its entries kept.
                ft.addToBackStack(PayLoanSubmitFragment.class.getSimpleName());
                if (AppSettings.isSmsMethod()) {
                    ft.commitAllowingStateLoss();
                } else {
                    ft.commit();
                }
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_balance_account);
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        Bundle transData = new Bundle();
        transData.putSerializable("source", getIntent().getSerializableExtra("source"));
        // Runs only on a fresh start. On recreation the fragment manager restores the fragment
        // that was showing.
        if (savedInstanceState == null) {
            Fragment fr = new GarveMexFragment();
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
}
