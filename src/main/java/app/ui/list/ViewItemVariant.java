/*
 * Behaves like ViewItem, but as a separate class it gets its own type key and prototype in
 * ItemAdapter.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewItemVariant extends Item<View, ItemViewHolder> {

    public ViewItemVariant(View view) {
        super(view);
    }

    @Override
    public long getItemId() {
        // Item.equals also compares classes, so this item never equals a ViewItem with the same
        // view id, but ItemDiffCallback's id-only merge still treats the two as the same item.
        return getContent().getId();
    }

    @Override
    public int getLayoutRes() {
        return ResourceIds.interval_view;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ItemViewHolder(getContent());
    }

    @Override
    public void bindView(ItemViewHolder holder, int position, Context context, Object payload) {}
}
