// Stand-in for the betterspinner library's MaterialBetterSpinner
// (com.weiwangcn.betterspinner:library-material), which no reachable registry serves; written from
// this app's callers.
package com.weiwangcn.betterspinner.library.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * A text field that cannot be typed into: a tap opens the adapter's rows in a drop-down under it,
 * and picking a row reports it to the item click listener and closes the drop-down.
 */
public class MaterialBetterSpinner extends AppCompatTextView {

    private final ListPopupWindow popup;
    private AdapterView.OnItemClickListener onItemClickListener;

    public MaterialBetterSpinner(Context context) {
        this(context, null);
    }

    public MaterialBetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        });
        setOnClickListener(v -> popup.show());
    }

    public void setAdapter(ListAdapter adapter) {
        popup.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
