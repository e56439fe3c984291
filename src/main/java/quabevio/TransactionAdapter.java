/*
 * Lists stored transactions as cards showing a colored status, date, accounts, amount, reference,
 * extra key-value rows and a message, mostly taken from a ServiceDescription decoded lazily from
 * each transaction's secure data. Rows are read from the adapter's own transactions list, which
 * TransactionFilter replaces with search results, while filteredList keeps the full list every
 * search starts from; deletion and the filter's snapshot both lock on the adapter. Each card's
 * share and delete buttons report to the adapter: delete confirms through a dialog, then removes
 * the record from storage and both lists, while share offers text, image or gallery save, handing
 * a captured bitmap to the ImagePermissionRequester.
 */
package quabevio;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.model.persistent.Transaction;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.MHPopupListWindow;
import com.cyvirel.apmb.app.ui.view.Makeup;
import com.cyvirel.apmb.app.ui.view.PopupItem;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.db.dao.TransactionDao;
import app.input.AppUtils;
import adapters.BaseViewHolder;
import adapters.ListBaseAdapter;
import app.dialog.AlertDialogBuilder;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransactionAdapter extends ListBaseAdapter<Transaction> implements View.OnClickListener, Filterable {
    /**
     * Null until the first filter pass, which points it at the list held then; from that point it
     * is the full list each search starts from, while transactions holds what is shown.
     */
    public List<Transaction> filteredList = null;
    public final TransactionFilter filter = new TransactionFilter();
    /**
     * The list rows are read from: getCount, getItem and onClick use it rather than the base
     * class's items, and publishResults swaps it for each search result.
     */
    public List<Transaction> transactions;
    /**
     * Receives the permissions, request code and captured card bitmap when the user picks image
     * sharing or saving.
     */
    public final ImagePermissionRequester listener;
    /**
     * Kept in a field so the item click listener created in showShareMenu can dismiss the window
     * it belongs to.
     */
    public MHPopupListWindow popupWindow;

    public TransactionAdapter(Context context, List<Transaction> items, ImagePermissionRequester listener) {
        super(context, items);
        this.transactions = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter then shows no rows.
        return transactions != null ? transactions.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public Transaction getItem(int position) {
        return transactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the currently shown list, so the same transaction gets a different
        // id after a search or a delete shifts rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TransactionViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_transaction, parent, false);
            holder = new TransactionViewHolder(convertView);
            // Keys are set once when the row is inflated; the source and destination keys are
            // rewritten on each bind below according to the report mode.
            holder.dateView.setKey(MyApplication.context.getString(R.string.transaction_date));
            holder.sourceView.setKey(MyApplication.context.getString(R.string.source_account));
            holder.destinationView.setKey(MyApplication.context.getString(R.string.destination_account));
            holder.amountView.setKey(MyApplication.context.getString(R.string.amount));
            holder.amountView.bold();
            holder.referenceView.setKey(MyApplication.context.getString(R.string.reference_no));
            convertView.setTag(holder);
        } else {
            holder = (TransactionViewHolder) convertView.getTag();
        }

        Transaction item = getItem(position);
        final int statusType = item.getStatusType();
        // The description is decoded from the secure data on first bind and cached on the item;
        // any exception is swallowed, leaving it null so the row takes the branch that clears the
        // description fields.
        if (item.getServiceDescription() == null) {
            try {
                item.setServiceDescription(item.getSecure());
            } catch (Exception ignored) {}
        }

        ServiceDescription serviceDescription = item.getServiceDescription();
        // statusType 2 reads unknown, 1 unsuccessful, and every other value success; for type 1
        // the text is " - ", the status label, then the unsuccessful text.
        String statusPrefix = " - " + MyApplication.context.getString(R.string.status_label);
        String statusText = statusPrefix + (statusType == 2 ? MyApplication.context.getString(R.string.unknown) : statusType == 1 ? MyApplication.context.getString(R.string.unsuccessful) : MyApplication.context.getString(R.string.success));
        // Only the status value after the label is colored and bold
        Spannable styledStatusText = new Makeup(statusText)
                .colorize(statusPrefix.length(), statusText.length() - statusPrefix.length(), Global.getStatusColor(statusType))
                .boldify(statusPrefix.length(), statusText.length() - statusPrefix.length())
                .apply();
        holder.statusView.setText(styledStatusText);
        // The card background takes the transparent status color and the top strip the full color,
        // both chosen by the same status type.
        holder.getItemView().setBackgroundColor(Global.getStatusTransparentColor(context, statusType));
        holder.topColor.setBackgroundColor(Global.getStatusColor(statusType));

        // The flag passed to formatDateTime is true only when the app language is "fa"; a missing
        // client time hides the date row.
        if (item.getClientTime() != null) {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setValue(AppUtils.formatDateTime(new Date(item.getClientTime()), AppSettings.getLanguage().equals("fa")));
        } else {
            holder.dateView.setVisibility(View.GONE);
        }

        // Each report mode picks its label pair: service shows from card and to card, card shows
        // from card and to account, transfer and deposit show from account and destination IBAN,
        // and any other mode shows from account and to account.
        if (serviceDescription != null) {
            if (serviceDescription.mode == ReportsActivity.reportTypeService) {
                holder.sourceView.setKey(MyApplication.context.getString(R.string.from_card));
                holder.destinationView.setKey(MyApplication.context.getString(R.string.to_card));
            } else if (serviceDescription.mode == ReportsActivity.reportTypeCard) {
                holder.sourceView.setKey(MyApplication.context.getString(R.string.from_card));
                holder.destinationView.setKey(MyApplication.context.getString(R.string.to_account));
            } else if (serviceDescription.mode == ReportsActivity.reportTypeTransfer
                    || serviceDescription.mode == ReportsActivity.reportTypeDeposit) {
                holder.sourceView.setKey(MyApplication.context.getString(R.string.from_account));
                holder.destinationView.setKey(MyApplication.context.getString(R.string.destination_iban));
            } else {
                holder.sourceView.setKey(MyApplication.context.getString(R.string.from_account));
                holder.destinationView.setKey(MyApplication.context.getString(R.string.to_account));
            }

            // The title is the trimmed string for the transaction's operation code, not the
            // description's own title.
            holder.titleView.setText(MyApplication.context.getString(AppUtils.getOpcodeStringId(context, item.getOpCode())).trim());

            if (serviceDescription.source != null && !serviceDescription.source.isEmpty()) {
                holder.sourceView.setVisibility(View.VISIBLE);
                // Only the service mode formats the source as a card number; other modes show it
                // as stored.
                holder.sourceView.setValue(serviceDescription.mode == ReportsActivity.reportTypeService
                        ? Global.formatCardNumber(serviceDescription.source)
                        : serviceDescription.source);
            } else {
                holder.sourceView.setVisibility(View.GONE);
            }

            if (serviceDescription.destination != null && !serviceDescription.destination.isEmpty()) {
                holder.destinationView.setVisibility(View.VISIBLE);
                // The destination is card-formatted when mode equals 1, a test separate from the
                // named constants used for the source.
                holder.destinationView.setValue(serviceDescription.mode == 1
                        ? Global.formatCardNumber(serviceDescription.destination)
                        : serviceDescription.destination);
            } else {
                holder.destinationView.setVisibility(View.GONE);
            }

            // The amount row is hidden for null, empty or the exact text "0"; otherwise the
            // formatted amount is followed by the rial label.
            if (serviceDescription.amount != null && !serviceDescription.amount.isEmpty() && !serviceDescription.amount.equals("0")) {
                holder.amountView.setVisibility(View.VISIBLE);
                String formattedAmount = Global.formatAmount(serviceDescription.amount);
                holder.amountView.setValue(formattedAmount + " " + MyApplication.context.getString(R.string.rial));
            } else {
                holder.amountView.setVisibility(View.GONE);
            }

            if (serviceDescription.referenceNo != null && !serviceDescription.referenceNo.isEmpty()) {
                holder.referenceView.setVisibility(View.VISIBLE);
                holder.referenceView.setValue(serviceDescription.referenceNo);
            } else {
                holder.referenceView.setVisibility(View.GONE);
            }

            // Extra rows are rebuilt on every bind, because a reused card still holds the views
            // added for its previous item.
            holder.otherContainer.removeAllViews();

            if (serviceDescription.others != null) {
                for (String key : serviceDescription.others.keySet()) {
                    KeyValueView otherView = new KeyValueView(context);
                    // A positive resource id means the key has a localized label; otherwise the
                    // raw key is shown.
                    int labelResId = AppSettings.getLabelResId(key);
                    if (labelResId > 0) {
                        otherView.setKey(MyApplication.context.getString(labelResId));
                    } else {
                        otherView.setKey(key);
                    }
                    if (key.equals("bank_name")) {
                        // A bank_name value is passed through Global.getBankNameByCode before
                        // display instead of being shown as stored.
                        otherView.setValue(Global.getBankNameByCode(context, serviceDescription.others.get(key)));
                    } else if (serviceDescription.others.get(key) != null) {
                        // Other values may themselves be label keys; when they are not, both the
                        // Persian and the English rial spellings are replaced with the localized
                        // rial label.
                        labelResId = AppSettings.getLabelResId(serviceDescription.others.get(key));
                        if (labelResId > 0) {
                            otherView.setValue(MyApplication.context.getString(labelResId));
                        } else {
                            otherView.setValue(serviceDescription.others.get(key).replace(MyApplication.context.getString(R.string.rial_persian), MyApplication.context.getString(R.string.rial)).replace(MyApplication.context.getString(R.string.rial_english), MyApplication.context.getString(R.string.rial)));
                        }
                    }
                    if (AppSettings.getLanguage().equals("en")) {
                        otherView.getKeyTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    }

                    // A view is built for every key but added only when its value is non-empty, so
                    // null or empty values produce no row.
                    if (serviceDescription.others.get(key) != null && !serviceDescription.others.get(key).isEmpty()) {
                        holder.otherContainer.addView(otherView);
                    }
                }
            }

            if (serviceDescription.message != null && !serviceDescription.message.isEmpty()) {
                holder.descriptionView.setVisibility(View.VISIBLE);
                holder.descriptionView.setText(serviceDescription.message);
            } else {
                holder.descriptionView.setVisibility(View.GONE);
            }
        } else {
            // Without a description every field taken from the description is cleared; the date
            // is set above from the item itself.
            holder.titleView.setText(null);
            holder.sourceView.setVisibility(View.GONE);
            holder.destinationView.setVisibility(View.GONE);
            holder.amountView.setVisibility(View.GONE);
            holder.referenceView.setVisibility(View.GONE);
            holder.otherContainer.removeAllViews();
            holder.descriptionView.setVisibility(View.GONE);
        }

        // The adapter handles both buttons in onClick; the delete button's tag carries the row
        // position that onClick reads back, and it is reset on every bind because reused cards
        // move between positions.
        holder.shareButton.setOnClickListener(this);
        holder.deleteButton.setOnClickListener(this);
        holder.deleteButton.setTag(position);

        return convertView;
    }

    public final Bitmap captureView(View view) {
        // The button's grandparent is taken as the whole card; the cast requires that view to be a
        // LinearLayout.
        View capturedView = (LinearLayout) view.getParent().getParent();
        capturedView.setDrawingCacheEnabled(true);
        capturedView.buildDrawingCache();
        // The bitmap is created while the drawing cache is still enabled and built, before it is
        // disabled again.
        Bitmap bitmap = Bitmap.createBitmap(capturedView.getDrawingCache());
        capturedView.setDrawingCacheEnabled(false);
        Canvas canvas = new Canvas(bitmap);
        // Drawing opaque white in DARKEN mode leaves opaque pixels unchanged and turns transparent
        // areas white, so the image gets a white background instead of a transparent one.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.DARKEN);
        return bitmap;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_share) {
            showShareMenu(view);
        } else if (id == R.id.btn_delete) {
            // The transaction is fetched at click time and captured by the dialog, so confirming
            // deletes that object even if the list changes while the dialog is open; removal by
            // object rather than index relies on this.
            final int position = (int) view.getTag();
            final Transaction transaction = transactions.get(position);
            new AlertDialogBuilder()
                    .setTitle(MyApplication.context.getString(R.string.delete))
                    .setType(3)
                    .setMessage(MyApplication.context.getString(R.string.are_u_sure_delete))
                    .setPositiveText(MyApplication.context.getString(R.string.yes))
                    .setNegativeListener(TransactionAdapter::closeDialog)
                    .setNegativeText(MyApplication.context.getString(R.string.cancel))
                    .setPositiveListener(dialog -> deleteTransaction(transaction, position, dialog))
                    .build(MyApplication.getCurrentActivity())
                    .show();
        }
    }

    /**
     * Used as the dialog's negative listener through a method reference; it only dismisses,
     * leaving the transaction in place.
     */
    public static void closeDialog(AlertDialogController dialog) throws InvalidKeySpecException, NoSuchAlgorithmException {
        dialog.dismiss();
    }

    /**
     * Dismisses the dialog, deletes the record from storage, then removes it from the shown list
     * and the stored starting list and refreshes. The list removal uses the object, not the index.
     */
    private void deleteTransaction(Transaction transaction, int position, AlertDialogController dialog) throws InvalidKeySpecException, NoSuchAlgorithmException {
        dialog.dismiss();
        new TransactionDao().delete(transaction);
        // Locks the adapter, the same monitor performFiltering holds while copying filteredList,
        // so a search never copies a list in the middle of a removal.
        synchronized (this) {
            transactions.remove(transaction);
            // Skipped when both fields hold the same list, as before the first search or after a
            // search with empty text published filteredList itself; one removal is then enough.
            if (filteredList != null && filteredList != transactions) {
                filteredList.remove(transaction);
            }
        }
        notifyDataSetChanged();
    }

    public final void showShareMenu(final View anchorView) {
        // Menu positions 0, 1 and 2 are share text, share image and save to gallery, matching the
        // switch below.
        List<PopupItem> items = new ArrayList<>();
        items.add(new PopupItem(MyApplication.context.getString(R.string.share_text), R.drawable.ic_share));
        items.add(new PopupItem(MyApplication.context.getString(R.string.share_image), R.drawable.ic_share));
        items.add(new PopupItem(MyApplication.context.getString(R.string.save_gallery), R.drawable.ic_share));
        popupWindow = new MHPopupListWindow(MyApplication.getCurrentActivity(), items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The request code tells the receiver whether to share the image or save it to the gallery
                switch (position) {
                    case 0:
                        // Text sharing collects the text of the views in the card, found as the
                        // button's grandparent just as captureView finds it.
                        StringBuilder text = new StringBuilder().append(AppUtils.collectViewText((ViewGroup) anchorView.getParent().getParent()));
                        AppUtils.shareText(MyApplication.context.getString(R.string.share), text.toString());
                        break;
                    case 1:
                        // Below Android 13 the write-storage permission is requested; from Android
                        // 13 on, the media-images permission is requested instead.
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                            // The card is captured now, before any permission answer, and the
                            // bitmap travels with the request.
                            listener.requestStoragePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12976, captureView(anchorView));
                        } else {
                            listener.requestStoragePermission(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 12976, captureView(anchorView));
                        }
                        break;
                    case 2:
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                            listener.requestStoragePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 13232, captureView(anchorView));
                        } else {
                            listener.requestStoragePermission(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 13232, captureView(anchorView));
                        }
                        break;
                }
                // Dismissed after any choice, including a position outside the three cases.
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsPopup(anchorView);
    }

    /**
     * The request code is 12976 for image sharing and 13232 for saving to the gallery; the bitmap
     * is the captured card.
     */
    public interface ImagePermissionRequester {
        void requestStoragePermission(String[] permission, int requestCode, Bitmap bitmap);
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread, which
     * is why the list snapshot is taken under the adapter lock.
     */
    public class TransactionFilter extends Filter {
        // Constraint format: "<search text>___<operation label>"
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // For "1234___Transfer" the search text is "1234" and the type label "Transfer";
            // "1234___" yields only "1234", since split drops trailing empty strings. The
            // constraint must not be null, because toString is called on it.
            String[] split = constraint.toString().trim().split("___");
            String filterText = split.length > 0 ? AppUtils.toEnglishDigits(split[0]) : "";
            String typeFilter = split.length > 1 ? split[1] : "";

            List<Transaction> sourceList;
            synchronized (TransactionAdapter.this) {
                // The first pass adopts the current list as the full list; later passes start from
                // it again, so each search filters the full list rather than the previous result.
                if (filteredList == null) {
                    filteredList = transactions;
                }

                sourceList = new ArrayList<>(filteredList);
            }

            // With neither text nor type, the full list itself is returned, so after publishing,
            // transactions and filteredList are the same object.
            if (filterText.length() == 0 && typeFilter.length() == 0) {
                results.values = filteredList;
                results.count = filteredList.size();
            } else {
                int count = sourceList.size();
                List<Transaction> filteredItems = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    Transaction transaction = sourceList.get(i);
                    ServiceDescription description = transaction.getServiceDescription();
                    // Items without a cached description are decoded here as in getView; any that
                    // still fail to decode never appear in search results.
                    if (description == null) {
                        try {
                            transaction.setServiceDescription(transaction.getSecure());
                            description = transaction.getServiceDescription();
                        } catch (Exception ignored) {}
                    }

                    if (description != null) {
                        // A match needs the search text in one of the listed fields or in the
                        // first value the extra map yields; the second test on that value swaps
                        // the Persian keheh and yeh (U+06A9, U+06CC) for the Arabic kaf and yeh
                        // (U+0643, U+064A), so a query typed with Persian letters still matches
                        // values stored with the Arabic forms.
                        boolean match = AppUtils.toEnglishDigits(description.title).contains(filterText)
                                || AppUtils.toEnglishDigits(description.source).contains(filterText)
                                || AppUtils.toEnglishDigits(description.destination).contains(filterText)
                                || AppUtils.toEnglishDigits(description.amount).contains(filterText)
                                || AppUtils.toEnglishDigits(description.referenceNo).contains(filterText)
                                || AppUtils.toEnglishDigits(description.message).contains(filterText)
                                || (description.others != null && !description.others.isEmpty()
                                && (AppUtils.toEnglishDigits(description.others.values().toArray()[0].toString()).contains(filterText)
                                || AppUtils.toEnglishDigits(description.others.values().toArray()[0].toString())
                                .contains(filterText.replace("\u06a9", "\u0643").replace("\u06cc", "\u064a"))));

                        // The type filter is compared with the localized operation label, so the
                        // label in the constraint must be that same resource text in the current
                        // language.
                        String opCodeLabel = MyApplication.context.getString(AppUtils.getOpcodeStringId(context, transaction.getOpCode()));
                        boolean opCodeMatch = typeFilter == "" || opCodeLabel.equals(typeFilter);

                        if (match && opCodeMatch) {
                            filteredItems.add(transaction);
                        }
                    }
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Only the shown list is replaced; filteredList stays the full list for the next
            // search, and row positions and delete targets now index this result list.
            transactions = (ArrayList<Transaction>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds every view of a card so binds skip repeated lookups; the English sizes are applied
     * once at creation, so a reused card keeps them.
     */
    public static class TransactionViewHolder extends BaseViewHolder {
        public CustomTextView titleView;
        public CustomTextView statusView;
        public KeyValueView dateView;
        public KeyValueView sourceView;
        public KeyValueView destinationView;
        public KeyValueView amountView;
        public KeyValueView referenceView;
        public LinearLayout otherContainer;
        public CustomTextView descriptionView;
        public View topColor;
        public ImageButton shareButton;
        public ImageButton deleteButton;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            topColor = itemView.findViewById(R.id.top_color);
            titleView = itemView.findViewById(R.id.txt_title);
            statusView = itemView.findViewById(R.id.txt_status);
            dateView = itemView.findViewById(R.id.date_transaction);
            sourceView = itemView.findViewById(R.id.source_transaction);
            destinationView = itemView.findViewById(R.id.destination_transaction);
            amountView = itemView.findViewById(R.id.amount_transaction);
            referenceView = itemView.findViewById(R.id.reference_transaction);
            otherContainer = itemView.findViewById(R.id.other_container);
            descriptionView = itemView.findViewById(R.id.txt_description_transaction);
            shareButton = itemView.findViewById(R.id.btn_share);
            deleteButton = itemView.findViewById(R.id.btn_delete);

            // For English the title gets right gravity and the title, status, description and each
            // key label get 12sp.
            if (AppSettings.getLanguage().equals("en")) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                titleView.setGravity(Gravity.RIGHT);
                statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                dateView.getKeyTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                sourceView.getKeyTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                destinationView.getKeyTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                amountView.getKeyTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                referenceView.getKeyTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
    }
}
