/*
 * Static helpers that forward color state list and drawable lookups by resource ID to the androidx
 * compat loaders.
 */
package tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

/**
 * Static pass-throughs.
 */
public final class ResourceTints {
    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context,resId);
    }

    /**
     * Uses AppCompatResources, which can also inflate vector drawables on older API levels.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
