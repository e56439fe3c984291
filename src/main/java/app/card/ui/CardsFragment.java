/*
 * Builds the card list from AccountManager's cards and a grid of quick actions, and listens for
 * AddCardFragment's results on the child fragment manager. Each result bundle is checked for
 * show_loading, hide_loading, data and error in that order, and only the first key found is
 * handled. The adapter is refreshed on resume, when the tab becomes visible and after a card is
 * added.
 */
package app.card.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.http.abpService.account.AddCardResponseModel;
import com.cyvirel.apmb.app.model.action.IAction;
import com.cyvirel.apmb.app.model.action.MHAction;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;

import java.util.List;

import app.account.AccountManager;
import app.addcard.AddCardFragment;
import app.input.AppUtils;
import app.input.ToastHelper;
import app.menu.MenuActions;
import app.sotp.BaseFragment;
import quabevio.ActionTileAdapter;
import quabevio.LorsaVioAdapter;

/**
 * The "my cards" tab of MainActivity: the customer's cards, each renamable, and the quick actions,
 * which open their screen for the card picked in the list (the first one until another is picked),
 * and the button that adds a card (AddCardFragment, whose results come under "request_key").
 */
public class CardsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private List<SecureAccountCard> cards;
    private List<IAction> quickActions;
    private LorsaVioAdapter cardAdapter;
    private ListView cardList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cards, container, false);
        cards = AccountManager.getInstance().getCards();
        cardAdapter = new LorsaVioAdapter(getActivity(), cards);
        cardList = view.findViewById(R.id.list_view);
        // Single choice mode lets onItemClick read the picked card with getCheckedItemPosition.
        cardList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        cardList.setAdapter(cardAdapter);
        quickActions = MenuActions.getQuickActions();
        GridView actionGrid = view.findViewById(R.id.grid_quick_actions);
        actionGrid.setAdapter(new ActionTileAdapter(getActivity(), quickActions, R.layout.item_action_tile));
        actionGrid.setOnItemClickListener(this);
        view.findViewById(R.id.float_add_card).setOnClickListener(
                v -> new AddCardFragment().show(getChildFragmentManager(), null));
        getChildFragmentManager().setFragmentResultListener("request_key", this, (key, result) -> {
            if (result.containsKey("show_loading")) {
                showLoading(getString(R.string.retrieve_data));
            } else if (result.containsKey("hide_loading")) {
                dismissLoading();
            } else if (result.containsKey("data")) {
                // For a data result, its message is toasted, AccountManager's card numbers are
                // replaced and the list is redrawn.
                AddCardResponseModel data = (AddCardResponseModel) result.getSerializable("data");
                ToastHelper.show(data.getMessage(), 0);
                AccountManager.getInstance().setCardNumbers(data.getCardNumbers());
                cardAdapter.notifyDataSetChanged();
            } else if (result.containsKey("error")) {
                // The error text from the bundle is shown in an error alert.
                AppUtils.createAlertDialog(getActivity(), getString(R.string.dialog_title_global_error),
                        result.getString("error"), 1, 0, 10);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter is null until onCreateView runs, and this hint can arrive before that.
        if (isVisibleToUser && cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each quick action must be an MHAction, or the cast throws.
        MHAction action = (MHAction) quickActions.get(position);
        int checked = cardList.getCheckedItemPosition();
        if (!cards.isEmpty()) {
            // No checked row gives -1, and an index beyond the list also falls back to 0. With 3
            // cards, a position of -1 or 5 picks card 0. With no cards the action gets no card.
            action.setParams(cards.get(checked >= 0 && checked < cards.size() ? checked : 0));
        }
        Intent intent = action.getIntentForFire(getActivity());
        // An action with no intent does nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
