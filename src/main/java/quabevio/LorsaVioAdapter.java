/*
 * Lists the user's saved cards and lets each one be renamed. getView shows the formatted card
 * number and a title, and gives the edit icon a listener that opens an InputDialog.
 * CardEditCallback handles that dialog: it saves the new title and refreshes this adapter. The
 * context from ListBaseAdapter is cast to Activity, so it must be an Activity.
 */
package quabevio;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.InputDialog;
import com.cyvirel.alertdialog.InputDialogListener;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import adapters.BaseViewHolder;
import adapters.ListBaseAdapter;
import app.input.FontManager2;

import java.util.List;

public class LorsaVioAdapter extends ListBaseAdapter<SecureAccountCard> {


    public LorsaVioAdapter(Context context, List<SecureAccountCard> list) {
        super(context, list);

    }

    /**
     * The dialog starts with the current title and reports to a CardEditCallback bound to this
     * card and this adapter. The edit button passed in is not used.
     */
    private void showEditDialog(final SecureAccountCard secureAccountCard, final View editBtn) {
        final InputDialogListener callback = new CardEditCallback(this, secureAccountCard);

        final InputDialog alertDialogController = new InputDialog(((Activity) context), ((Activity) context).getString(R.string.title),
                callback, FontManager2.loadTypefaces(((Activity) context)));
        alertDialogController.setInputText(secureAccountCard.getTitle());
        alertDialogController.show();
    }

    /**
     * A new listener per bind makes a recycled row's edit icon act on the card it now shows, not
     * the earlier one.
     */
    public final View.OnClickListener createEditListener(final SecureAccountCard secureAccountCard) {
        return editBtn -> showEditDialog(secureAccountCard, editBtn);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
            holder = new CardViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        final SecureAccountCard secureAccountCard = getItem(position);
        holder.numberView.setText(Global.formatCardNumber(secureAccountCard.getID()));

        // The title is left blank when it is empty after trimming or equals the card number, so
        // the number does not appear twice.
        if (secureAccountCard.getTitle().trim().equals("") || secureAccountCard.getTitle().equals(secureAccountCard.getID()))
            holder.titleView.setText("");
        else
            holder.titleView.setText(secureAccountCard.getTitle());
        // Applied on every bind, to recycled rows as well as new ones.
        Global.tintImageView(holder.cardImage);

        holder.editImage.setOnClickListener(createEditListener(secureAccountCard));

        return convertView;
    }


    public static class CardViewHolder extends BaseViewHolder {

        public CustomTextView numberView, titleView;
        public ImageView cardImage, editImage;

        public CardViewHolder(View view) {
            super(view);
            numberView = (CustomTextView) view.findViewById(R.id.txt_card_no);
            titleView = (CustomTextView) view.findViewById(R.id.txt_card_title);
            cardImage = (ImageView) view.findViewById(R.id.img_card);
            editImage = (ImageView) view.findViewById(R.id.img_edit);
        }


    }

}
