package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An adapter item
 * @param <T> Content type
 */
public abstract class Item<T, VH extends ItemViewHolder> {

    public T content;
    public ClickListener<T> clickListener;
    public LongClickListener<T> longClickListener;
    /**
     * Defaults to one span.
     */
    public int spanSize = 1;

    public Item(T content) {
        this.content = content;
    }

    /**
     * Get content of the item
     *
     * @return item content
     */
    public T getContent() {
        return content;
    }

    /**
     * Get id for the item
     *
     * @return The item's id
     */
    public long getItemId() {
        // The default id is the content's hash widened to long; null content throws
        // NullPointerException.
        return content.hashCode();
    }

    public void onViewRecycled(VH holder) {}

    /**
     * Get the item layout id
     *
     * @return The item layout resource id
     */
    public abstract int getLayoutRes();

    /**
     * Bind item data to the view
     *
     * @param holder The view holder
     * @param position The view position
     * @param context The context
     * @param payloads Event payloads
     */
    public abstract void bindView(VH holder, int position, Context context, Object payloads);

    /**
     * Create a new view holder
     *
     * @param parent The parent viewgroup
     * @param view The view to bind
     * @return A new view holder
     */
    public abstract VH createViewHolder(ViewGroup parent, View view);

    // Getters

    public ClickListener<T> getClickListener() {
        return clickListener;
    }

    public LongClickListener<T> getLongClickListener() {
        return longClickListener;
    }

    public int getSpanSize() {
        return spanSize;
    }

    // Setters

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    // Inherited from object

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Item<?, ?> item = (Item<?, ?>) obj;
        // Equality is by class and id only; content changes do not make items unequal.
        return getItemId() == item.getItemId();
    }

    @Override
    public int hashCode() {
        // Folds the long id into an int; equal ids give equal hashes, so this stays consistent
        // with equals.
        return (int) (getItemId() ^ (getItemId() >>> 32));
    }

    // Listener interfaces

    public interface ClickListener<T> {
        void onClick(T item);
    }

    public interface LongClickListener<T> {
        void onLongClick(T item);
    }
}
