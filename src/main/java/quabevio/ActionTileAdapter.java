/*
 * Binds a list of actions to tile rows, each showing the action's name and icon, plus a tag that
 * appears only for new features while an update is required. Each row view is inflated once and
 * then reused through a holder kept in the view's tag.
 */
package quabevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.action.IAction;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import android.widget.ArrayAdapter;

import java.util.List;

public class ActionTileAdapter extends ArrayAdapter<IAction> {

    /**
     * The resource id goes to ArrayAdapter, but getView below inflates its own tile layout instead
     * of using it.
     */
    public ActionTileAdapter(Context context, List<IAction> items, int defaultLabelResource) {
        super(context, defaultLabelResource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActionViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_action_tile, parent, false);
            holder = new ActionViewHolder();
            holder.titleText = (CustomTextView) convertView.findViewById(R.id.txt_title);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.img_status_icon);
            holder.tagText = (CustomTextView) convertView.findViewById(R.id.customTextView_tag);
            convertView.setTag(holder);
        } else {
            holder = (ActionViewHolder) convertView.getTag();
        }

        IAction action = getItem(position);
        if (action != null) {
            holder.titleText.setText(action.getNameResourceId());
            holder.statusIcon.setImageResource(action.getIconResourceId());

            // Both conditions must hold for the tag to show; the else branch also hides it on a
            // reused row that showed it before.
            if (Global.isUpdateRequired() && action.isItNewFeature()) {
                holder.tagText.setVisibility(View.VISIBLE);
            } else {
                holder.tagText.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public static class ActionViewHolder {
        public CustomTextView titleText;
        public CustomTextView tagText;
        public ImageView statusIcon;
    }
}
