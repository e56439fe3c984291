/*
 * Keeps the wanted look and state of a ProgressWheel in public fields and copies them onto an
 * attached wheel. attachWheel stores the wheel and runs syncWheel straight away. After changing a
 * field later, syncWheel must be called again, because the fields do not push themselves. While no
 * wheel is attached, syncWheel does nothing.
 */
package com.cyvirel.alertdialog;

import android.content.Context;
import com.bki.mobilebanking.android.R;

public class ProgressWheelBinder {
    public boolean spinning = true;

    public float spinSpeed = 0.75f;
    public int barWidth;
    public int barColor;
    public int rimWidth;
    public int rimColor;
    public boolean instantProgress;
    public float progress;
    public int circleRadius;

    public ProgressWheel wheel;

    public ProgressWheelBinder(Context context) {
        // The bar width is the common_circle_width dimension plus one pixel; for example, 4 px
        // becomes 5 px.
        barWidth = context.getResources().getDimensionPixelSize(R.dimen.common_circle_width) + 1;
        barColor = context.getResources().getColor(ColorRes.success_stroke_color);
        rimWidth = 0;
        rimColor = 0;
        instantProgress = false;
        progress = -1f;
        circleRadius = context.getResources().getDimensionPixelOffset(R.dimen.progress_circle_radius);
    }

    public void attachWheel(ProgressWheel wheel) {
        this.wheel = wheel;
        syncWheel();
    }

    // Pushes only the settings that differ from the wheel's current state
    public final void syncWheel() {
        ProgressWheel wheel = this.wheel;
        if (wheel != null) {
            // Only changes the state when it differs: spinning true starts a stopped wheel, false
            // stops a spinning one, and a wheel already in the wanted state is left alone.
            if (!spinning && wheel.isSpinning()) {
                wheel.stopSpinning();
            } else if (spinning && !wheel.isSpinning()) {
                wheel.spin();
            }
            if (spinSpeed != wheel.getSpinSpeed()) {
                wheel.setSpinSpeed(spinSpeed);
            }
            if (barWidth != wheel.getBarWidth()) {
                wheel.setBarWidth(barWidth);
            }
            if (barColor != wheel.getBarColor()) {
                wheel.setBarColor(barColor);
            }
            if (rimWidth != wheel.getRimWidth()) {
                wheel.setRimWidth(rimWidth);
            }
            if (rimColor != wheel.getRimColor()) {
                wheel.setRimColor(rimColor);
            }
            if (progress != wheel.getProgress()) {
                if (instantProgress) {
                    wheel.setInstantProgress(progress);
                } else {
                    wheel.setProgress(progress);
                }
            }
            if (circleRadius != wheel.getCircleRadius()) {
                wheel.setCircleRadius(circleRadius);
            }
        }
    }
}
