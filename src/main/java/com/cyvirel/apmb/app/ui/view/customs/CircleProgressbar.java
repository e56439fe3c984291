/*
 * Draws a faint full ring with an arc over it that starts at the top and sweeps progress out of
 * 30. Progress starts full. It changes through a 300 ms animation from its current value, or is
 * reset to full at once. Each change calls invalidate, so onDraw repaints with the new sweep.
 */
package com.cyvirel.apmb.app.ui.view.customs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bki.mobilebanking.android.R;

/**
 * A ring that shows the seconds left of the 30-second OTP cycle as the part of the circle drawn.
 */
public class CircleProgressbar extends View {

    private static final float MAX_PROGRESS = 30f;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress = MAX_PROGRESS;
    private ValueAnimator animator;

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(0x22000000);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        foregroundPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the smaller side: a 120 by 200 view gets a 10 pixel stroke and bounds 5 to
        // 115, inset by half the stroke so it is not clipped. Progress 15 sweeps 180 degrees
        // clockwise from -90, the top.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        backgroundPaint.setStrokeWidth(stroke);
        foregroundPaint.setStrokeWidth(stroke);
        float half = stroke / 2f;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(half, half, size - half, size - half);
        canvas.drawOval(bounds, backgroundPaint);
        canvas.drawArc(bounds, -90f, 360f * progress / MAX_PROGRESS, false, foregroundPaint);
    }

    /** Moves the ring to the given seconds over a short animation. */
    public void setProgressWithAnimation(long progress) {
        if (animator != null) {
            // A running animation is cancelled so it cannot keep writing progress over the new
            // one.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Fills the ring again for a new cycle. */
    public void resetProgress() {
        if (animator != null) {
            // Cancelling first stops a running animation from overwriting the full value on its
            // next frame.
            animator.cancel();
        }
        progress = MAX_PROGRESS;
        invalidate();
    }
}
