/*
 * Holds one fixed integer resource identifier as a compile-time constant.
 */
package lifecycle.ids;

public final class LifecycleIds {
    public static final int view_tree_lifecycle_owner = 2131363594;
}
