/*
 * A ListPopupWindow that lists PopupItem titles under an anchor view. The items and the click
 * listener are stored at construction, and each showAsPopup call builds a new adapter and sets
 * size, listener and gravity before showing. The height is fixed at the popup_height dimension
 * times the item count, so the list never needs to scroll, and an empty list gives a height of 0.
 */
package com.cyvirel.apmb.app.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.appcompat.widget.ListPopupWindow;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.util.List;

import adapters.ListBaseAdapter;
import app.input.FontManager2;

public class MHPopupListWindow extends ListPopupWindow {

    private List<PopupItem> popupItems;
    private Context context;
    private AdapterView.OnItemClickListener myListener;

    public MHPopupListWindow(Context context, List<PopupItem> itemList, AdapterView.OnItemClickListener commandListener) {
        super(context);
        this.context = context;
        this.popupItems = itemList;
        this.myListener = commandListener;
    }

    public void showAsPopup(View anchor) {
        setAnchorView(anchor);
        final PopupAdapter adapter = new PopupAdapter(context, popupItems);
        setAdapter(adapter);
        int size = adapter.getCount();
        setWidth((int) context.getResources().getDimension(R.dimen.popup_width));
        // The cast truncates only the dimension before multiplying: 48.5px rounds down to 48, and
        // with 3 items the height is 144.
        int height = (int) context.getResources().getDimension(R.dimen.popup_height) * size;
        setHeight(height);
        setOnItemClickListener(myListener);
        setDropDownGravity(Gravity.CENTER);
        show();
    }

    /**
     * Reuses convertView when one is given and inflates item_popup otherwise, then fills the title
     * with the item's name. The icon is set but then hidden, so rows show only the title.
     */
    public static class PopupAdapter extends ListBaseAdapter<PopupItem> {
            public PopupAdapter(Context context, List<PopupItem> elements) {
                super(context, elements);
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View v = convertView;
                if (v == null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    v = inflater.inflate(R.layout.item_popup, parent, false);
                }
                CustomTextView txtTitle = (CustomTextView) v.findViewById(R.id.txt_title_popup);
                FontManager2.applyDefaultTypeface(txtTitle);
                txtTitle.setText(getItem(position).name);
                ImageView imgIcon = (ImageView) v.findViewById(R.id.img_icon_popup);
                imgIcon.setImageResource(getItem(position).iconResId);
                imgIcon.setVisibility(View.GONE);
                return v;
            }
        }

}
