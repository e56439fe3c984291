/*
 * Autocomplete field that applies the shared font and alignment through init and filters on its
 * own current text after converting digits with AppUtils.toEnglishDigits. Because enoughToFilter
 * always returns true, filtering runs at any text length, even when the field is empty.
 * onFocusChange relies on that to show the full suggestion list when the view gains focus and has
 * an adapter.
 */
package com.cyvirel.apmb.app.ui.view.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.input.AppUtils;
import app.input.FontManager2;

public class CustomAutoCompleteView extends AppCompatAutoCompleteTextView implements View.OnFocusChangeListener
{
    public CustomAutoCompleteView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomAutoCompleteView(Context context)
    {
        super(context);
    }

    public CustomAutoCompleteView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }


    /**
     * None of the constructors call this, so the font and alignment are applied only when a caller
     * invokes it.
     */
    public void init()
    {
        FontManager2.applyDefaultTypeface(CustomAutoCompleteView.this);
        FontManager2.alignText(CustomAutoCompleteView.this);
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

    @Override
    public boolean enoughToFilter()
    {
        return true;
    }

    @Override
    public void performFiltering(CharSequence text, int keyCode)
    {
        // The text argument is ignored and the view's current text is filtered instead.
        super.performFiltering(AppUtils.toEnglishDigits(getText().toString()), keyCode);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus && getAdapter() != null) {
            performFiltering(getText(), 0);
            showDropDown();
        }
    }


}
