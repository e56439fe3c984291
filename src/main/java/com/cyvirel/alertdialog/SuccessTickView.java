/*
 * Draws a two-stroke tick from the single fraction drawn, which starts at 1 so a tick that was
 * never animated shows in full. startTickAnim drives that fraction from 0 to 1 with a view
 * Animation whose applyTransformation updates it and redraws.
 */
package com.cyvirel.alertdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.content.ContextCompat;

import com.bki.mobilebanking.android.R;

/**
 * The success mark of a report: a tick whose two strokes are drawn in by startTickAnim().
 */
public class SuccessTickView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** How much of the tick is drawn, 0..1; the short stroke takes the first third. */
    private float drawn = 1f;

    public SuccessTickView(Context context) {
        this(context, null);
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.green_accent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        // Stroke width scales with the view, e.g. a 120 px square gets 10 px.
        paint.setStrokeWidth(Math.min(w, h) / 12f);
        float x0 = w * 0.25f, y0 = h * 0.52f;
        float x1 = w * 0.42f, y1 = h * 0.68f;
        float x2 = w * 0.76f, y2 = h * 0.34f;
        // E.g. at drawn 0.5 the short stroke is complete (first = 1) and the long one is a quarter
        // drawn ((0.5 - 1/3) x 1.5 = 0.25); the factor 1.5 makes it reach 1 exactly at drawn 1.
        float first = Math.min(drawn * 3f, 1f);
        canvas.drawLine(x0, y0, x0 + (x1 - x0) * first, y0 + (y1 - y0) * first, paint);
        if (drawn > 1f / 3f) {
            float second = (drawn - 1f / 3f) * 1.5f;
            canvas.drawLine(x1, y1, x1 + (x2 - x1) * second, y1 + (y2 - y1) * second, paint);
        }
    }

    /** Draws the tick in from nothing. */
    public void startTickAnim() {
        // Resetting and redrawing first keeps the full tick from showing before the first
        // animation frame.
        drawn = 0f;
        invalidate();
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                drawn = interpolatedTime;
                invalidate();
            }
        };
        anim.setDuration(750);
        startAnimation(anim);
    }
}
