/*
 * Adds the default locale's grouping separators to numeric input as it is typed. onTextChanged
 * records whether the text holds a decimal separator. afterTextChanged then strips the grouping
 * separators, parses the number, rewrites it with up to two decimals or none, and moves the cursor
 * by the change in length.
 */
package app.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.ParseException;

public class DecimalFormatWatcher implements TextWatcher {

    public DecimalFormat formatWithDecimals = new DecimalFormat("#,###.##");

    public DecimalFormat formatInteger = new DecimalFormat("#,###");

    public EditText editText;

    public boolean showDecimals;

    public DecimalFormatWatcher(EditText editText) {

        // Because the separator is always shown, "1234." formats as "1,234." in a comma-and-dot
        // locale, so the user can keep typing decimals.
        formatWithDecimals.setDecimalSeparatorAlwaysShown(true);
        this.editText = editText;

        showDecimals = false;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	    // nothing to do here
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if(s.toString().contains(String.valueOf(formatWithDecimals.getDecimalFormatSymbols().getDecimalSeparator()))) {
            showDecimals = true;
        } else {
            showDecimals = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.removeTextChangedListener(this);

        try {
            int inilen = editText.getText().length();

            String v = s.toString().replace(String.valueOf(formatWithDecimals.getDecimalFormatSymbols().getGroupingSeparator()), "");
            Number n = formatWithDecimals.parse(v);
            
            int cp = editText.getSelectionStart();

            if(showDecimals) {
                editText.setText(formatWithDecimals.format(n));
            } else {
                editText.setText(formatInteger.format(n));
            }
            int endlen = editText.getText().length();

            // Typing "1234" with the cursor at 4 gives "1,234", so the cursor moves to 4 + 1 = 5.
            // Any result outside 1 to length falls back to length minus one.
            int sel = (cp + (endlen - inilen));

            if((sel > 0) && (sel <= editText.getText().length())) {
                editText.setSelection(sel);
            } else {
                editText.setSelection(editText.getText().length() - 1);
            }

        } catch (NumberFormatException nfe) {
        } catch (ParseException e) {
        }

        editText.addTextChangedListener(this);
    }
   
}
