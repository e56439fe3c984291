/*
 * Callback contract for progress, error and cancel messages and for fragment results.
 */
package app.ui.base;

import androidx.fragment.app.Fragment;

public interface DialogCallback {

    void onCancel();

    void onErrorMessage(String message);

    void onFragmentResult(Fragment fragment, int what, Object... args);

    void onMessage(String message);
}
