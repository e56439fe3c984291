/*
 * Shows a modal prompt with a title, an optional message, one text field, confirm and cancel
 * buttons, and a button that opens the system contact picker. Setters can run before or after the
 * dialog is created: each one stores its value in a field and also writes it to the view once
 * onCreate has bound the views, and onCreate then replays the stored values. Button clicks go to
 * the InputDialogListener when one is set, and otherwise close the dialog. cancel() and confirm()
 * both pass through animateDismiss, which needs the views from onCreate and performs the real
 * Dialog close only after the exit animation ends.
 */
package com.cyvirel.alertdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.bki.mobilebanking.android.R;
import android.view.animation.AnimationUtils;

public class InputDialog extends Dialog implements View.OnClickListener {

    public String title;

    public String contentMessage;
    public String confirmText;

    public String cancelText;
    public boolean cancelButtonVisible;

    public String inputText;

    public InputDialogListener listener;

    public View contentView;

    public TextView contentText;

    public Typeface typeface;
    /**
     * The constructor casts its Context to Activity, so this dialog must be built from an
     * Activity. The contact picker is started from that Activity, so the picked contact comes back
     * to its onActivityResult.
     */
    public final Activity activity;

    /**
     * Set by animateDismiss and read when the exit animation ends. It chooses between
     * Dialog.cancel, which also notifies cancel listeners, and a plain Dialog.dismiss.
     */
    public boolean cancelled;

    public Button cancelButton;
    public Button confirmButton;
    public EditText inputField;

    public TextView guideText;
    public ImageView contactButton;


    public AnimationSet modalInAnim;
    public AnimationSet modalOutAnim;
    public Animation overlayOutAnim;


    public InputDialog(Context context, String title, InputDialogListener listener , Typeface typeface) {
        super(context, R.style.select_dialog);
        this.activity = (Activity) context;
        setCancelable(true);
        // Touches outside the dialog are ignored, but setCancelable(true) lets the back key cancel
        // it. That route runs the overridden cancel(), so it animates as well.
        setCanceledOnTouchOutside(false);
        if(typeface != null){
            setTypeface2(typeface);
        }
        this.listener=listener;

        this.title=title;
        // Both casts require the anim resources to have a set as their root element; otherwise the
        // constructor throws ClassCastException.
        modalInAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);
        modalOutAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_out);
        modalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the content so it stays hidden once the animation stops transforming it.
                // The real close is then posted so it runs after this callback returns, not inside
                // the animation pass.
                contentView.setVisibility(View.GONE);
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            // Calls Dialog.cancel directly. Calling this.cancel() would run the
                            // override instead, start the exit animation again and never close the
                            // dialog.
                            InputDialog.super.cancel();
                        } else {
                            InputDialog.super.dismiss();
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
                // Fades the whole window: at interpolatedTime 0.25 the alpha becomes 0.75, and at
                // 1 it reaches 0, where it stays until onStart resets it.
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        overlayOutAnim.setDuration(120);

    }

    @Override
    public void cancel() {
        animateDismiss(true);
    }

    public void confirm() {
        animateDismiss(false);
    }

    // Plays the exit animations; the dialog is cancelled or dismissed when they end
    public final void animateDismiss(boolean cancelled) {
        this.cancelled = cancelled;
        // confirmButton only hosts the fade: the Animation advances while that view is animating,
        // and it changes the window alpha, not the button. Both views are bound in onCreate, so
        // calling this before the dialog is created throws NullPointerException.
        confirmButton.startAnimation(overlayOutAnim);
        contentView.startAnimation(modalOutAnim);
    }

    public InputDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        // Before onCreate, only the field is stored, and onCreate applies it later. A non-null
        // text also makes the cancel button visible, while null leaves the button unchanged.
        if (cancelButton != null && cancelText != null) {
            setCancelButtonVisible(true);
            cancelButton.setText(this.cancelText);
        }
        return this;
    }


    public InputDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if (confirmButton != null && confirmText != null) {
            confirmButton.setText(confirmText);
        }
        return this;
    }

    public InputDialog setContentText(String contentText) {
        this.contentMessage=contentText;
        if (this.contentText != null && contentText != null) {
            this.contentText.setText(contentText);
            this.contentText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /** The text the field starts with. */
    public InputDialog setInputText(String inputText) {
        this.inputText = inputText;
        if (inputField != null && inputText != null) {
            inputField.setText(inputText);
            inputField.setSelection(inputText.length());
        }
        return this;
    }

    public void setTypeface2(Typeface typeface) {
        this.typeface=typeface;
    }

    public InputDialog setCancelButtonVisible(boolean visible) {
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
                // With no listener, the cancel button calls confirm(), so the dialog is dismissed
                // rather than cancelled and cancel listeners are not told.
                InputDialog.this.confirm();
            }
        } else if (v.getId() == R.id.confirm_button) {
            if(listener!= null){
                // This branch does not close the dialog; that is left to the listener, which
                // receives the dialog, the current text and the field itself.
                listener.onConfirm(this, inputField.getText().toString() , inputField);
            }else {
                InputDialog.this.confirm();
            }
        }else if(v.getId() == R.id.btn_contact){
            // Opens the contact list so the user can pick one entry. The result arrives in the
            // activity's onActivityResult with request code 100.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            activity.startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_mobile_dialog);

        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        contentText = (TextView) findViewById(R.id.content_text);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        inputField = (EditText) findViewById(R.id.edt_input);
        guideText = (TextView) findViewById(R.id.lbl_guide);
        contactButton = (ImageView) findViewById(R.id.btn_contact);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);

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

        contentText.setTypeface(typeface);
        confirmButton.setTypeface(typeface);
        cancelButton.setTypeface(typeface);
        guideText.setTypeface(typeface);
        ((TextView) findViewById(R.id.title_text)).setTypeface(typeface);
        ((TextView) findViewById(R.id.title_text)).setText(title);
    }

    @Override
    public void onStart() {
        // Restores what the exit animation hid, then plays the entrance animation every time the
        // dialog is started.
        contentView.setVisibility(View.VISIBLE);
        // The previous close left the window alpha at 0 through overlayOutAnim, so without this
        // reset a dialog shown again would stay invisible.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.alpha = 1;
        getWindow().setAttributes(wlp);
        contentView.startAnimation(modalInAnim);
    }
}
