/*
 * Handles the rename dialog's buttons for one account card. Confirming updates the card's title in
 * memory, refreshes the owning adapter, persists the card as an AccCard, and then closes the
 * dialog.
 */
package quabevio;

import android.app.Dialog;
import android.widget.EditText;

import com.cyvirel.alertdialog.InputDialog;
import com.cyvirel.alertdialog.InputDialogListener;
import com.cyvirel.apmb.app.model.persistent.AccCard;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;

import app.db.dao.AccCardDao;

public class TitleEditListener implements InputDialogListener {

    public final AccountCardAdapter adapter;

    public final SecureAccountCard card;

    public TitleEditListener(AccountCardAdapter adapter, SecureAccountCard card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public void onConfirm(Dialog dialog, String input, EditText editText) {
        // The title comes from the edit text, trimmed, not from the input argument; for example, "
        // Savings " is stored as "Savings".
        String value = editText.getText().toString().trim();

        card.setTitle(value);

        adapter.notifyDataSetChanged();

        AccCardDao.getInstance().save(new AccCard(card.getID(), card.getTitle(), card.getType(), card.getBankID()));

        // The dialog must be an InputDialog, or this cast throws.
        InputDialog dia = (InputDialog) dialog;
        dia.confirm();
    }

    @Override
    public void onCancel(Dialog dialog) {
        // Cancel only closes the dialog and leaves the card unchanged.
        InputDialog dia = (InputDialog) dialog;
        dia.cancel();
    }
}
