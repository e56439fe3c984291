/*
 * Text view that applies FontManager2's default typeface and alignment in each constructor, with
 * the draw and size hooks simply deferring to AppCompatTextView.
 */
package com.cyvirel.apmb.app.ui.view.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.input.FontManager2;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context arg0, AttributeSet arg1) {
        super(arg0, arg1);
        // Skipped in edit mode so the layout editor preview does not run the font setup.
        if (!isInEditMode())
            init();
    }

    public CustomTextView(Context arg0) {
        super(arg0);
        if (!isInEditMode())
            init();
    }

    public CustomTextView(Context arg0, AttributeSet arg1, int arg2) {
        super(arg0, arg1, arg2);
        if (!isInEditMode())
            init();
    }

    public void init() {

        // A failure here is ignored, so the view keeps its inherited font.
        try {
            FontManager2.applyDefaultTypeface(CustomTextView.this);
            FontManager2.alignText(CustomTextView.this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
