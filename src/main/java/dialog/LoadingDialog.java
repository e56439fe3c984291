package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;

import app.input.AppUtils;

/**
 * The "what's new" notes of this version: menu entry 120 opens it, and MainActivity shows it once
 * after an update (checkAppVersion). Closing it records this version as seen.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_whats_new);
        findViewById(R.id.confirm_button).setOnClickListener(v -> dismiss());
        setOnDismissListener(dialog -> AppSettings.setAppLastVersion(AppUtils.getPackageInfo2(getContext()).versionCode));
    }
}
