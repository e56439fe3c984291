/*
 * Sets the app's default typeface on the button from each constructor, except in the layout editor
 * preview.
 */
package com.cyvirel.apmb.app.ui.view.customs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.input.FontManager2;

/**
 * A button in the app's default typeface, like the other custom widgets of this package.
 */
public class CustomButton extends AppCompatButton {
    public CustomButton(Context context) {
        super(context);
        if (!isInEditMode())
            init();
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            init();
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            init();
    }

    /**
     * A typeface that fails to apply is ignored, leaving the button in its theme font. init is
     * public, so it can also be called again later.
     */
    public void init() {
        try {
            FontManager2.applyDefaultTypeface(this);
        } catch (Exception e) {
        }
    }
}
