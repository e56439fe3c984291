/*
 * Joins the adapters of several SectionItems into one flat list adapter. Positions run section by
 * section: a section with rows takes one title slot and then one slot per row, and an empty
 * section takes none. getCount and locate walk that layout the same way. getItem, getItemViewType
 * and getView each map a position through locate. Each section's adapter is observed, so a change
 * in any section refreshes the whole list.
 */
package app.section;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bki.mobilebanking.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of sections in one list view: each section that has rows shows its title row, then its
 * rows. getItem gives a row's item (or a title's text); filtering filters every section.
 */
public class SectionGroup extends BaseAdapter implements Filterable {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ROW = 1;

    private final List<SectionItem> sections = new ArrayList<>();
    /**
     * One observer is shared by all sections; a change in any section re-notifies this adapter's
     * own observers.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public void addItem(SectionItem section) {
        sections.add(section);
        section.adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    /** The section holding a flat position, and the row in it (-1 for its title row). */
    private Object[] locate(int position) {
        // Example with sections of 2, 0 and 3 rows: position 4 passes the first section (4 drops
        // to 3, then 3 minus its 2 rows leaves 1), skips the empty one, and lands on row 0 of the
        // third.
        for (SectionItem section : sections) {
            int rows = section.adapter.getCount();
            if (rows == 0) {
                continue;
            }
            if (position == 0) {
                return new Object[]{section, -1};
            }
            position--;
            if (position < rows) {
                return new Object[]{section, position};
            }
            position -= rows;
        }
        // Thrown for any position at or past getCount().
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (SectionItem section : sections) {
            int rows = section.adapter.getCount();
            if (rows > 0) {
                // With sections of 2, 0 and 3 rows this gives 3 + 0 + 4 = 7.
                count += rows + 1;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object[] at = locate(position);
        SectionItem section = (SectionItem) at[0];
        int row = (Integer) at[1];
        return row < 0 ? section.title : section.adapter.getItem(row);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever a section changes size.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type must stay below getViewTypeCount() so the list recycles views by type.
        return (Integer) locate(position)[1] < 0 ? TYPE_TITLE : TYPE_ROW;
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows can't be tapped or selected.
        return getItemViewType(position) == TYPE_ROW;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object[] at = locate(position);
        SectionItem section = (SectionItem) at[0];
        int row = (Integer) at[1];
        if (row >= 0) {
            return section.adapter.getView(row, convertView, parent);
        }
        if (convertView == null) {
            // A title view is inflated only when there is none to reuse.
            convertView = LayoutInflater.from(section.context).inflate(R.layout.item_section_title, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_section_title)).setText(section.title);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // No filtering is done here. publishResults passes the constraint on to each
                // section's own filter, and their updates come back through the observer.
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                for (SectionItem section : sections) {
                    section.adapter.getFilter().filter(constraint);
                }
            }
        };
    }
}
