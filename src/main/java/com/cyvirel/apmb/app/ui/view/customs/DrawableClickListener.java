/*
 * Callback for a drawable click, reporting which of four positions was hit.
 */
package com.cyvirel.apmb.app.ui.view.customs;

public interface DrawableClickListener {

    public static enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT };
    public void onClick(DrawablePosition target);

}
