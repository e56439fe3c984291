package tint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.l1_2;

import permission.ColorResolver;

/**
 * Static pass-throughs. The lint suppression covers the restricted appcompat class that
 * getDrawable calls.
 */
@SuppressLint("RestrictedAPI")
public final class ResourceTints {
    public static ColorStateList getColorStateList(Context context, int resId) {
        return ColorResolver.getColorStateList(context,resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return l1_2.h().j(context, resId);
    }
}
