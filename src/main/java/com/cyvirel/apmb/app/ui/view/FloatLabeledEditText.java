/*
 * Adds its own label view first, then takes over the first EditText added to it. The field gets a
 * top margin the height of the label, and the label borrows the field's hint when it has no text.
 * A text watcher shows the label while the field holds text and hides it while the field is empty.
 */
package com.cyvirel.apmb.app.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.input.FontManager2;

/**
 * Wraps the EditText laid out inside it and shows the field's hint as a small label above the
 * text once something has been typed.
 */
public class FloatLabeledEditText extends FrameLayout {

    private final TextView hintView;
    private EditText editText;

    public FloatLabeledEditText(Context context) {
        this(context, null);
    }

    public FloatLabeledEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLabeledEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hintView.setVisibility(INVISIBLE);
        // The layout preview skips the font, and a font that fails to apply leaves the label in
        // the default typeface.
        if (!isInEditMode()) {
            try {
                FontManager2.applyDefaultTypeface(hintView);
            } catch (Exception e) {
            }
        }
        // super.addView bypasses the override below, so the label is never taken for the wrapped
        // field.
        super.addView(hintView, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the first EditText is wrapped; any later child, EditText or not, is added
        // unchanged.
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            // The label takes the place at the top, the field goes below it.
            LayoutParams lp = new LayoutParams(params);
            // getTextSize is in pixels: 12sp at a scale of 2 gives 24, so with no top padding the
            // field starts 24 pixels down.
            lp.topMargin = (int) (hintView.getTextSize() + hintView.getPaddingTop());
            params = lp;
            if (hintView.getText().length() == 0 && editText.getHint() != null)
                hintView.setText(editText.getHint());
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateLabel();
                }
            });
            super.addView(child, index, params);
            updateLabel();
            return;
        }
        super.addView(child, index, params);
    }

    private void updateLabel() {
        hintView.setVisibility(editText != null && !TextUtils.isEmpty(editText.getText()) ? VISIBLE : INVISIBLE);
    }

    /** Sets the label and the hint of the wrapped field. */
    public void setHint(CharSequence hint) {
        // If this runs before a field is attached, only the label changes. The field keeps its own
        // hint, because the label is no longer empty when the field arrives.
        hintView.setText(hint);
        if (editText != null)
            editText.setHint(hint);
    }
}
