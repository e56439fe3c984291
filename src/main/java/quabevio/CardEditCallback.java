/*
 * Handles the confirm and cancel of the dialog that renames a card. On confirm it sets the trimmed
 * text as the card's title, refreshes the list adapter and saves an AccCard built from the card's
 * id, title, type and bank id. Both callbacks expect the Dialog to be an InputDialog.
 */
package quabevio;

import android.app.Dialog;
import android.widget.EditText;

import com.cyvirel.alertdialog.InputDialog;
import com.cyvirel.alertdialog.InputDialogListener;
import com.cyvirel.apmb.app.model.persistent.AccCard;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;

import app.db.dao.AccCardDao;

public class CardEditCallback implements InputDialogListener {
    private final LorsaVioAdapter adapter;
    private final SecureAccountCard card;

    public CardEditCallback(LorsaVioAdapter adapter, SecureAccountCard secureAccountCard) {
        this.adapter = adapter;
        this.card = secureAccountCard;
    }

    @Override
    public void onConfirm(final Dialog dialog, String msg, EditText input) {

        // Trimming means input of only spaces stores an empty title, which LorsaVioAdapter then
        // shows as blank.
        String userInput = input.getText().toString().trim();
        card.setTitle(userInput);
        // The in-memory card changes first so the row shows the new title at once. Saving comes
        // after.
        adapter.notifyDataSetChanged();
        AccCardDao.getInstance().save(new AccCard(card.getID(), card.getTitle(), card.getType(), card.getBankID()));
        ((InputDialog) dialog).confirm();

    }

    @Override
    public void onCancel(Dialog dialog) {
        ((InputDialog) dialog).cancel();

    }
}
