/*
 * Material text input that, while it holds text, shows a clear drawable on the side opposite its
 * text alignment, and can show a "more" drawable when empty. It registers itself as its own
 * TextWatcher in init, and afterTextChanged swaps the drawables, clears errors and forwards the
 * text to the MHOnTextChange callback. The touch listener from init empties the field on a tap
 * over the drawable's side and otherwise hands the event to the second touch listener. Pasting
 * into a plain number field inserts only normalized digits.
 */
package com.cyvirel.apmb.app.ui.view.customs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.bki.mobilebanking.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.cyvirel.apmb.app.Global;

import androidx.core.content.ContextCompat;

import app.input.AppUtils;
import app.input.FontManager2;

public class CustomEditText extends TextInputEditText implements TextWatcher {
    public interface MHOnTextChange {
        void onTextChanged(CharSequence text);
    }

    /**
     * True only while silentSetText runs; setText fires the TextWatcher callbacks synchronously,
     * so code reading this flag inside them can tell a programmatic change from user input.
     */
    public boolean silentSetText = false;
    private MHOnTextChange onTextChange;
    /**
     * When false, an empty field shows moreButton instead of no drawable; read only by
     * afterTextChanged.
     */
    private boolean defaultEditable = true;
    private Drawable clearButton = null;
    private Drawable moreButton = null;
    /**
     * Receives the touch events the clear-button logic does not consume; its return value is
     * ignored.
     */
    private View.OnTouchListener secondOnTouchListener;
    /**
     * Pixel slack added around the clear drawable's hit area on both sides.
     */
    private final int threshold = 20;

    public CustomEditText(Context arg0) {
        super(arg0);
        if (!isInEditMode())
            init();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    public void silentSetText(CharSequence text) {
        silentSetText = true;
        setText(text);
        silentSetText = false;
    }

    public CustomEditText(Context arg0, AttributeSet arg1) {
        super(arg0, arg1);
        if (!isInEditMode())
            init();
    }

    public CustomEditText(Context arg0, AttributeSet arg1, int arg2) {

        super(arg0, arg1, arg2);
        if (!isInEditMode())
            init();
    }

    public void init() {

        FontManager2.applyDefaultTypeface(CustomEditText.this);

        FontManager2.alignText(CustomEditText.this);

        clearButton = ContextCompat.getDrawable(getContext(), R.drawable.x_sign);
        moreButton = ContextCompat.getDrawable(getContext(), R.drawable.more_animate);


        final CustomEditText text = this;

        // A field without a key listener hides the keyboard on every touch event. Only ACTION_UP is
        // handled after that.
        // The listener always returns false, so the normal focus and cursor handling still runs.
        setOnTouchListener((v, event) -> {

            // Listens for touches on the clear drawable and empties the EditText

            if (getKeyListener() == null)
                AppUtils.hideKeyboard(getContext(), text);


            // Only handle the finger-up event
            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;


            // Compound drawables come as left, top, right, bottom, so index 2 is the right one;
            // with exact RIGHT gravity and nothing there, the tap goes straight to the second
            // listener.
            if (getGravity() == Gravity.RIGHT && text.getCompoundDrawables()[2] == null) {
                if (secondOnTouchListener != null)
                    secondOnTouchListener.onTouch(v, event);
                return false;

            }

            if (getGravity() == Gravity.LEFT && text.getCompoundDrawables()[0] == null) {
                if (secondOnTouchListener != null)
                    secondOnTouchListener.onTouch(v, event);
                return false;

            }

            // Right-aligned text keeps the clear drawable on the left edge. Example: paddingLeft
            // 12 and a 40-pixel drawable make x between -8 and 72 a hit.
            if (getGravity() == Gravity.RIGHT || getGravity() == (Gravity.TOP | Gravity.RIGHT)) {

                if (event.getX() < text.getPaddingLeft() + clearButton.getIntrinsicWidth() + threshold
                        && event.getX() > text.getPaddingLeft() - threshold) {

                    // An empty field does not consume the tap, so it falls through to the second
                    // listener below; clearing also drops the TAG_VALUE tag and skips that
                    // listener.
                    if (getText().length() > 0) {
                        text.setText("");
                        text.setTag(R.integer.TAG_VALUE, null);
                        return false;
                    }

                }

                if (secondOnTouchListener != null)
                    secondOnTouchListener.onTouch(v, event);

            } else {
                // The delete action
                if (event.getX() > text.getWidth()
                        - text.getPaddingRight() - clearButton.getIntrinsicWidth() - threshold
                        && event.getX() < text.getWidth() - text.getPaddingRight() + threshold) {


                    // For left-aligned text the hit area hugs the right edge: with width 300,
                    // paddingRight 10 and a 40-pixel drawable, x between 230 and 310 clears the
                    // field.
                    if (getText().length() > 0) {

                        text.setText("");
                        text.setTag(R.integer.TAG_VALUE, null);
                        return false;
                    }

                }

                if (secondOnTouchListener != null)
                    secondOnTouchListener.onTouch(v, event);
            }


            return false;
        });

        // Registering itself means afterTextChanged runs after every change, including the setText
        // calls made by this class.
        addTextChangedListener(this);

        setCursorVisible(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Padding is captured before the drawables change and written back afterwards, so it stays
        // as it was.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        if (s.length() > 0) {
            // Gravity is compared by exact value, so with text present a combination such as
            // CENTER_VERTICAL|RIGHT matches no branch and leaves the drawables unchanged.
            if (getGravity() == (Gravity.TOP | Gravity.RIGHT) || getGravity() == (Gravity.TOP | Gravity.END) || getGravity() == Gravity.RIGHT) {
                setCompoundDrawablesWithIntrinsicBounds(clearButton, null, null, null);

            } else if (getGravity() == (Gravity.TOP | Gravity.LEFT) || getGravity() == (Gravity.TOP | Gravity.START) || getGravity() == Gravity.LEFT) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, clearButton, null);
            }
        } else {

            if (defaultEditable)
                setCompoundDrawables(null, null, null, null);
            else {
                if (getGravity() == (Gravity.TOP | Gravity.RIGHT) || getGravity() == (Gravity.TOP | Gravity.END) || getGravity() == Gravity.RIGHT) {
                    setCompoundDrawablesWithIntrinsicBounds(moreButton, null, null, null);
                } else if (getGravity() == (Gravity.TOP | Gravity.LEFT) || getGravity() == (Gravity.TOP | Gravity.START) || getGravity() == Gravity.LEFT) {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, moreButton, null);

                }
            }

        }
        setPadding(left, top, right, bottom);

        // For an AnimationDrawable, stopping it and then calling setVisible with restart true
        // starts it again from the first frame.
        if (moreButton != null && moreButton instanceof AnimationDrawable) {
            ((AnimationDrawable) moreButton).stop();
            moreButton.setVisible(true, true);
        }

        setError(null);

        if (onTextChange != null)
            onTextChange.onTextChanged(s);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Without focus the range covers the whole text, so a paste replaces everything.
        int min = 0;
        int max = getText().length();

        if (isFocused()) {
            final int selStart = getSelectionStart();

            final int selEnd = getSelectionEnd();


            // Selections may be reversed or -1; ordering and clamping give a valid range, e.g.
            // start 5 and end 2 become 2 to 5.
            min = Math.max(0, Math.min(selStart, selEnd));

            max = Math.max(0, Math.max(selStart, selEnd));
        }

        if (id == android.R.id.paste) {
            // Only an input type exactly equal to TYPE_CLASS_NUMBER takes this path; added flags
            // such as signed or decimal fall back to the normal paste.
            if (getInputType() == InputType.TYPE_CLASS_NUMBER) {
                ClipboardManager clipboard =
                        (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData != null) {
                    // Only the first clip item is read; its text goes through
                    // Global.normalizeDigits and then AppUtils.filterDigits before replacing the
                    // selection.
                    CharSequence clipText = clipData.getItemAt(0).getText();
                    if (clipText != null) {
                        String incomingStr =
                                AppUtils.filterDigits(Global.normalizeDigits(clipText.toString()));
                        setText(getText().replace(min, max, incomingStr).toString());
                    }
                }
                // True is returned even when the clipboard has no text, so the paste counts as
                // handled either way.
                return true;
            }

            return super.onTextContextMenuItem(id);
        }

        return super.onTextContextMenuItem(id);
    }

    public void setOnTextChange(MHOnTextChange onTextChange) {
        this.onTextChange = onTextChange;
    }

    /**
     * Takes effect at the next afterTextChanged call, not immediately.
     */
    public void setDefaultEditable(boolean defaultEditable) {
        this.defaultEditable = defaultEditable;
    }

    public MHOnTextChange getOnTextChange() {
        return onTextChange;
    }

    public void setSecondOnTouchListener(View.OnTouchListener secondOnTouchListener) {
        this.secondOnTouchListener = secondOnTouchListener;
    }
}
