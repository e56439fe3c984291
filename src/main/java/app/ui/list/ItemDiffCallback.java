/*
 * Merges a new list of items into an adapter's current list and describes the change to DiffUtil.
 * The constructor snapshots the adapter's list as the old side, builds the merged list, and
 * installs it in the adapter before DiffUtil queries any callback. Old items must implement
 * Diffable, because content comparisons and payloads are cast through it.
 */
package app.ui.list;

import java.util.ArrayList;
import java.util.List;

/**
 * Diff callbacks for item based adapters
 */
public class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
    public List<Item> oldItems;
    public List<Item> mergedItems = new ArrayList<>();

    public ItemDiffCallback(ItemAdapter adapter, List<? extends Item> items) {
        this.oldItems = new ArrayList<>();
        this.oldItems.addAll(adapter.getItems());

        this.mergedItems.addAll(this.oldItems);
        // Items missing from the new list are kept, and replacements keep their position: old [1,
        // 2] merged with [2', 3] gives [1, 2', 3].
        mergeItems(items);
        adapter.setItems(mergedItems);
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return mergedItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Diffable sOldItem = (Diffable) oldItems.get(oldItemPosition);
        return sOldItem.isSameContent(mergedItems.get(newItemPosition).getContent());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Item oldItem = oldItems.get(oldItemPosition);
        Item newItem = mergedItems.get(newItemPosition);

        return oldItem.getItemId() == newItem.getItemId();
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Diffable sOldItem = (Diffable) oldItems.get(oldItemPosition);
        return sOldItem.getChangePayload(mergedItems.get(newItemPosition).getContent());
    }

    public final void mergeItems(List<? extends Item> newItems) {
        // Items with the same id should be replaced
        for (Item item : newItems) {
            int index = findIndex(mergedItems, item);
            if (index != -1)
                mergedItems.set(index, item);
            else
                mergedItems.add(item);
        }
    }

    public final int findIndex(List<? extends Item> items, Item never) {
        for (Item item : items) {
            // Matches on item id alone, so an item of a different class with the same id is
            // replaced as well.
            if (item.getItemId() == never.getItemId()) {
                return items.indexOf(item);
            }
        }
        return -1;
    }
}
