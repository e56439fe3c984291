package helper;

import android.content.Context;

import com.bki.mobilebanking.android.R;

import app.input.ToastHelper;
import com.cyvirel.apmb.app.AppSettings;

public class ActivityHelper {

    /**
     * Process-wide helpers that need a context before any screen uses them.
     */
    public static void init(Context context) {
        ToastHelper.init(context.getApplicationContext());
    }

    /**
     * Applies the theme chosen in ThemeFragment (AppSettings.getThemeId: 0 default, 1 dark,
     * 2 yellow, 3 green). An activity must call this before its views are inflated.
     */
    public static void prepare(Context context) {
        switch (AppSettings.getThemeId()) {
            case 1:
                context.setTheme(R.style.AppTheme_Dark);
                break;
            case 2:
                context.setTheme(R.style.AppTheme_Yellow);
                break;
            case 3:
                context.setTheme(R.style.AppTheme_Green);
                break;
            default:
                context.setTheme(R.style.AppTheme);
                break;
        }
    }
}
