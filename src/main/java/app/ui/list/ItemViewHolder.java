/*
 * RecyclerView holder that carries its bound Item; ItemAdapter sets it on bind and clears it on
 * recycle.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public Item item;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public void clearItem() {
        item = null;
    }
}
