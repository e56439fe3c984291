/*
 * A BaseAdapter over a list of strings that supports text search through ListFilter. The filter
 * always reads originalItems and builds a new list. publishResults swaps that list into items, the
 * list getCount, getItem and getView read. The first list given is therefore never changed, and
 * each new query starts again from the full set.
 */
package quabevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.input.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterableListAdapter extends BaseAdapter implements Filterable {

    public ListFilter filter;
    public LayoutInflater inflater;
    /**
     * Starts as the same list object as items. It stays the full set because publishResults
     * assigns a new list to items and never changes this one.
     */
    public List<String> originalItems = null;
    public List<String> items = null;
    public int layoutRes;

    public FilterableListAdapter(Context context, int listViewRes, List<String> items) {
        filter = new ListFilter();
        this.items = items;
        this.originalItems = items;
        this.layoutRes = listViewRes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getCount() {
        // Null-safe, though getItem and getView still index items directly.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        // Ids are positions, so they change whenever the filter changes the list.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FilterViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the layout's root layout parameters are not applied.
            convertView = inflater.inflate(layoutRes, null);
            holder = new FilterViewHolder();
            holder.textView = (CustomTextView) convertView.findViewById(R.id.ctxtview);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }

        holder.textView.setText(items.get(position));

        return convertView;
    }

    public class ListFilter extends Filter {

        public ListFilter() {

        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // A null constraint (AutoCompleteTextView's, for text under its threshold) keeps every
            // item. The query is lowercased, normalized and simplified, and each item is
            // normalized the same way before the contains test.
            String filterString = AppUtils.simplifyText(AppUtils.toEnglishDigits(String.valueOf(constraint == null ? "" : constraint).toLowerCase()));
            FilterResults results = new FilterResults();
            final List<String> list = originalItems;
            int count = list.size();
            // Sized for the worst case, where every item matches.
            final ArrayList<String> newList = new ArrayList<String>(count);
            String filterableString;
            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);
                // For example the query "AB" becomes "ab", and an item "xAbz" is normalized and
                // lowercased to "xabz", so it matches.
                if (filterString == "" || AppUtils.simplifyText(AppUtils.toEnglishDigits(filterableString)).toLowerCase().contains(filterString)) {
                    newList.add(filterableString);
                }
            }
            results.values = newList;
            results.count = newList.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence contraint, FilterResults results) {
            // The ArrayList built in performFiltering replaces items, so the shown rows follow the
            // latest filter.
            items = (ArrayList<String>) results.values;
            notifyDataSetChanged();
        }

    }

    public static class FilterViewHolder {
        public CustomTextView textView;

    }
}
