/*
 * Drives a card-to-account transfer in two steps inside one container. onCreate starts with
 * CardToAccTransferInquiryFragment and gives it the card from the "source" extra. When that
 * fragment reports action code 650 with the inquiry data, onFragmentResult builds the arguments
 * for CardToAccDualTransferFragment. It then puts that fragment on top with a back-stack entry, so
 * back returns to the inquiry step. Other action codes are ignored.
 */
package com.cyvirel.apmb.app.ui.activity.financial.cards;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.model.action.IAction;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;

import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

import app.card.ui.CardToAccDualTransferFragment;
import app.card.ui.CardToAccTransferInquiryFragment;

import app.db.dao.ShortcutDao;

import app.input.FontManager2;

import app.internaltransfer.InternalTransferSubmitFragment;

public class CardToAccTransferActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;
    public ShortcutDao sessionData;
    public IAction action;
    public SecureAccountCard card;

    @Override
    public void onFragmentResult(final Fragment fromFragment, final int actionCode, final Object... args) {
        switch (actionCode) {
            case 650:
                Bundle transData = null;
                Fragment fr = new CardToAccDualTransferFragment();
                // Code 650 expects five args: the source account, the destination account, a
                // String array whose first two items are the owner and the dual data, the amount,
                // and an id. Fewer args, or an array shorter than two, throws
                // ArrayIndexOutOfBoundsException before any fragment change.
                String[] dest_dual = (String[]) args[2];

                transData = new Bundle();
                transData.putString("src_acnt", args[0].toString());
                transData.putString("dest_acnt", args[1].toString());
                transData.putString("dest_owner", dest_dual[0].toString());
                transData.putString("dual_data", dest_dual[1].toString());
                transData.putString("src_amount", args[3].toString());
                transData.putString("id", args[4].toString());
                // The card saved in onCreate goes along so the second step sees the same source
                // card. It is null when the extra was not a SecureAccountCard.
                transData.putSerializable("source", card);
                fr.setArguments(transData);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, fr);
                // addToBackStack receives InternalTransferSubmitFragment's simple name, which is the same
                // string CardTransferActivity passes.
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
            // Only a SecureAccountCard is kept; any other extra leaves card null.
            if (obj instanceof SecureAccountCard) {
                card = (SecureAccountCard) obj;
            }
        }


        // The cast throws ClassCastException if "action" holds some other Serializable; a missing
        // extra gives null.
        action = (IAction) getIntent().getSerializableExtra("action");
        sessionData = new ShortcutDao();

        Fragment fr = null;
        Bundle transData = null;
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());

        if (savedInstanceState == null) {
            // The inquiry fragment is added only on first creation. After recreation the fragment
            // manager restores whichever step was showing, along with the back stack.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            fr = new CardToAccTransferInquiryFragment();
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
}
