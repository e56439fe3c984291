/*
 * Shows NFC cards as masked numbers in the shared card row layout, with an NFC icon and the edit
 * icon hidden. Holders are made once per inflated row and stored in the view's tag. Only the last
 * four digits of each number are shown.
 */
package quabevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.other.nfc.NFCCard;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import adapters.ListBaseAdapter;
import adapters.BaseViewHolder;
import app.input.FontManager2;

import java.util.List;

public class NfcCardAdapter extends ListBaseAdapter<NFCCard> {
    public Context context;

    public NfcCardAdapter(Context context, List<NFCCard> list) {
        super(context, list);
        // Kept here as well for inflating rows and for the holder's drawable lookup.
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NfcCardViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
            holder = new NfcCardViewHolder(context, convertView);
            convertView.setTag(holder);
        } else {
            holder = (NfcCardViewHolder) convertView.getTag();
        }

        NFCCard nfcCard = getItem(position);
        String cardNo = nfcCard.getCardNumber();
        // The stored number's last four digits follow three masked groups, e.g. ****-****-****-1234.
        try {

            cardNo = "****-****-****-" + cardNo.substring(cardNo.length() - 4);
            holder.numberView.setText(cardNo);
            FontManager2.applyDefaultTypeface(holder.numberView);
        } catch (Exception e) {
            holder.numberView.setText("****-****-****-****");
        }

        return convertView;
    }

    /**
     * Sets the NFC icon and hides the edit icon once per inflated view, since neither depends on
     * the card.
     */
    public static class NfcCardViewHolder extends BaseViewHolder {
        public Context context;
        public CustomTextView numberView, titleView;
        public ImageView cardImage, editImage;

        public NfcCardViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            numberView = (CustomTextView) view.findViewById(R.id.txt_card_no);
            titleView = (CustomTextView) view.findViewById(R.id.txt_card_title);
            cardImage = (ImageView) view.findViewById(R.id.img_card);
            editImage = (ImageView) view.findViewById(R.id.img_edit);
            // INVISIBLE keeps the icon's space so the row lines up with other card lists that use
            // this layout.
            editImage.setVisibility(View.INVISIBLE);

            cardImage.setImageDrawable(
                    ContextCompat.getDrawable
                            (context, R.drawable.nfc_icon));

        }
    }
}
