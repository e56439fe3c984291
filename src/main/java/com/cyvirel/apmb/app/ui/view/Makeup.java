/*
 * Collects spans on one SpannableString. Each method marks the range from start to start + length
 * and returns the same Makeup so calls can be chained, and apply hands back that same string.
 */
package com.cyvirel.apmb.app.ui.view;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Styles parts of a text: each call marks `length` characters from `start`; apply() gives the
 * styled text.
 */
public class Makeup {

    private final SpannableString text;

    public Makeup(String text) {
        this.text = new SpannableString(text);
    }

    public Makeup colorize(int start, int length, int color) {
        // EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge unstyled. For "Pay 100",
        // colorize(4, 3, c) covers "100", and a range past the end throws.
        text.setSpan(new ForegroundColorSpan(color), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public Makeup boldify(int start, int length) {
        text.setSpan(new StyleSpan(Typeface.BOLD), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public Makeup underline(int start, int length) {
        text.setSpan(new UnderlineSpan(), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public Spannable apply() {
        return text;
    }
}
