/*
 * Forwards count, items, ids, view types, views and enabled state to a wrapped ListAdapter, so a
 * subclass overrides only the positions it changes. LoadingFooterAdapter does this for its extra
 * footer row.
 */
package app.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps another ListAdapter
 */
public class WrappedListAdapter extends BaseAdapter {
    public ListAdapter adapter;

    public WrappedListAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Re-broadcasts the wrapped adapter's change and invalidation events to this adapter's own
        // observers, so lists bound to the wrapper refresh too. A null adapter throws here.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    /**
     * Subclasses that add rows call this through super to learn how many real rows the wrapped
     * adapter holds.
     */
    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }
}
