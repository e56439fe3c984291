/*
 * Check box that applies the shared default typeface and text alignment from FontManager2 as soon
 * as it is constructed; onDraw and onSizeChanged only pass through to the superclass.
 */
package com.cyvirel.apmb.app.ui.view.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.input.FontManager2;

public class CustomCheckBox extends AppCompatCheckBox
{

    public CustomCheckBox(Context arg0, AttributeSet arg1)
    {
        super(arg0, arg1);
        // isInEditMode is true inside the layout editor preview, where init is skipped.
        if (!isInEditMode())
            init();
    }

    public CustomCheckBox(Context arg0)
    {
        super(arg0);
        if (!isInEditMode())
            init();
    }

    public CustomCheckBox(Context arg0, AttributeSet arg1, int arg2)
    {
        super(arg0, arg1, arg2);
        if (!isInEditMode())
            init();
    }

    public void init()
    {

        // Any exception from the font helpers is caught and dropped, so construction still
        // completes with the platform font.
        try
        {
            FontManager2.applyDefaultTypeface(CustomCheckBox.this);
            FontManager2.alignText(CustomCheckBox.this);
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
