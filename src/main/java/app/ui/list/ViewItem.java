/*
 * Wraps an existing View as a list item. Its id is the view's id, binding does nothing, and
 * createViewHolder wraps the content view itself rather than the inflated one.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewItem extends Item<View, ItemViewHolder> {

    public ViewItem(View view) {
        super(view);
    }

    @Override
    public long getItemId() {
        // Views without an id all return View.NO_ID (-1), so they share one stable id.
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
