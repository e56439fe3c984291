/*
 * A text field that shows a clear icon while it holds text and, when it is empty and not editable
 * by default, a more-option icon, placing either on the left or the right according to its
 * gravity. It watches its own text: afterTextChanged picks the icon, keeps the padding, clears any
 * error and passes the text to an OnTextChangeListener. A touch listener clears the text when an
 * ACTION_UP lands on the clear icon and otherwise hands the event to a second touch listener.
 * Pasting into a field whose input type is exactly TYPE_CLASS_NUMBER inserts only the digits
 * cleaned from the clipboard text.
 */
package com.cyvirel.apmb.app.ui.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppUtils;
import com.cyvirel.apmb.app.g.TextFormatter;

public class MHEditText extends AppCompatEditText implements TextWatcher {

    /**
     * Receives the current text at the end of afterTextChanged, once the icons and the error have
     * been updated.
     */
    public interface OnTextChangeListener {
        void onTextChanged2(CharSequence text);
    }

    /**
     * flag of internal text setting.
     */
    boolean isSettingText = false;
    /**
     * editable or not by default state
     */
    private boolean defaultEditable = true;
    /**
     * The x-sign drawable used as the clear icon of MHEditText
     */
    private Drawable clearIcon = null;
    /**
     * The more-option drawable shown when MHEditText is empty and not editable by default
     */
    private Drawable moreIcon = null;

    /**
     * touch tolerance for clear icon
     */
    private int touchTolerance = 20;


    /**
     * Receives only ACTION_UP events that do not clear the text; its return value is ignored.
     */
    private OnTouchListener secondOnTouchListener;

    /**
     * Optional; while null, afterTextChanged notifies nobody.
     */
    private OnTextChangeListener onTextChange;

    /**
     * Each constructor ends with initialize, so the icons are loaded and both listeners are
     * attached before the first touch or text change.
     */
    public MHEditText(final Context context) {
        super(context);
        initialize();
    }

    public MHEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MHEditText(final Context context,
                      final AttributeSet attrs,
                      final int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * initialize the edittext.
     */
    public void initialize() {
        // Loaded once here; the touch handler reads the clear icon's intrinsic width, so
        // initialize must have run before any touch arrives.
        clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.x_sign);
        moreIcon = ContextCompat.getDrawable(getContext(), R.drawable.more_animate);
        // Captured so the anonymous listener can refer to this view.
        final MHEditText editText = this;

        /*
         * Listen to the touch-event
         */
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(final View v, final MotionEvent event) {

                /*
                 * Field without a key listener
                 */
                if (getKeyListener() == null) {
                    // This runs for every touch action, not only ACTION_UP, so a field without a
                    // key listener keeps its soft keyboard hidden.
                    TextFormatter.hideKeyboard(getContext(), editText);
                }

                /*
                 * Handle the action-up only
                 */
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Right-aligned without a right drawable.
                    if (getGravity() == Gravity.RIGHT && editText.getCompoundDrawables()[2] == null) {
                        if (secondOnTouchListener != null) {
                            secondOnTouchListener.onTouch(v, event);
                        }
                    }
                    // Left-aligned without a left drawable.
                    else if (getGravity() == Gravity.LEFT && editText.getCompoundDrawables()[0] == null) {
                        if (secondOnTouchListener != null) {
                            secondOnTouchListener.onTouch(v, event);
                        }
                    }
                    // Right-aligned: clear icon on the left side.
                    else if (getGravity() == (Gravity.TOP | Gravity.RIGHT) || getGravity() == (Gravity.TOP | Gravity.END) || getGravity() == Gravity.RIGHT) {
                        // With left padding 16, icon width 24 and tolerance 20, an x between -4
                        // and 60 clears the text; unlike the right-side case, this does not check
                        // which drawable is shown.
                        if (event.getX() < (editText.getPaddingLeft() + clearIcon.getIntrinsicWidth() + touchTolerance)
                                && ((event.getX()) > (editText.getPaddingLeft() - touchTolerance))
                                && getText().length() > 0) {
                            // Goes through afterTextChanged, which removes the clear icon for the
                            // now empty text and notifies the text-change listener.
                            editText.setText("");
                        } else {
                            if (secondOnTouchListener != null) {
                                secondOnTouchListener.onTouch(v, event);
                            }
                        }
                    }
                    // Otherwise: clear icon on the right side, where afterTextChanged put it.
                    else {
                        // With width 300, right padding 16, icon 24 and tolerance 20, an x between
                        // 240 and 304 clears the text. Clearing only happens when there is text and
                        // the clear icon is shown there.
                        if (editText.getCompoundDrawables()[2] == clearIcon
                                && event.getX() > (editText.getWidth() - editText.getPaddingRight() - clearIcon.getIntrinsicWidth() - touchTolerance)
                                && ((event.getX()) < (editText.getWidth() - editText.getPaddingRight() + touchTolerance))
                                && getText().length() > 0) {
                            editText.setText("");
                        } else {
                            if (secondOnTouchListener != null) {
                                secondOnTouchListener.onTouch(v, event);
                            }
                        }
                    }
                }
                // Returning false lets the view's own touch handling, such as focus and cursor
                // placement, run after this listener.
                return false;
            }
        });

        // The view watches its own text, so every setText, including the clears above and
        // setTextSilently, runs afterTextChanged.
        this.addTextChangedListener(this);
        setCursorVisible(true);
    }

    /**
     * Setter for {@link #defaultEditable}
     *
     * @param defaultEditable
     */
    public void setDefaultEditable(boolean defaultEditable) {
        this.defaultEditable = defaultEditable;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // nothing
    }


    @Override
    public void afterTextChanged(final Editable s) {
        // Padding is read before the compound drawables change and written back afterwards, so it
        // is the same after this method as before.
        int l = getPaddingLeft();
        int t = getPaddingTop();
        int r = getPaddingRight();
        int b = getPaddingBottom();
        if (s.length() > 0) {
            // Gravity is matched exactly; a combined value such as CENTER_VERTICAL | RIGHT matches
            // none of these cases and leaves the current drawables as they are.
            if (getGravity() == (Gravity.TOP | Gravity.RIGHT) || getGravity() == (Gravity.TOP | Gravity.END) || getGravity() == Gravity.RIGHT) {
                this.setCompoundDrawablesWithIntrinsicBounds(clearIcon, null, null, null);
            } else if (getGravity() == (Gravity.TOP | Gravity.LEFT) || getGravity() == (Gravity.TOP | Gravity.START) || getGravity() == Gravity.LEFT) {
                this.setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
            }
        } else {
            // A field that is editable by default shows no icon when empty; otherwise the
            // more-option icon takes the clear icon's side.
            if (defaultEditable) {
                this.setCompoundDrawables(null, null, null, null);
            } else {

                if (getGravity() == (Gravity.TOP | Gravity.RIGHT) || getGravity() == (Gravity.TOP | Gravity.END) || getGravity() == Gravity.RIGHT) {
                    this.setCompoundDrawablesWithIntrinsicBounds(moreIcon, null, null, null);
                } else if (getGravity() == (Gravity.TOP | Gravity.LEFT) || getGravity() == (Gravity.TOP | Gravity.START) || getGravity() == Gravity.LEFT) {
                    this.setCompoundDrawablesWithIntrinsicBounds(null, null, moreIcon, null);
                }
            }
        }
        this.setPadding(l, t, r, b);
        // Stops the more-option animation and makes it visible again with restart requested, on
        // every text change.
        if (moreIcon != null && moreIcon instanceof AnimationDrawable) {
            ((AnimationDrawable) moreIcon).stop();
            moreIcon.setVisible(true, true);
        }
        // Any edit removes an error shown on the field.
        setError(null);

        if (onTextChange != null) {
            onTextChange.onTextChanged2(s);
        }
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // nothing
    }

    /**
     * Sets the text while {@link #isSettingText} is raised.
     *
     * @param text Text to set into the {@link MHEditText}
     */
    public void setTextSilently(CharSequence text) {
        isSettingText = true;
        this.setText(text);
        isSettingText = false;
    }

    /**
     * Setter for {@link #secondOnTouchListener}
     *
     * @param secondOnTouchListener
     */
    public void setSecondOnTouchListener(OnTouchListener secondOnTouchListener) {
        this.secondOnTouchListener = secondOnTouchListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // When the field is not focused, a paste replaces the whole text.
        int min = 0;
        int max = getText().length();
        if (isFocused()) {
            final int selStart = getSelectionStart();
            final int selEnd = getSelectionEnd();
            // Math.max guards against the -1 that getSelectionStart and getSelectionEnd return
            // when there is no selection; min and max are ordered because the selection can run
            // backwards.
            min = Math.max(0, Math.min(selStart, selEnd));
            max = Math.max(0, Math.max(selStart, selEnd));
        }
        boolean consumed;
        switch (id) {
            case android.R.id.paste:
                // Only this exact input type gets the digit-only paste; number types with added
                // flags fall through to the default paste.
                if (getInputType() == InputType.TYPE_CLASS_NUMBER) {
                    ClipboardManager clipboard = (ClipboardManager) getContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = clipboard.getPrimaryClip();
                    // An empty clipboard, or a first item without text, leaves the field as it is.
                    CharSequence clip = data == null ? null : data.getItemAt(0).getText();
                    if (clip != null) {
                        String text = clip.toString();
                        // The clipboard text is normalized first and then reduced to digits, so
                        // only digits are inserted.
                        text = AppUtils.normalizeDigits(text);
                        text = TextFormatter.extractDigits(text);
                        // For text "1234" with a selection from 3 back to 1, min is 1 and max is
                        // 3, and a clip that cleans to "9" gives "194".
                        setText(getText().replace(min, max, text).toString());
                    }
                    // The paste counts as handled even when nothing was inserted, so the default
                    // paste never runs for this input type.
                    consumed = true;
                } else {
                    consumed = super.onTextContextMenuItem(id);
                }
                break;
            default:
                consumed = super.onTextContextMenuItem(id);
                break;
        }
        return consumed;
    }

    public OnTextChangeListener getOnTextChange() {
        return onTextChange;
    }

    public void setOnTextChange(OnTextChangeListener onTextChange) {
        this.onTextChange = onTextChange;
    }
}
