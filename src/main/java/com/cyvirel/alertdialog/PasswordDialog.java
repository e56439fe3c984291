/*
 * Shows a modal password prompt with a title, an optional message, one text field with a password
 * hint, and confirm and cancel buttons. Setters store their value and also update the view once
 * onCreate has bound it, and onCreate replays the stored values. Clicks go to the
 * InputDialogListener when one is set; otherwise the cancel button cancels and the confirm button
 * dismisses. cancel() and confirm() hand over to animateDismiss, whose exit animation ends by
 * calling the plain Dialog cancel or dismiss, so both need onCreate to have run first.
 */
package com.cyvirel.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.bki.mobilebanking.android.R;
import android.view.animation.AnimationUtils;

public class PasswordDialog extends Dialog implements View.OnClickListener {

    public String title;

    public String contentMessage;
    public String confirmText;

    public String cancelText;
    public boolean cancelButtonVisible;

    /**
     * Has no setter, so it must be assigned before onCreate; later changes are not copied into the
     * field.
     */
    public String inputText;

    public InputDialogListener listener;

    public View contentView;

    public TextView contentText;

    public Typeface typeface;

    public boolean cancelled;

    public Button cancelButton;
    public Button confirmButton;
    public EditText inputField;

    public AnimationSet modalInAnim;
    public AnimationSet modalOutAnim;
    public Animation overlayOutAnim;


    /**
     * Unlike InputDialog, this keeps no Activity reference, so it does not require its Context to
     * be an Activity.
     */
    public PasswordDialog(Context context, String title, InputDialogListener listener , Typeface typeface) {
        super(context, R.style.select_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        if(typeface != null){
            setTypeface(typeface);
        }
        this.listener=listener;

        this.title=title;
        modalInAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);
        modalOutAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_out);
        modalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keeps the content hidden after the animation stops, and posts the close so it
                // runs after this callback returns.
                contentView.setVisibility(View.GONE);
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            // Calls Dialog.cancel directly, because this.cancel() would restart
                            // the exit animation instead of closing the dialog.
                            PasswordDialog.super.cancel();
                        } else {
                            PasswordDialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Fades the dialog window out
        overlayOutAnim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                // Example: at interpolatedTime 0.5 the window alpha is 0.5, and at the end it is
                // 0.
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        overlayOutAnim.setDuration(120);

    }

    @Override
    public void cancel() {
        // The back key also reaches this override, because the constructor set the dialog
        // cancelable; touches outside are ignored.
        animateDismiss(true);
    }

    public void confirm() {
        animateDismiss(false);
    }

    // Plays the exit animations; the dialog is cancelled or dismissed when they end
    public final void animateDismiss(boolean cancelled) {
        this.cancelled = cancelled;
        // confirmButton only hosts the window fade. Both views are bound in onCreate, so calling
        // this earlier throws NullPointerException.
        confirmButton.startAnimation(overlayOutAnim);
        contentView.startAnimation(modalOutAnim);
    }

    public PasswordDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (cancelButton != null && cancelText != null) {
            setCancelButtonVisible(true);
            cancelButton.setText(this.cancelText);
        }
        return this;
    }


    public PasswordDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if (confirmButton != null && confirmText != null) {
            confirmButton.setText(confirmText);
        }
        return this;
    }

    public PasswordDialog setContentText(String contentText) {
        this.contentMessage=contentText;
        if (this.contentText != null && contentText != null) {
            this.contentText.setText(contentText);
            this.contentText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface=typeface;
    }

    public PasswordDialog setCancelButtonVisible(boolean visible) {
        this.cancelButtonVisible = visible;
        if (cancelButton != null) {
            cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_button) {
            if(listener!= null){
                listener.onCancel(this);
            }else {
                // With no listener, the cancel button goes through cancel(), so cancel listeners
                // are notified once the animation ends.
                PasswordDialog.this.cancel();
            }
        } else if (v.getId() == R.id.confirm_button) {
            if(listener!= null){
                // This branch does not close the dialog. The listener gets the dialog, the typed
                // text and the field, and decides what happens next.
                listener.onConfirm(this, inputField.getText().toString() , inputField);
            }else {
                PasswordDialog.this.confirm();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_dialog);

        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        contentText = (TextView) findViewById(R.id.content_text);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        inputField = (EditText) findViewById(R.id.edt_input);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        cancelButton.setVisibility(View.VISIBLE);
        setContentText(contentMessage);
        setCancelText(cancelText);
        setConfirmText(confirmText);
        inputField.setTypeface(typeface);
        if (inputText != null) {
            inputField.setText(inputText);
            inputField.setSelection(inputText.length());
        }
        if (inputText != null) {
            inputField.setText(inputText);
            inputField.setSelection(inputText.length());
        }

        inputField.requestFocus();
        // The hint comes from the password string resource and takes the color of
        // ColorRes.text_color; it shows only while the field is empty.
        inputField.setHint(getContext().getString(R.string.password));
        inputField.setHintTextColor(ContextCompat.getColor(getContext(), ColorRes.text_color));

        contentText.setTypeface(typeface);
        confirmButton.setTypeface(typeface);
        cancelButton.setTypeface(typeface);
        TextView titleView = (TextView) findViewById(R.id.title_text);
        titleView.setTypeface(typeface);
        titleView.setText(title);
    }

    @Override
    public void onStart() {
        contentView.startAnimation(modalInAnim);
    }
}
