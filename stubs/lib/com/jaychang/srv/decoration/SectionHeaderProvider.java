// Stand-in for the SimpleRecyclerView library's (com.jaychang:simplerecyclerview) section header
// provider, which no reachable registry serves; written from this app's callers.
package com.jaychang.srv.decoration;

import android.view.View;

/**
 * Groups a SimpleRecyclerView's rows into sections, each under a header view.
 *
 * @param <T> the content type of the rows
 */
public interface SectionHeaderProvider<T> {

    /** The header view shown above the section that starts with this item. */
    View getSectionHeaderView(T item, int position);

    /** Whether two neighbouring items belong to one section. */
    boolean isSameSection(T item, T nextItem);

    /** Whether the current section's header stays at the top while its rows scroll under it. */
    boolean isSticky();
}
