/*
 * Fills a triangle in the arrow colour, its tip pointing the way the gravity code gives, sized by
 * the drawable's bounds. The path is kept in a field. onBoundsChange rebuilds it for every new
 * size, and draw builds it from the current bounds if it is still null. Colour, alpha and colour
 * filter all go to the one Paint, and getOpacity reads that Paint back.
 */
package app.tooltip;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws a triangular tooltip arrow pointing in the given direction.
 */
public class TooltipArrowDrawable extends ColorDrawable {
    public final Paint paint;
    public final int gravity;
    @ColorInt public final int backgroundColor;
    public Path path;

    public TooltipArrowDrawable(@ColorInt int color, int gravity) {
        backgroundColor = Color.TRANSPARENT;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        this.gravity = gravity;
    }

    /**
     * Coordinates start at 0,0 rather than at bounds.left and bounds.top. For top gravity in a 20
     * by 10 box the points are 0,10, then 10,0, then 20,10: a tip at the top centre. An odd width
     * such as 21 still puts the tip at 10 by integer division. A gravity outside 0 to 3 leaves the
     * path empty.
     */
    public final synchronized void buildPath(Rect bounds) {
        path = new Path();
        // 0 = left, 1 = top, 2 = right, 3 = bottom
        switch (gravity) {
            case 1:
                path.moveTo(0, bounds.height());
                path.lineTo(bounds.width() / 2, 0);
                path.lineTo(bounds.width(), bounds.height());
                path.lineTo(0, bounds.height());
                break;
            case 3:
                path.moveTo(0, 0);
                path.lineTo(bounds.width() / 2, bounds.height());
                path.lineTo(bounds.width(), 0);
                path.lineTo(0, 0);
                break;
            case 2:
                path.moveTo(0, 0);
                path.lineTo(bounds.width(), bounds.height() / 2);
                path.lineTo(0, bounds.height());
                path.lineTo(0, 0);
                break;
            case 0:
                path.moveTo(bounds.width(), bounds.height());
                path.lineTo(0, bounds.height() / 2);
                path.lineTo(bounds.width(), 0);
                path.lineTo(bounds.width(), bounds.height());
                break;
        }
        path.close();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawColor(backgroundColor);
        if (path == null) {
            buildPath(getBounds());
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void setColor(@ColorInt int color) {
        paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        if (paint.getColorFilter() != null) {
            return PixelFormat.TRANSLUCENT;
        }

        // The unsigned shift keeps only the alpha byte, so 0xFF000000 gives 255 rather than a
        // negative number.
        switch (paint.getColor() >>> 24) {
            case 255:
                return PixelFormat.OPAQUE;
            case 0:
                return PixelFormat.TRANSPARENT;
            default:
                return PixelFormat.TRANSLUCENT;
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        buildPath(bounds);
    }
}
