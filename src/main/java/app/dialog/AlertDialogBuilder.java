package app.dialog;

import android.content.Context;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;

/**
 * Collects a message dialog's settings and builds it, not yet shown, as an AlertDialogController.
 * The positive button reads the app's OK text unless setPositiveText was called; setPositiveText(null)
 * hides it. The negative button shows once a negative text is set.
 */
public class AlertDialogBuilder {

    private int type;
    private String title;
    private String message;
    private String detail;
    private int icon;
    private boolean cancelable = true;
    private boolean positiveTextSet;
    private String positiveText;
    private String negativeText;
    private AlertDialogController.ActionDialogListener positiveListener;
    private AlertDialogController.ActionDialogListener negativeListener;

    /** 0 info, 1 error, 2 success, 3 warning; other types show the icon set with setIcon. */
    public AlertDialogBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public AlertDialogBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        this.positiveTextSet = true;
        return this;
    }

    public AlertDialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public AlertDialogBuilder setPositiveListener(AlertDialogController.ActionDialogListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeListener(AlertDialogController.ActionDialogListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public AlertDialogController build(Context context) {
        String positive = positiveTextSet ? positiveText : context.getString(R.string.dialog_ok);
        AlertDialogController dialog = new AlertDialogController(context, type, title, message, detail, icon,
                positive, negativeText, positiveListener, negativeListener);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
