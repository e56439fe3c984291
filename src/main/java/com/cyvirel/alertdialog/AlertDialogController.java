/*
 * Builds a dialog from nine values given to the constructor and kept in final fields, lays them
 * onto dialog_alert in onCreate and routes both buttons through one click handler. onCreate picks
 * the title colour from the type and shows or hides each view by whether its value is present.
 * onClick chooses the listener by which button was pressed. A listener that is set must close the
 * dialog itself, since only the path without a listener calls dismiss.
 */
package com.cyvirel.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bki.mobilebanking.android.R;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

/**
 * The message dialog that app.dialog.AlertDialogBuilder builds: a title coloured by the dialog's
 * type (0 info, 1 error, 2 success, 3 warning; other types show the icon given), a message, an
 * optional detail line, and a positive and an optional negative button. Each button runs its
 * listener with this dialog; a button without a listener dismisses the dialog.
 */
public class AlertDialogController extends Dialog implements View.OnClickListener {

    /** A dialog button's action. */
    public interface ActionDialogListener {
        /**
         * Both checked exceptions are subclasses of GeneralSecurityException, which onClick
         * catches.
         */
        void onAction(AlertDialogController controller) throws InvalidKeySpecException, NoSuchAlgorithmException;
    }

    /** A dialog button's action, under the name onClick. */
    public interface DialogButtonListener extends ActionDialogListener {
        /**
         * onClick is the one abstract method, so a lambda can implement it and still be passed
         * wherever an ActionDialogListener is taken.
         */
        void onClick(AlertDialogController controller) throws InvalidKeySpecException, NoSuchAlgorithmException;

        @Override
        default void onAction(AlertDialogController controller) throws InvalidKeySpecException, NoSuchAlgorithmException {
            onClick(controller);
        }
    }

    private static final int TYPE_ERROR = 1;
    private static final int TYPE_SUCCESS = 2;
    private static final int TYPE_WARNING = 3;

    private final int type;
    private final CharSequence title;
    private final CharSequence message;
    private final CharSequence detail;
    private final int iconRes;
    private final CharSequence positiveText;
    private final CharSequence negativeText;
    private final ActionDialogListener positiveListener;
    private final ActionDialogListener negativeListener;

    /**
     * A null positiveText hides the positive button, a null negativeText the negative one; a null
     * title, message or detail hides its line; iconRes 0 shows no icon.
     */
    public AlertDialogController(Context context, int type, CharSequence title, CharSequence message,
                                 CharSequence detail, int iconRes, CharSequence positiveText,
                                 CharSequence negativeText, ActionDialogListener positiveListener,
                                 ActionDialogListener negativeListener) {
        super(context);
        this.type = type;
        this.title = title;
        this.message = message;
        this.detail = detail;
        this.iconRes = iconRes;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView; Android rejects it once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert);

        ImageView iconView = findViewById(R.id.alert_icon);
        TextView titleView = findViewById(R.id.title_text);
        TextView messageView = findViewById(R.id.content_text);
        TextView detailView = findViewById(R.id.detail_text);
        Button confirmButton = findViewById(R.id.confirm_button);
        Button cancelButton = findViewById(R.id.cancel_button);

        // The icon depends only on iconRes, not on type: any non-zero resource is shown.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        showText(titleView, title);
        // The colour is set even when a null title hides the view.
        titleView.setTextColor(ContextCompat.getColor(getContext(), typeColor(type)));
        showText(messageView, message);
        showText(detailView, detail);
        // Buttons are TextViews, so showText hides a button whose text is null.
        showText(confirmButton, positiveText);
        showText(cancelButton, negativeText);
        confirmButton.setOnClickListener(this);
        // Both buttons share this listener; onClick tells them apart by id.
        cancelButton.setOnClickListener(this);
    }

    private static int typeColor(int type) {
        switch (type) {
            case TYPE_ERROR:
                return R.color.red_accent;
            case TYPE_SUCCESS:
                return R.color.green_accent;
            case TYPE_WARNING:
                return R.color.colorAccent;
            default:
                // Type 0 and any value outside 1 to 3 end here, e.g. type 0 and type 7 both give
                // colorPrimary.
                return R.color.colorPrimary;
        }
    }

    private static void showText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Any view other than confirm_button counts as the negative button.
        ActionDialogListener listener = v.getId() == R.id.confirm_button ? positiveListener : negativeListener;
        if (listener == null) {
            dismiss();
            return;
        }
        try {
            listener.onAction(this);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
