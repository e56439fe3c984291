/*
 * Lists SecureAccountCard entries as rows showing the account ID, a title and a tinted icon, and
 * lets the user rename a card through an edit icon. Tapping that icon opens an InputDialog
 * prefilled with the current title. A TitleEditListener tied to this adapter and that card then
 * saves the new title and refreshes the list. Row views are recycled, with a ViewHolder stored in
 * each view's tag.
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
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.input.FontManager2;
import adapters.BaseViewHolder;
import adapters.ListBaseAdapter;

import java.util.List;

public class AccountCardAdapter extends ListBaseAdapter<SecureAccountCard> {

    public AccountCardAdapter(Context context, List<SecureAccountCard> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its ViewHolder in the tag, so inflation and view
        // lookups happen only for new rows.
        View view = convertView;
        ViewHolder holder = null;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.item_account, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        SecureAccountCard item = getItem(position);


        holder.accountNoView.setText(item.getID());
        // The title line is left blank when the title is empty or just repeats the ID; for
        // example, ID 1234 with title 1234 shows only the number.
        if (item.getTitle().equals("") || item.getTitle().equals(item.getID())) {
            holder.titleView.setText("");
        } else {
            holder.titleView.setText(item.getTitle());
        }


        Global.tintImageView(holder.imageView);

        // A new listener is set on every bind, so a recycled row's edit icon always targets the
        // card now at this position.
        holder.editView.setOnClickListener(createClickListener(item));


        return view;
    }

    public final View.OnClickListener createClickListener(final SecureAccountCard item) {
        return view -> showEditDialog(item, view);
    }

    private void showEditDialog(SecureAccountCard item, View view) {


        TitleEditListener listener = new TitleEditListener(this, item);

        // The adapter's context must be an Activity for the dialog to be built.
        Activity activity = (Activity) context;

        InputDialog dialog = new InputDialog(activity, activity.getString(R.string.title), listener, FontManager2.loadTypefaces(activity));

        dialog.setInputText(item.getTitle());


        dialog.show();
    }

    public static class ViewHolder extends BaseViewHolder {

        public ImageView imageView;
        public CustomTextView accountNoView;

        public CustomTextView titleView;

        public ImageView editView;

        public ViewHolder(View view) {
            super(view);
            accountNoView = (CustomTextView) view.findViewById(R.id.txt_account_no);
            titleView = (CustomTextView) view.findViewById(R.id.txt_account_title);
            imageView = (ImageView) view.findViewById(R.id.img_account);
            editView = (ImageView) view.findViewById(R.id.img_edit);
        }
    }
}
