/*
 * Holds one popup row's title text and icon resource id.
 */
package com.cyvirel.apmb.app.ui.view;

public class PopupItem {
    public String name;
    public int iconResId;

    public PopupItem(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;
    }
}
