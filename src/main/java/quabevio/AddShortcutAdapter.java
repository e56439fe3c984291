/*
 * Shows each MHAction as a row with an icon and a label for choosing a shortcut to add. getView
 * inflates a row only when no recycled view is passed in. It keeps an AddShortcutHolder in the
 * view's tag so later binds skip the view lookups, then fills the holder from the action at that
 * position.
 */
package quabevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.input.FontManager2;
import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.action.MHAction;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;
import adapters.BaseViewHolder;
import adapters.ListBaseAdapter;

import java.util.List;

public class AddShortcutAdapter extends ListBaseAdapter<MHAction> {

    public AddShortcutAdapter(Context context, List<MHAction> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        AddShortcutHolder addShortcutHolder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_add_shortcut, viewGroup, false);
            addShortcutHolder = new AddShortcutHolder(view);
            view.setTag(addShortcutHolder);
        } else {
            addShortcutHolder = (AddShortcutHolder) view.getTag();
        }

        MHAction action = getItem(position);
        // Icon and label are set on every bind because a recycled row still shows its previous
        // action. The label uses the long name when its id is above 0; a long id of 0 falls back
        // to the short name.
        addShortcutHolder.iconView.setImageResource(action.getIconResourceId());
        //check for two name in action for longterm and shortterm shortcut
        addShortcutHolder.labelView.setText((action.getLongNameResourceId() > 0) ?
                action.getLongNameResourceId() : action.getNameResourceId());

        return view;
    }

    /**
     * The holder finds the views once, when the row is inflated, and applies the label's typeface
     * there, so that runs once per row rather than on every bind.
     */
    public static class AddShortcutHolder extends BaseViewHolder {

        public ImageView iconView;
        public CustomTextView labelView;

        public AddShortcutHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.img_item_add_shortcut);
            labelView = view.findViewById(R.id.txt_title_item_add_shortcut);
            FontManager2.applyTypeface(labelView, true);
        }
    }
}
