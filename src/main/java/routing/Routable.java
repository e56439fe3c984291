/*
 * Describes a navigable node with its items, its target type and its parent node.
 */
package routing;

import app.ui.list.Item;

public interface Routable {
    Item[] getItems();
    Class<?> getType();
    Routable getParent();
}
