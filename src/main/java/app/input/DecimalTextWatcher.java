package app.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * After each edit, reformats the number with grouping separators and Latin digits, which the
 * screens read the amount back with, then keeps the cursor at the same place relative to the end.
 */
public class DecimalTextWatcher implements TextWatcher {

    public DecimalFormat decimalFormat;
    public DecimalFormat integerFormat;

    public boolean hasDecimalSeparator;

    public CustomEditText editText;

    public DecimalTextWatcher(CustomEditText editText) {
        super();
        decimalFormat = new DecimalFormat("#,###.##");
        decimalFormat.setDecimalSeparatorAlwaysShown(true);
        integerFormat = new DecimalFormat("#,###");

        this.editText = editText;
        hasDecimalSeparator = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // When a separator is present, decimalFormat always shows it, so "12." survives while
        // typing. Only two fraction digits are kept, so "1.234" turns into "1.23".
        hasDecimalSeparator = s.toString().contains(String
                .valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()));
    }

    @Override
    public void afterTextChanged(Editable s) {

        //to prevent invoking afterTextChanged event in this method
        editText.removeTextChangedListener(this);

        try {
            int inilen, endlen;
            inilen = editText.getText().length();

            String mString = s.toString();

            //remove grouping separators before parsing
            String v = mString.replace(String.valueOf(decimalFormat
                    .getDecimalFormatSymbols().getGroupingSeparator()), "");
            Number n = decimalFormat.parse(v);

            int cp = editText.getSelectionStart();
            if (hasDecimalSeparator) {
                editText.setText(AppUtils.toEnglishDigits(decimalFormat.format(n)));
            } else {
                editText.setText(AppUtils.toEnglishDigits(integerFormat.format(n)));
            }
            endlen = editText.getText().length();
            // The cursor moves by the change in length. Typing "1234" at the end gives "1,234",
            // one character longer, so the cursor moves one further.
            int sel = cp + (endlen - inilen);
            if (sel > 0 && sel <= editText.getText().length()) {
                editText.setSelection(sel);
            } else {
                // place cursor before the last character
                editText.setSelection(editText.getText().length() - 1);
            }
        } catch (NumberFormatException nfe) {
            // unparsable text is left as it is
        } catch (ParseException e) {
            // unparsable text is left as it is
        }

        editText.addTextChangedListener(this);
    }
}
