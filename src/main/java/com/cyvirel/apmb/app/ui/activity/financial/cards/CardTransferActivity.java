/*
 * Runs a card-to-card transfer in two steps: CardTransferFragment collects the transfer, then
 * CardTransferSubmitFragment confirms it. onCreate attaches the first step with the card from the
 * "source" extra, but only when there is no saved state. When the first step reports action code
 * 600, onFragmentResult copies its values into arguments for the submit step and pushes that step
 * with a back-stack entry. Outside SMS mode it first checks that the card accounts data is
 * present. If it is missing, the method shows an error dialog and stays on the first step.
 */
package com.cyvirel.apmb.app.ui.activity.financial.cards;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.card.ui.CardTransferFragment;
import app.card.ui.CardTransferSubmitFragment;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.action.IAction;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;

import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

import app.db.dao.ShortcutDao;

import app.input.AppUtils;
import app.input.FontManager2;

import app.internaltransfer.InternalTransferSubmitFragment;

public class CardTransferActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;
    public ShortcutDao sessionData;
    public IAction action;
    public SecureAccountCard card;

    @Override
    public void onFragmentResult(final Fragment fromFragment, final int actionCode, final Object... args) {
        switch (actionCode) {
            case 600:
                Bundle transData = null;
                Fragment fr = new CardTransferSubmitFragment();
                // args[2] is a String array: item 0 is the owner, 1 the transaction locality, 2
                // the dual data, and 3 the card accounts. Item 3 is read only outside SMS mode, so
                // SMS mode needs three items and other modes need four.
                String[] dest_dual = (String[]) args[2];
                transData = new Bundle();
                transData.putString("src_acnt", args[0].toString());
                transData.putString("dest_acnt", args[1].toString());
                transData.putString("dest_owner", dest_dual[0].toString());
                transData.putString("tran_locality", dest_dual[1].toString());
                transData.putString("dual_data", dest_dual[2].toString());
                if (!AppSettings.isSmsMethod()) {
                    // Example: outside SMS mode, the array {"owner", "local", "data", ""} shows
                    // the invalid source card dialog and returns, so no fragment is created or
                    // committed.
                    if (dest_dual[3].toString().equals("")) {
                        // The dialog is built on MyApplication.getCurrentActivity() rather than
                        // directly on this activity.
                        AppUtils.createAlertDialog(MyApplication.getCurrentActivity(),
                                getString(R.string.dialog_title_global_error),
                                getString(R.string.invalid_source_card),
                                1, 0, 10);
                        return;
                    }
                    transData.putString("card_accounts", dest_dual[3].toString());
                }

                // args[3] and args[4] are read only after the check passes, as the amount and the
                // id.
                transData.putString("src_amount", args[3].toString());
                transData.putString("id", args[4].toString());
                transData.putSerializable("source", card);
                fr.setArguments(transData);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, fr);
                // This is the same back-stack name that CardToAccTransferActivity uses.
                ft.addToBackStack(InternalTransferSubmitFragment.class.getSimpleName());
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
        setContentView(R.layout.activity_card_transfer);

        Object obj = getIntent().getSerializableExtra("source");

        if (obj != null) {
            if (obj instanceof SecureAccountCard) {
                // Any extra that is not a SecureAccountCard leaves card null, and that null is
                // forwarded to both steps.
                card = (SecureAccountCard) obj;
            }
        }

        action = (IAction) getIntent().getSerializableExtra("action");
        sessionData = new ShortcutDao();

        Fragment fr = null;
        Bundle transData = null;
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            fr = new CardTransferFragment();
            transData = new Bundle();
            transData.putSerializable("source", card);
            fr.setArguments(transData);


            ft.replace(R.id.fragment_container, fr);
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

    @Override
    public void onResume() {
        super.onResume();

    }
}
