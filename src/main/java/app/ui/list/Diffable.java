package app.ui.list;

/**
 * Interface for diffable adapter items
 *
 * @param <T> The type to be diffed
 */
public interface Diffable<T> {
    /**
     * ItemDiffCallback passes the new item's content as the compared value.
     */
    boolean isSameContent(T compared);
    Object getChangePayload(T compared);
}
