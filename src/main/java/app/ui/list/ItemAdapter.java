/*
 * Backs a RecyclerView with a mutable list of Item objects, each supplying its own layout, view
 * holder and binding. View types are keys derived from each item's class name. The first
 * registered item of each class becomes the prototype that onCreateViewHolder inflates and builds
 * holders from, and that entry is dropped once no item of the class remains. Binding attaches the
 * item to its holder, wires optional click listeners to the item's content, and forwards the first
 * payload. updateItems hands merging and change dispatch to ItemDiffCallback.
 */
package app.ui.list;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for any list of items
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public List<Item> items = new ArrayList<>();
    /**
     * One prototype per item class, keyed by typeKeyOf; onCreateViewHolder() creates holders only through these.
     */
    public SparseArray<Item> prototypes = new SparseArray<>();

    {
        // Stable ids come from Item.getItemId(), which by default is the content's hashCode, so
        // items with equal-hashing contents share an id.
        setHasStableIds(true);
    }

    public void addItem(Item item) {
        insertItem(items.size(), item);
    }

    public void insertItem(int position, Item item) {
        items.add(position, item);
        registerType(item);
        notifyItemInserted(position);
    }

    public void removeItem(Item item) {
        int position = items.indexOf(item);
        // Removal uses Item.equals, which matches on class and item id. The type is unregistered
        // after removal so that the check sees only the items that remain.
        items.remove(item);
        unregisterType(item);
        notifyItemRemoved(position);
    }

    /**
     * Sends no notification, because ItemDiffCallback calls this and DiffUtil then dispatches the
     * changes. Prototypes for item classes that are no longer in the list stay registered.
     */
    public void setItems(List<? extends Item> items) {
        this.items.clear();
        this.items.addAll(items);
        registerTypes(this.items);
    }

    public void clear() {
        items.clear();
        prototypes.clear();
        notifyDataSetChanged();
    }

    public <T extends Item & Diffable> void updateItems(List<T> items) {
        // The callback's constructor installs the merged list in this adapter before the diff is
        // calculated and dispatched.
        androidx.recyclerview.widget.DiffUtil.calculateDiff(new ItemDiffCallback(this, items)).dispatchUpdatesTo(this);
    }

    public List<Item> getItems() {
        return items;
    }

    public Item getItem(int position) {
        return items.get(position);
    }

    public final void registerType(Item item) {
        // An existing prototype is kept, so later items of the same class never replace it.
        if (!isRegistered(item))
            prototypes.put(typeKeyOf(item), item);
    }

    public final void registerTypes(List<Item> items) {
        for (Item item : items)
            registerType(item);
    }

    public final void unregisterType(Item item) {
        boolean isItemLeft = false;
        for (Item existingItem : items)
            if (existingItem.getClass().equals(item.getClass())) isItemLeft = true;

        if (isRegistered(item) && !isItemLeft)
            prototypes.remove(typeKeyOf(item));
    }

    public final int typeKeyOf(Item item) {
        // Example: two ViewItem instances share one key, while ViewItem and ViewItemVariant get
        // different keys.
        return item.getClass().getName().hashCode();
    }

    public final boolean isRegistered(Item item) {
        return prototypes.indexOfKey(typeKeyOf(item)) >= 0;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        onBindViewHolder(holder, position, null);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        final Item item = items.get(position);

        holder.setItem(item);

        // Listeners are set only when present, and they receive the item's content rather than the
        // Item itself.
        if (item.getClickListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //noinspection unchecked
                    item.getClickListener().onClick(item.getContent());
                }
            });
        }

        if (item.getLongClickListener() != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //noinspection unchecked
                    item.getLongClickListener().onLongClick(item.getContent());
                    return true;
                }
            });
        }

        // Only the first payload reaches the item; with none, or when called from onBindViewHolder(holder, position), it gets
        // null.
        Object details = payloads != null && payloads.size() > 0 ? payloads.get(0) : null;
        //noinspection unchecked
        item.bindView(holder, position, holder.itemView.getContext(), details);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a type key from getItemViewType(), so a prototype exists while an item of that class is
        // registered.
        Item prototype = prototypes.get(viewType);
        return prototype.createViewHolder(parent, LayoutInflater
            .from(parent.getContext())
            .inflate(prototype.getLayoutRes(), parent, false)
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getItemId();
    }

    @Override
    public int getItemViewType(int position) {
        return typeKeyOf(items.get(position));
    }

    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        // Gives the item a cleanup hook before the holder drops its reference to it.
        holder.getItem().onViewRecycled(holder);
        holder.clearItem();
    }
}
