/*
 * Shows messages in a custom toast layout that init inflates once and every later toast reuses.
 * init must run before show; while appContext is null, show does nothing.
 */
package app.input;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

/** Shows toasts with a custom layout */
public class ToastHelper {

    public static Context appContext;
    public static LinearLayout toastLayout;
    public static CustomTextView messageView;
    public static Toast toast;

    public static void init(Context appContext) {

        ToastHelper.appContext = appContext;
        toastLayout = (LinearLayout) View.inflate(appContext, R.layout.toast_layout, null);
        ToastHelper.messageView = (CustomTextView) toastLayout.findViewById(R.id.txt_message);
    }

    public static void show(String message, int duration) {

        // The layout and its text view are shared, so the previous toast is cancelled before its
        // text is replaced.
        if (toast != null) {
            toast.cancel();
        }
        if(appContext != null) {
            toast = new Toast(appContext);
            messageView.setText(message);
            toast.setView(toastLayout);
            // Centred at the bottom and raised 100 pixels from the edge.
            toast.setGravity(Gravity.BOTTOM, 0, 100);
            toast.setDuration(duration);
            toast.show();
        }
    }
}
