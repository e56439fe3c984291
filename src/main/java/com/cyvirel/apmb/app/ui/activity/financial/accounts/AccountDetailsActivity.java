/*
 * Shows a menu of MHActions for the account or card from the "source" extra and drills down
 * through nested menus. ActionListFragment reports a tap with code 200. An action with children
 * opens them as a new back-stack entry. A leaf action builds an intent with the card as its
 * parameter. Every menu change sets the subtitle to the card's number, or clears it when there is
 * no card.
 */
package com.cyvirel.apmb.app.ui.activity.financial.accounts;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.model.action.IAction;
import com.cyvirel.apmb.app.model.action.MHAction;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;

import app.cardtype.ProductType;
import app.input.FontManager2;
import app.internaltransfer.ActionListFragment;
import app.menu.MenuActions;
import app.ui.base.BaseActivity;
import app.ui.base.DialogCallback;

/**
 * The services for one account or card of the accounts tab: the accounts menu (id 10), or the
 * cards menu (id 20) for a card. A chosen service opens with the account or card as its "source".
 */
public class AccountDetailsActivity extends BaseActivity implements DialogCallback {

    public Toolbar toolbar;
    public SecureAccountCard card;

    /**
     * Code 200 carries the tapped MHAction: an action with children opens their list, any other
     * starts its screen.
     */
    @Override
    public void onFragmentResult(final Fragment fromFragment, final int actionCode, final Object... args) {
        switch (actionCode) {
            case 200:
                MHAction action = (MHAction) args[0];
                if (MenuActions.getChildActions(action.getId()).length > 0) {
                    showActions(action, true);
                } else {
                    // The card is set as the action's params only while the intent is built, then
                    // cleared with setParams(). The action therefore no longer holds this card
                    // once the intent exists.
                    action.setParams(card);
                    Intent intent = action.getIntentForFire(this);
                    action.setParams();
                    // getIntentForFire may return null, in which case nothing starts.
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_balance_account);
        card = (SecureAccountCard) getIntent().getSerializableExtra("source");
        toolbar = setupToolbar(R.id.mh_toolbar, false, true);
        FontManager2.traverseChildren(toolbar);
        setTitleText(getTitle());
        // A null source, or any product type other than a card, falls back to the accounts menu.
        showActions(MenuActions.findActionById(
                card != null && card.getType() == ProductType.CARD.getId() ? 20 : 10), false);
    }

    private void showActions(IAction parent, boolean addToBackStack) {
        ActionListFragment fr = new ActionListFragment();
        fr.setParentAction(parent);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fr);
        if (addToBackStack) {
            // The first menu is not stacked, so Back from it leaves the activity. Each submenu is
            // stacked under its parent action's id, so Back goes up one menu level.
            ft.addToBackStack(String.valueOf(parent.getId()));
        }
        if (AppSettings.isSmsMethod()) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
        setSubtitleText(card != null ? card.getID() : null);
    }

    @Override
    public void initContent() {

    }
}
