package com.cyvirel.alertdialog;

/**
 * Called when the progress dialog is cancelled.
 */
public interface CancelCallback {
    /**
     * Called by ProgressHudFragment after its base class has handled the cancel.
     */
    public void onCancelled();
}
