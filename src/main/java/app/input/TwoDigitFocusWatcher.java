/*
 * Moves focus between two paired fields once one of them holds two characters; the direction
 * depends on the app language.
 */
package app.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

public class TwoDigitFocusWatcher implements TextWatcher {

    public CustomEditText firstField;
    public CustomEditText secondField;

    public TwoDigitFocusWatcher(CustomEditText firstField, CustomEditText secondField){
        this.firstField = firstField;
        firstField.getText();
        this.secondField = secondField;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // With "fa", a two-character firstField sends focus to secondField. In any other language,
        // a two-character secondField sends focus back to firstField. Other lengths leave focus
        // where it is.
        if (AppSettings.getLanguage().equals("fa")) {
            if (firstField.getText().toString().length() == 2)
                secondField.requestFocus();
        } else if (secondField.getText().toString().length() == 2)
            firstField.requestFocus();

    }
}
