/*
 * Sets a RippleDrawable's ripple radius, in pixels, through one static call.
 */
package app.ui.ripple;

import android.graphics.drawable.RippleDrawable;

public final class RippleRadius {

    public static void applyRadius(RippleDrawable rippleDrawable, int radius) {
        rippleDrawable.setRadius(radius);
    }
}
