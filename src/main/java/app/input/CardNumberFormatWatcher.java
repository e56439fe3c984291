/*
 * Reformats card-number input as it is typed: it regroups the text into dash-separated blocks of
 * four, keeps the cursor in place, adjusts padding by language and shows a bank logo.
 * beforeTextChanged snapshots the text and cursor, and afterTextChanged uses that snapshot to
 * place the cursor, so the two calls must pair up on each edit. Any exception thrown during
 * reformatting is swallowed.
 */
package app.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

public class CardNumberFormatWatcher implements TextWatcher {

    public final CustomEditText editText;
    public final ImageView icon;

    public String previousText = "";
    public int lastCursor = 0;

    public CardNumberFormatWatcher(CustomEditText editText, ImageView icon){
        this.editText = editText;
        this.icon = icon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
        lastCursor = editText.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        String text = s.toString();

        // The listener is detached while setText runs, so the rewrite does not call this method
        // again. It is re-attached after the try block, even when an exception was caught.
        editText.removeTextChangedListener(this);

        try {
            if (text.length() > 0) {
                CharSequence input = digitsOnly(s);
                input = groupWithDashes(input);

                editText.setText(input);


                // A cursor that was at the old end follows to the new end. The other two branches
                // both reduce to lastCursor plus the change in length: old length 8, new length 9
                // and cursor 2 give selection 3.
                if (lastCursor == previousText.length())
                    editText.setSelection(input.length());
                else if (previousText.length() > input.length()) {
                    int incrementSize = input.length() - previousText.length();
                    editText.setSelection(lastCursor + incrementSize);
                } else {
                    int decrementSize = previousText.length() - input.length();
                    editText.setSelection(lastCursor - decrementSize);
                }


            }

            if (editText != null) {
                if (text.equals("")) {
                    if (AppSettings.getLanguage().equals("fa"))
                        editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(),
                                (int) Global.dpToPxFloat(editText.getContext(), 5), editText.getPaddingBottom());
                    else
                        editText.setPadding((int) Global.dpToPxFloat(editText.getContext(), 5), editText.getPaddingTop(),
                                editText.getPaddingRight(), editText.getPaddingBottom());

                }

                else {

                    // Non-empty text gets 5dp of start padding, or 30dp to leave room for the
                    // icon. In "fa" this goes on the right; in other languages it goes on the
                    // left.
                    int padding = Global.dpToPx(5);
                    if (icon != null)
                        padding = Global.dpToPx(30);

                    if (AppSettings.getLanguage().equals("fa"))
                        editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(),
                                padding, editText.getPaddingBottom());
                    else
                        editText.setPadding(padding, editText.getPaddingTop(),
                                editText.getPaddingRight(), editText.getPaddingBottom());
                }
            }

            if (icon != null) {

                // The length test uses the text as typed, captured before reformatting. At 16 or
                // more characters, the logo is looked up using the digits-only form, and a result
                // of 0 hides the icon.
                if (text.length() > 15) {

                    int resource = (Global.getBankLogoByCardNumber(digitsOnly(s)));

                    if (resource != 0) {

                        icon.setImageResource(resource);
                        icon.setVisibility(View.VISIBLE);

                    } else {

                        icon.setVisibility(View.GONE);

                    }

                } else {

                    icon.setVisibility(View.GONE);

                }

            }

        } catch (Exception er) {

        }
        editText.addTextChangedListener(this);
    }

    public final String digitsOnly(CharSequence s) {

        return Global.normalizeDigits(s.toString());

    }

    /**
     * Appends a dash after every fourth character but never after the last one, because the last
     * character is added outside the loop: "12345678" becomes "1234-5678" and "12345" becomes
     * "1234-5". The input must be non-empty, since charAt(length - 1) is read unconditionally.
     */
    public final String groupWithDashes(CharSequence input) {

        String inputText = "";
        for (int a = 0, b = 0; a < input.length() - 1; a++) {
            inputText += input.charAt(a);
            b++;
            if (b == 4) {
                inputText += "-";
                b = 0;
            }
        }
        inputText += input.charAt(input.length() - 1);
        return inputText;

    }

}
