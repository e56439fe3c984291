package adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a List of items; subclasses inflate and bind the rows in getView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected List<T> items;

    public ListBaseAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
