/*
 * Builds the rows of a menu list from an array of IAction, one row per action. getView reuses a
 * row's ActionViewHolder when a recycled view arrives and fills in the title, icon and arrow. The
 * arrow appears only when MenuActions reports child actions for that action's id.
 */
package quabevio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.action.IAction;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.input.FontManager2;
import app.menu.MenuActions;

public class ActionMenuAdapter extends BaseAdapter {


    /**
     * Used to inflate each new row.
     */
    public Context context;
    /**
     * Backs getCount and getItemId, so positions index straight into this array.
     */
    public IAction[] actions;

    public ActionMenuAdapter(Context context, IAction[] actions) {
        this.context = context;
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return actions.length;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        // A row's id is the action's own id, not its position.
        return actions[arg0].getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActionViewHolder holder = null;
        // Views are found and the font applied only once, when a row is first inflated; recycled
        // rows reuse the holder stored in the view's tag.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.item_action_menu, null);

            holder = new ActionViewHolder();

            holder.titleView = (CustomTextView) convertView.findViewById(R.id.txt_title);
            FontManager2.applyDefaultTypeface(holder.titleView);
            holder.logoView = (ImageView) convertView.findViewById(R.id.img_logo);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.img_arrow);

            convertView.setTag(holder);
        } else {
            holder = (ActionViewHolder) convertView.getTag();
        }

        IAction action = actions[position];

        // The long name is shown only when both the name id and the long-name id are positive;
        // otherwise the short name is shown.
        if (action.getNameResourceId() > 0) {
            if (action.getLongNameResourceId() > 0) {
                holder.titleView.setText(action.getLongNameResourceId());
            } else
                holder.titleView.setText(action.getNameResourceId());

        }
        // A null drawable clears the icon, so a recycled row does not keep the previous action's
        // icon.
        if (action.getIconResourceId() > 0)
            holder.logoView.setImageResource(action.getIconResourceId());
        else
            holder.logoView.setImageDrawable(null);
        // INVISIBLE keeps the arrow's space in the layout, so titles line up whether or not an
        // action has children.
        if (MenuActions.getChildActions(action.getId()).length > 0)
            holder.arrowView.setVisibility(View.VISIBLE);
        else
            holder.arrowView.setVisibility(View.INVISIBLE);
        return convertView;
    }

    public static class ActionViewHolder {
        public CustomTextView titleView;
        public ImageView logoView;
        public ImageView arrowView;
    }
}
