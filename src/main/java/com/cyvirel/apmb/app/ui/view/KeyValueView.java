/*
 * A RelativeLayout that shows one label and value pair, with a progress bar that can stand in for
 * the value while it loads. The row is inflated once from item_key_value and added as this view's
 * only child. Text, color and size can come from XML attributes or from the setters afterwards.
 * setValue and showProgress switch visibility between the value text and the progress bar. In the
 * editor preview init is skipped, so the fields stay null and most methods would throw.
 */
package com.cyvirel.apmb.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.input.FontManager2;

/**
 * A key value pair view to show informations
 *
 */
public class KeyValueView extends RelativeLayout {

    private CustomTextView key, value;
    private View separator;
    private ProgressBar progressBar;
    private ViewGroup parent;

    public KeyValueView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context, null);
        }
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public KeyValueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        parent = (ViewGroup) View.inflate(context, R.layout.item_key_value, null);
        progressBar = (ProgressBar) parent.findViewById(R.id.value_progress);
        key = (CustomTextView) parent.findViewById(R.id.txt_key);
        FontManager2.applyDefaultTypeface(key);
        value = (CustomTextView) parent.findViewById(R.id.txt_value);
        FontManager2.applyDefaultTypeface(value);
        separator = parent.findViewById(R.id.separator);
        // Shrinks both texts to 14sp for English; this runs before the XML attributes are read, so
        // a positive textSize attribute still overrides it.
        if (AppSettings.getLanguage().equals("en")) {
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KeyValueView);

            try {
                // Attributes are read by raw index into the styleable array, so reordering the
                // declared attributes changes which value lands where. A missing string comes back
                // null and the text is shown empty.
                String keyText = typedArray.getString(0);
                setKey(keyText);

                String valueText = typedArray.getString(3);
                // Going through setValue also makes the value visible and hides the progress bar.
                setValue(valueText);

                // The default is the value's current color, and that one color is then applied to
                // both texts.
                int textColor = typedArray.getInt(1, value.getCurrentTextColor());
                setTextColor(textColor);

                // Read in pixels with a default of 0, so only a positive size overrides the size
                // set above.
                float textSize = typedArray.getDimension(2, 0);
                if (textSize > 0) {
                    key.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if a setter throws.
                typedArray.recycle();
            }
        }
        // the full width: the item's own width was dropped when it was inflated without a parent
        addView(parent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Scales both texts to 1.15 times the value's current pixel size, for example 40px becomes
     * 46px. Repeated calls compound: 46px becomes about 52.9px.
     */
    public void bold() {
        float textsize = value.getTextSize() * 1.15f;
        key.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
    }

    public String getKey() {
        return key.getText().toString();
    }

    public CustomTextView getKeyTextView() {
        return key;
    }

    public String getValue() {
        return value.getText().toString();
    }

    public CustomTextView getValueTextView() {
        return value;
    }

    public void setKey(String keyText) {
        key.setText(keyText);
    }

    public void setSeparatorColor(int color) {
        separator.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        key.setTextColor(color);
        value.setTextColor(color);
    }

    /**
     * Setting a value always ends a loading state started with showProgress(true).
     */
    public void setValue(String valueText) {
        value.setText(valueText);
        value.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    /**
     * Shows exactly one of the two views: true hides the value and shows the spinner, and false
     * does the reverse.
     */
    public void showProgress(boolean isShow) {
        if (isShow) {
            progressBar.setVisibility(VISIBLE);
            value.setVisibility(GONE);
        } else {
            progressBar.setVisibility(GONE);
            value.setVisibility(VISIBLE);
        }
    }
}
