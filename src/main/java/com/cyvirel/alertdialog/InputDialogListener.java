package com.cyvirel.alertdialog;

import android.app.Dialog;
import android.widget.EditText;

/**
 * Receives the buttons of an InputDialog or PasswordDialog.
 */
public interface InputDialogListener {
    /** The confirm button: the text typed so far and the field it came from. */
    void onConfirm(Dialog dialog, String inputText, EditText editText);

    /** The cancel button. */
    void onCancel(Dialog dialog);
}
