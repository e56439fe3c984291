/*
 * Declares a checked-state query, isChecked(), and a toggle() action for implementers.
 */
package app.ui.list;

public interface Toggleable {
    boolean isChecked();
    void toggle();
}
