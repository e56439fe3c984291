/*
 * Moves focus to a neighbouring field as soon as the watched field holds exactly four characters.
 */
package app.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

public class FourDigitFocusWatcher implements TextWatcher {

    public CustomEditText previousField;
    public CustomEditText nextField;
    public CustomEditText sourceField;

    public FourDigitFocusWatcher(CustomEditText previousField, CustomEditText nextField, CustomEditText sourceField){
        this.previousField = previousField;
        this.nextField = nextField;
        this.sourceField = sourceField;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The length is read from sourceField, not from the edited text passed in. With "fa" focus
        // goes to nextField, otherwise to previousField, and a fifth character does not trigger
        // the move again.
        if(sourceField.getText().toString().length() == 4) {
            if (AppSettings.getLanguage().equals("fa"))
                nextField.requestFocus();
            else
                previousField.requestFocus();
        }

    }
}
