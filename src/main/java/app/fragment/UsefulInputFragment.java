/*
 * Shows the saved frequently used entries of one product type, chosen by the "type" argument, and
 * lets the user open, add, delete one or delete all of them. Entries come from the
 * FrequentlyUsedManager singleton and are wrapped in a new FrequentlyUsedAdapter on each load, and
 * refreshList rebuilds it after every deletion. Opening and adding are handed to requestAction
 * with codes 1100 and 1101. Deletions go through confirmation dialogs whose positive listeners
 * delete and then reload. All handlers share adapter and type, so onCreateView must run before any
 * of them.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.bki.mobilebanking.android.R;
import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Document;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.syncdb.manager.FrequentlyUsedManager;
import com.cyvirel.apmb.app.syncdb.manager.SyncGatewayManager;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.sql.SQLException;
import java.util.List;

import app.adapter.FrequentlyUsedAdapter;
import app.cardtype.ProductType;
import app.db.dao.UsefulInputStore;
import app.dialog.AlertDialogBuilder;
import app.input.FontManager2;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

public class UsefulInputFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener,
        AdapterView.OnItemLongClickListener {
    /**
     * Null until the first successful load; both click handlers check it before use.
     */
    public FrequentlyUsedAdapter adapter;
    public UsefulInputStore repository;
    public Button deleteButton;
    public FloatingActionButton addButton;
    /**
     * Product type id read from the arguments; it decides which entries are listed, added and
     * deleted.
     */
    public int type;
    public ListView listView;
    public String helpResName = "UsefulInputFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHelpResName(helpResName);
        repository = new UsefulInputStore();

        View view = inflater.inflate(R.layout.fragment_useful_input, container, false);


        // Arguments must be set; a Bundle without an int under "type" yields 0.
        type = getArguments().getInt("type");

        addButton = (FloatingActionButton) view.findViewById(R.id.float_add_useful);
        addButton.setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.list_useful_input_list);
        // Any exception here leaves adapter null and the list empty, with no message shown.
        // refreshList, by contrast, shows a toast on failure.
        try {

            FrequentlyUsedManager syncFrequentlyUsedManager = FrequentlyUsedManager.getInstance();
            List<FrequentlyUsed> frequentlyUsedList = syncFrequentlyUsedManager.getByType(type);
            adapter = new FrequentlyUsedAdapter(
                    getActivity(),
                    frequentlyUsedList);
            listView.setAdapter(adapter);

        } catch (Exception e) {
        }


        deleteButton = (Button) view.findViewById(R.id.btn_delete_all);
        FontManager2.applyDefaultTypeface(deleteButton);
        deleteButton.setOnClickListener(this);

        listView.setOnItemClickListener(this);

        listView.setOnItemLongClickListener(this);

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.useful_input));
        // The subtitle follows the product type; an id that matches none of the six types leaves
        // the subtitle as it was.
        if (type == ProductType.LOAN.getId())
            ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.loan));
        else if (type == ProductType.IBAN.getId())
            ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.iban));
        else if (type == ProductType.CARD.getId())
            ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.card));
        else if (type == ProductType.ACCOUNT.getId())
            ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.account_use_full));
        else if (type == ProductType.MOBILE.getId())
            ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.mobile_number));
        else if (type == ProductType.BILL.getId())
            ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.bill_id));
        return view;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Passes the tapped FrequentlyUsed entry with action code 1100; nothing happens if the
        // list never loaded.
        if(adapter!=null)
            requestAction(1100, adapter.getItem(position));
    }



    /**
     * Closes the dialog first, then removes the single document found by the entry's type and
     * value. If delete() throws CouchbaseLiteException, the sync is not started, but the list is still reloaded.
     */
    private void deleteUsefulInput(FrequentlyUsed item, AlertDialogController dialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
        dialogController.dismiss();
        FrequentlyUsedManager syncFrequentlyUsedManager = FrequentlyUsedManager.getInstance();
        // The document is found by the entry's type and value pair rather than by its position in
        // the list.
        Document document = syncFrequentlyUsedManager.getDocument(item.getType(), item.getValue());
        try {
            document.delete();
            SyncGatewayManager.getInstance().startUsefulSync();
        } catch (CouchbaseLiteException e) {
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
        }
        refreshList();

    }

    /**
     * Static wrapper that declares the same checked exceptions as the dialog listener, so the
     * cancel listener in showDeleteDialog can call it directly.
     */
    public static void dismissDialog(AlertDialogController dialogController) throws InvalidKeySpecException, NoSuchAlgorithmException
    {
        dialogController.dismiss();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.float_add_useful:
                // The add action carries only the current type id, not an entry.
                requestAction(1101,type);
                break;
            case R.id.btn_delete_all:

                showDeleteAllDialog();

                break;
        }
    }

    /**
     * Cancel only closes the dialog; confirming clears every entry of the current type from both
     * stores.
     */
    public final void showDeleteAllDialog() {
        AlertDialogBuilder dialog = new AlertDialogBuilder();
        dialog.setTitle(getString(R.string.delete_all))
                .setType(3)
                .setMessage(getString(R.string.are_u_sure_delete_all))
                .setNegativeListener(new AlertDialogController.ActionDialogListener() {
                    @Override
                    public void onAction(AlertDialogController dialogController) {
                        dialogController.dismiss();
                    }
                })
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.yes))
                .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                    @Override
                    public void onAction(AlertDialogController dialogController) {
                        dialogController.dismiss();
                        try
                        {
                            // Entries are removed from UsefulInputStore first and then from
                            // FrequentlyUsedManager. If the first call throws SQLException, the
                            // second is skipped and a toast shows the error. The list is reloaded
                            // either way.
                            repository.deleteByType(type);
                            FrequentlyUsedManager syncFrequentlyUsedManager = FrequentlyUsedManager.getInstance();
                            syncFrequentlyUsedManager.deleteByType(type);
                        }
                        catch (SQLException e) {
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                        }
                        refreshList();
                    }
                })
                .build(getActivity()).show();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns true to consume the long press once a dialog is shown, and false when no adapter
        // exists so the press is not consumed.
        if(adapter!=null)
            showDeleteDialog(adapter.getItem(position));
        else
            return false;
        return true;
    }

    /**
     * Builds a type 3 dialog where cancel only closes it and yes deletes the given entry through
     * deleteUsefulInput.
     */
    public final void showDeleteDialog(final FrequentlyUsed item) {
        AlertDialogBuilder dialog = new AlertDialogBuilder();
         dialog.setTitle(getString(R.string.delete))
                .setType(3)
                .setMessage(getString(R.string.are_u_sure_delete))
                .setPositiveText(getString(R.string.yes)).setNegativeListener(new AlertDialogController.ActionDialogListener() {
                    @Override
                    public void onAction(AlertDialogController dialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
                        dismissDialog(dialogController);
                    }
                })
                .setNegativeText(getString(R.string.cancel))
                .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                    @Override
                    public void onAction(AlertDialogController dialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
                        deleteUsefulInput(item,dialogController);
                    }
                })
                .build(getActivity()).show();
    }

    /**
     * Builds a new adapter from a fresh query instead of updating the old one. If the query
     * throws, the previous adapter stays in place and the error appears as a toast.
     */
    public final void refreshList() {


        try {
            FrequentlyUsedManager syncFrequentlyUsedManager = FrequentlyUsedManager.getInstance();
            List<FrequentlyUsed> frequentlyUsedList = syncFrequentlyUsedManager.getByType(type);
            adapter = new FrequentlyUsedAdapter(
                    getActivity(),
                    frequentlyUsedList);
            listView.setAdapter(adapter);

        } catch (Exception e) {
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
