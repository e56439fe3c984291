package adapters;

import android.view.View;

/**
 * Holds a list row's views, kept in the row's tag so a recycled row is not looked up again.
 */
public class BaseViewHolder {

    private final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }
}
