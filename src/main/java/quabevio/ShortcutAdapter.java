/*
 * Shows saved Shortcut entries as tiles, looking up each one's action in MenuActions by action id
 * to get the title, the icon and a new-feature tag. In edit mode each tile shows a remove icon
 * whose tag holds that tile's Shortcut. The adapter is the click listener for that icon and passes
 * the Shortcut on to the ShortcutClickListener set with setListener.
 */
package quabevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.menu.MenuActions;
import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.action.IAction;
import com.cyvirel.apmb.app.model.persistent.Shortcut;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;
import android.widget.ArrayAdapter;

import java.util.List;

public class ShortcutAdapter extends ArrayAdapter<Shortcut> implements View.OnClickListener {

    /**
     * getView reads this on each bind. setEditMode does not refresh rows, so a change shows only
     * when rows are next bound.
     */
    public boolean editMode = false;

    public ShortcutClickListener listener;

    public ShortcutAdapter(Context context, List<Shortcut> objects, int resource) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShortcutHolder shortcutsHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_action_tile, parent, false);
            shortcutsHolder = new ShortcutHolder();
            shortcutsHolder.titleView = (CustomTextView) convertView.findViewById(R.id.txt_title);
            shortcutsHolder.statusIcon = (ImageView) convertView.findViewById(R.id.img_status_icon);
            shortcutsHolder.removeImage = (ImageView) convertView.findViewById(R.id.removeImg);
            // The click listener is attached once per inflated row; only the icon's tag changes
            // between binds.
            shortcutsHolder.removeImage.setOnClickListener(this);
            shortcutsHolder.tagView = (CustomTextView) convertView.findViewById(R.id.customTextView_tag);
            convertView.setTag(shortcutsHolder);
        } else {
            shortcutsHolder = (ShortcutHolder) convertView.getTag();
        }

        // Rows are recycled, so the remove icon's Shortcut (which onClick reports) and its
        // visibility are set on every bind, not only at inflation.
        shortcutsHolder.removeImage.setTag(getItem(position));
        if (isEditMode()) {
            shortcutsHolder.removeImage.setVisibility(View.VISIBLE);
        } else {
            shortcutsHolder.removeImage.setVisibility(View.GONE);
        }

        // When no action matches the id, this bind leaves the title, icon and tag view as they
        // were.
        IAction action = MenuActions.findActionById(getItem(position).getActionId());

        String title = null;
        // The title uses the long name when its resource id is positive, otherwise the short name;
        // a long id of 0 gives the short name.
        if (action != null) {
            //check for two name in action for longterm and shortterm shortcut
            if (action.getLongNameResourceId() > 0)
                title = MyApplication.context.getString(action.getLongNameResourceId());
            else
                title = MyApplication.context.getString(action.getNameResourceId());

            shortcutsHolder.titleView.setText(title);

            shortcutsHolder.statusIcon.setImageResource(action.getIconResourceId());

            // The tag is shown only when Global reports that an update is required and the action
            // is marked as a new feature. Both branches set visibility because rows are reused.
            if (Global.isUpdateRequired() && action.isItNewFeature())
                shortcutsHolder.tagView.setVisibility(View.VISIBLE);
            else
                shortcutsHolder.tagView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * A plain holder that getView fills field by field and stores in the row's tag.
     */
    public static class ShortcutHolder {

        public CustomTextView titleView;

        public ImageView statusIcon;

        public ImageView removeImage;

        public CustomTextView tagView;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public interface ShortcutClickListener {

        void onShortcutClick(Shortcut shortcut);
    }

    public void setListener(ShortcutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The tag is the Shortcut set during this row's last bind, so the listener receives the
        // tile's current item.
        listener.onShortcutClick((Shortcut) view.getTag());
    }
}
