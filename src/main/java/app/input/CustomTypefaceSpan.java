/*
 * Span that sets its typeface on the paint for both measuring and drawing, and adds the
 * subpixel-text flag each time, so the widths used for layout come from the same face that is
 * drawn.
 */
package app.input;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that applies a given typeface
 * */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    public Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        drawState.setTypeface(typeface);
        drawState.setFlags(drawState.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
