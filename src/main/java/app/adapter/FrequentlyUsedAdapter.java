/*
 * Lists saved values with their aliases and narrows them as the user types. The constructor passes
 * one list both to the base adapter as items and to allItems. The filter always searches allItems,
 * and publishResults swaps items for the matches. So getCount and getView see only the filtered
 * rows, while the full list stays ready for the next query.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;

import java.util.ArrayList;
import java.util.List;

import adapters.ListBaseAdapter;

/**
 * Rows of saved inputs, each showing its value and the user's alias for it. The filter keeps the
 * rows whose value or alias contains the typed text.
 */
public class FrequentlyUsedAdapter extends ListBaseAdapter<FrequentlyUsed> implements Filterable {

    /**
     * The full list the filter searches. Being final, it is never swapped, so an empty query
     * brings every row back.
     */
    private final List<FrequentlyUsed> allItems;

    public FrequentlyUsedAdapter(Context context, List<FrequentlyUsed> items) {
        super(context, items);
        this.allItems = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row to reuse. Every field is set below on each
        // call, so a reused row shows nothing of its previous item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_frequently_used, parent, false);
        }
        FrequentlyUsed item = getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_value)).setText(item.getValue());
        TextView aliasView = convertView.findViewById(R.id.txt_alias);
        aliasView.setText(item.getAlias());
        // Visibility is set both ways because a recycled row may have been hidden for an earlier
        // item without an alias.
        aliasView.setVisibility(item.getAlias() == null || item.getAlias().isEmpty() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint counts as empty. Trimming and lower-casing here, with
                // lower-casing the fields in contains, makes the match case-insensitive: "ab "
                // matches the value "XABY".
                String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                List<FrequentlyUsed> matches = new ArrayList<>();
                for (FrequentlyUsed item : allItems) {
                    // An empty query keeps every item.
                    if (text.isEmpty() || contains(item.getValue(), text) || contains(item.getAlias(), text)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The matches are a new list, so replacing items leaves allItems whole.
                items = (List<FrequentlyUsed>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * A null value or alias never matches.
     */
    private static boolean contains(String field, String text) {
        return field != null && field.toLowerCase().contains(text);
    }
}
