/*
 * Animates by redrawing. Each onDraw measures the time since lastFrame, turns it into a step of
 * spinSpeed turns per second, and calls invalidate again until there is nothing left to move.
 * progress is shared by both modes: it is the turned fraction while spinning and the shown
 * fraction otherwise, so switching modes starts from where the arc was, except through
 * stopSpinning, which zeroes it. spin and setProgress clear lastFrame, so the first frame after
 * them moves nothing.
 */
package com.cyvirel.alertdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circular progress indicator: a rim circle and a bar arc over it. While spinning, a fixed-length
 * arc turns at spinSpeed turns per second; otherwise the arc shows progress (0..1), moving there
 * at the same speed or, with setInstantProgress, at once.
 */
public class ProgressWheel extends View {

    /**
     * Sweep in degrees of the arc drawn while spinning, a quarter of the circle.
     */
    private static final float SPIN_ARC = 90f;

    private int circleRadius = 80;
    private int barWidth = 4;
    private int rimWidth = 4;
    private int barColor = 0xAA000000;
    /**
     * Colours are ARGB: the bar is semi-transparent black, and the rim's alpha is zero, so by
     * default the rim is not visible.
     */
    private int rimColor = 0x00FFFFFF;
    private float spinSpeed = 0.75f;
    private boolean spinning;

    private float progress;
    private float targetProgress;
    /**
     * Uptime in ms of the previous animated frame; 0 means the next frame has no previous one and
     * takes a zero step.
     */
    private long lastFrame;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is added to the diameter, e.g. radius 80 with 10 px padding on each side asks
        // for 180; resolveSize lets an exact size or a smaller limit from the parent win.
        int size = 2 * circleRadius + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius shrinks to fit the view and then by half the bar width, so the stroke stays
        // inside, e.g. a 100x100 view with radius 80 and bar 4 gives r = 50 - 2 = 48.
        float r = Math.min(circleRadius, Math.min(cx, cy)) - barWidth / 2f;
        bounds.set(cx - r, cy - r, cx + r, cy + r);

        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);
        rimPaint.setColor(rimColor);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setColor(barColor);
        // 0 to 360 draws the full rim circle under the bar.
        canvas.drawArc(bounds, 0, 360, false, rimPaint);

        long now = SystemClock.uptimeMillis();
        // E.g. 16 ms at 0.75 turns per second gives a step of 0.012 turn, about 4.3 degrees.
        float step = lastFrame == 0 ? 0 : (now - lastFrame) / 1000f * spinSpeed;
        lastFrame = now;
        if (spinning) {
            progress = (progress + step) % 1f;
            // Subtracting 90 starts the arc at 12 o'clock, since drawArc measures angles clockwise
            // from 3 o'clock.
            canvas.drawArc(bounds, progress * 360f - 90f, SPIN_ARC, false, barPaint);
            // Spinning keeps asking for frames; only leaving spin mode ends the loop.
            invalidate();
        } else {
            if (progress < targetProgress) {
                // min and max land exactly on targetProgress, so the inequality check below ends
                // the loop instead of overshooting.
                progress = Math.min(targetProgress, progress + step);
            } else if (progress > targetProgress) {
                progress = Math.max(targetProgress, progress - step);
            }
            canvas.drawArc(bounds, -90f, progress * 360f, false, barPaint);
            if (progress != targetProgress) {
                invalidate();
            } else {
                // Clearing lastFrame at rest keeps the idle time out of the next step.
                lastFrame = 0;
            }
        }
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void spin() {
        lastFrame = 0;
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        // Zeroing both fields shows an empty bar at once, with no animation back.
        progress = 0;
        targetProgress = 0;
        invalidate();
    }

    /** Moves the arc towards the given progress (0..1); stops spinning. */
    public void setProgress(float progress) {
        spinning = false;
        lastFrame = 0;
        // Clamped, e.g. 1.5 becomes 1 and -0.2 becomes 0.
        targetProgress = Math.min(1f, Math.max(0f, progress));
        invalidate();
    }

    /** Shows the given progress (0..1) at once; stops spinning. */
    public void setInstantProgress(float progress) {
        spinning = false;
        targetProgress = Math.min(1f, Math.max(0f, progress));
        // progress already equals the target, so onDraw draws it once and clears lastFrame.
        this.progress = targetProgress;
        invalidate();
    }

    /** The progress shown, or -1 while spinning. */
    public float getProgress() {
        return spinning ? -1 : progress;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
        // The radius changes the measured size, so it needs a new layout, not just a redraw.
        requestLayout();
    }

    public int getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        invalidate();
    }

    public int getRimWidth() {
        return rimWidth;
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;
        invalidate();
    }

    public int getBarColor() {
        return barColor;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        invalidate();
    }

    public int getRimColor() {
        return rimColor;
    }

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
        invalidate();
    }

    public float getSpinSpeed() {
        return spinSpeed;
    }

    public void setSpinSpeed(float spinSpeed) {
        // No redraw is asked for; the new speed applies from the next animated frame.
        this.spinSpeed = spinSpeed;
    }
}
