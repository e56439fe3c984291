/*
 * Shows a modal progress indicator as a DialogFragment. onCreateDialog sets up a centred, dimmed,
 * transparent window that outside touches cannot close. onCreateView inflates a spinner, starts
 * its frame animation and shows an optional message. The message and typeface must be set before
 * onCreateView, which reads them only once. Cancelling, for example with the back key, runs the
 * callback held in a static field.
 */
package com.cyvirel.alertdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.bki.mobilebanking.android.R;

public class ProgressHudFragment extends DialogFragment {

    public TextView messageView;
    public CharSequence message;
    public ImageView spinnerView;
    /**
     * Static, so every instance shares it: setting it on one fragment replaces it for all, and it
     * stays referenced after the fragment is gone until something replaces it.
     */
    public static CancelCallback cancelCallback;
    public Typeface typeface;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dia = super.onCreateDialog(savedInstanceState);
        dia.setTitle("");
        dia.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dia.getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        dia.getWindow().setAttributes(lp);
        dia.requestWindowFeature(1);
        dia.getWindow().setBackgroundDrawableResource(ColorRes.float_transparent);
        dia.setCanceledOnTouchOutside(false);

        return dia;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        ProgressHudFragment.cancelCallback = cancelCallback;
    }

    /**
     * Over SMS an answer may take long or never come, so the user may cancel the wait with the back
     * key; a network request ends by its own timeout.
     */
    public void setSmsMethod(boolean smsMethod) {
        setCancelable(smsMethod);
    }

    public void setTypeface3(Typeface typeface) {
        this.typeface=typeface;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Exceptions from the base class or from the callback are caught and logged, so a failing
        // callback does not crash the cancel path.
        try {
            super.onCancel(dialog);
            if (cancelCallback != null) {
                cancelCallback.onCancelled();
            }
        } catch (Exception e) {
            Log.e("ProgressHudFragment", "Cancel callback failed", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.progress_hud, container, false);
        spinnerView = (ImageView) rootView.findViewById(R.id.spinnerImageView);
        AnimationDrawable frameAnimation = (AnimationDrawable) spinnerView.getBackground();
        frameAnimation.start();
        messageView = (TextView) rootView.findViewById(R.id.message);

        messageView.setTypeface(typeface);
        // A null or empty message hides the text view, so the spinner appears alone.
        if(message != null && message.length() > 0) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

        // Retaining the instance keeps the message, typeface and other fields across configuration
        // changes instead of recreating the fragment.
        this.setRetainInstance(true);
        return  rootView;
    }

}
