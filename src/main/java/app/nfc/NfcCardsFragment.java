/*
 * Lists the NFC cards stored through NFCUtil and lets the user open a card, start adding one, or
 * delete one after confirming. loadCards fills an NfcCardAdapter from storage once, during
 * onCreateView, or shows the empty text when nothing is stored. A long press opens a confirm
 * dialog whose positive action calls deleteCard. deleteCard removes the card at the same position
 * from freshly loaded storage and from the adapter's own list, so the two stay aligned. Clicks are
 * passed on as numeric actions through requestAction.
 */
package app.nfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bki.mobilebanking.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.model.other.nfc.NFCCard;
import com.cyvirel.apmb.app.nfc.NFCUtil;
import com.cyvirel.apmb.app.ui.activity.nfc.NfcActivity;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import quabevio.NfcCardAdapter;

import java.util.List;

import app.ui.base.BaseActivity;

import app.sotp.BaseFragment;

import app.dialog.AlertDialogBuilder;

public class NfcCardsFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Passed to setHelpResName when the view is created.
     */
    public String helpResName = "NfcCardsListFragment";

    public ListView listView;
    public NfcCardAdapter adapter;

    public CustomTextView emptyText;
    public RelativeLayout emptyLayout;
    public LinearLayout swipeLayout;
    public FloatingActionButton addCardButton;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.float_add_card) {
            // The add-card button triggers action 1630 through the base fragment.
            requestAction(1630);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHelpResName(helpResName);
        View view = inflater.inflate(R.layout.fragment_nfc_cards, container, false);
        swipeLayout = (LinearLayout) view.findViewById(R.id.swipe_layout);
        // ListViewの生成
        listView = (ListView) view.findViewById(R.id.list_view);
        // Only the long-click listener is set here; loadCards attaches the item-click listener
        // once an adapter exists.
        listView.setOnItemLongClickListener(this);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.lyt_no_item_fragments_accounts);
        emptyText = (CustomTextView) view.findViewById(R.id.txt_no_item_fragment_accounts);
        addCardButton = (FloatingActionButton) view.findViewById(R.id.float_add_card);
        addCardButton.setOnClickListener(this);
        //アダプターの準備
        loadCards();

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.cards));
        ((NfcActivity) getActivity()).setBackButtonVisible(true);
        return view;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(adapter!=null)
        requestAction(1640, (adapter.getItem(position).getToken()+adapter.getItem(position).getExpireDate()));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {

        // Returning true below consumes the long press, so it does not also fire an item click.
        if (adapter.getItem(position) != null) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
            alertDialogBuilder.setTitle(getString(R.string.delete)
            ).setType(3
            ).setMessage(getString(R.string.are_u_sure_delete_card)
            ).setNegativeListener(new AlertDialogController.ActionDialogListener() {
                @Override
                public void onAction(AlertDialogController dialog) {
                    dialog.dismiss();
                }
            }).setNegativeText(getString(R.string.cancel)
            ).setPositiveText(getString(R.string.yes)
            ).setPositiveListener(new AlertDialogController.ActionDialogListener() {
                @Override
                public void onAction(AlertDialogController dialog) {
                    dialog.dismiss();
                    // Errors from deleteCard are swallowed after the dialog has closed.
                    try {
                        deleteCard(position);
                    }catch (Exception e){}
                }
            }).build(getActivity()).show();

        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the existing list on return; cards are not reloaded from storage here.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void loadCards() {

        List<NFCCard> cardItems = NFCUtil.loadCards(getActivity());
        // Null and empty both go to the else branch, which only shows emptyText; swipeLayout and
        // emptyLayout keep the visibility set in the layout.
        if (cardItems != null && cardItems.size() > 0) {
            swipeLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            adapter = new NfcCardAdapter(getActivity(), cardItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    public final void deleteCard(int position) {
        NFCCard remCard = adapter.getItem(position);
        // Storage is reloaded and the same index is removed, which relies on storage order
        // matching adapter order. For example, with cards A, B and C shown and position 1, B is
        // removed from both.
        List<NFCCard> cardItems = NFCUtil.loadCards(getActivity());
        if (remCard != null && cardItems != null) {
            cardItems.remove(position);
        }
        try {
            // A failed save is ignored, so the adapter entry is still removed below even if
            // storage kept the card.
            NFCUtil.saveCards(getActivity(), cardItems);
        } catch (Exception e) {

        }
        adapter.getItems().remove(position);
        adapter.notifyDataSetChanged();
    }
}
