/*
 * Base for the app's activities. It wraps the context in the saved language, runs the subclass's
 * initContent during creation, and wires the shared toolbar and common-tool buttons (help, call
 * center, extra services) in setupToolbar and onStart. A single ProgressHudFragment held in
 * alertDialog is shared by onMessage, onErrorMessage and onCancel, so each new HUD replaces the
 * one tracked before it. The extra-services flow shows that HUD, sends an MpcRequest, and relies
 * on ExtraServicesCallback to close it. Back presses are deferred 150 ms and dropped if the HUD is
 * visible by then.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.alertdialog.CancelCallback;
import com.cyvirel.alertdialog.ProgressHudFragment;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.ui.activity.main.MainActivity;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import helper.ActivityHelper;
import app.cache.payment.MpcRequestSender;
import app.dialog.AlertDialogBuilder;
import app.input.AppUtils;
import app.input.FontManager2;
import app.locale.LocaleWrapper;
import app.menu.MenuActions;
import app.sms.MpcResponseHandler;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public abstract class BaseActivity extends AppCompatActivity implements Serializable {
    public ImageButton helpButton;
    public CustomTextView titleView;
    public CustomTextView subtitleView;
    public View homeButton;
    public View confirmButton;
    /**
     * Current progress HUD. onErrorMessage always replaces it, onMessage replaces it once it is no
     * longer attached, and onCancel dismisses it.
     */
    public ProgressHudFragment alertDialog;
    /**
     * Assigned in onCreate to call dismissDialog. onErrorMessage attaches it to each new HUD as
     * its cancel callback, so cancelling that HUD cancels pending MPC responses.
     */
    public CancelCallback dismissCallback;

    /**
     * The listeners are kept in fields so onStart and clickOtherServices bind the same instances.
     * Each one only forwards the clicked view to a private handler.
     */
    public final View.OnClickListener callSupporterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseActivity.this.onCallSupporterClicked(v);
        }
    };

    public final View.OnClickListener extraServicesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseActivity.this.onExtraServicesClicked(v);
        }
    };

    /**
     * Runs when the user confirms the call dialog. It closes the dialog first and then opens the
     * dialer.
     */
    private void onCallConfirmed(AlertDialogController dialog)
            throws InvalidKeySpecException, NoSuchAlgorithmException {
        dialog.dismiss();
        dialSupporter();
    }

    private void onCallSupporterClicked(View target) {
        // Dialing happens only through the positive button. The negative button gets text but no
        // listener, so it only closes the dialog.
        new AlertDialogBuilder().setTitle(
                getString(R.string.call_supporter)
        ).setType(4).setIcon(R.drawable.ic_telephone).setMessage(
                getString(R.string.dialog_message_sure_to_call_to_supporter)
        ).setPositiveText(
                getString(R.string.call)
        ).setPositiveListener(dialog -> BaseActivity.this.onCallConfirmed(dialog)).setNegativeText(
                getString(R.string.cancel)
        ).build(this).show();
    }

    private void onExtraServicesClicked(View target) {
        // When the global switch is off, only the generic error dialog appears and no request is
        // built or sent.
        if (!Global.isEnabled()) {
            AppUtils.showGlobalErrorDialog(this);
            return;
        }

        // The request carries only this operation code and an empty argument array.
        MpcRequest mpcRequest = new MpcRequest();
        mpcRequest.setOpCode(6810);

        MpcRequestSender mpcRequestSender = new MpcRequestSender(this, mpcRequest, new String[0]);
        try {
            // The callback is set before send so the response reaches ExtraServicesCallback, which
            // closes the HUD opened below.
            mpcRequestSender.setCallback(new ExtraServicesCallback(this));
            AppUtils.hideCurrentKeyboard(this);
            // Shows the dialog_login string in a fresh HUD while the request is in flight.
            // onErrorMessage dismisses any earlier HUD first.
            onErrorMessage(getString(R.string.dialog_login));
            mpcRequestSender.send();
        } catch (Exception e) {
            // Any exception while setting up or sending closes the HUD and falls back to the
            // generic error dialog.
            onCancel();
            AppUtils.showGlobalErrorDialog(this);
        }
    }

    /**
     * Static and independent of activity state, so the dismissCallback lambda can call it. It
     * delegates to MpcResponseHandler.cancelAll.
     */
    public static void dismissDialog() {
        MpcResponseHandler.cancelAll();
    }

    private void onHelpClicked(String prefix, View v) {
        AppUtils.hideCurrentKeyboard(this);
        AppUtils.showTooltipList(this, prefix, v);
    }

    /**
     * Rebinds the extra-services listener and triggers it programmatically, so callers go through
     * the same global check and request as a user tap. The itv_other_services view must exist in
     * the layout, or findViewById returns null and the call throws.
     */
    public void clickOtherServices() {
        ImageButton view = (ImageButton) findViewById(R.id.itv_other_services);
        view.setOnClickListener(extraServicesListener);
        view.performClick();
    }

    /**
     * Called from onCreate right after super.onCreate and before dismissCallback is assigned, so
     * it must not rely on dismissCallback.
     */
    public abstract void initContent();

    public final void dialSupporter() {
        // ACTION_DIAL opens the dialer with the number filled in. It places no call and needs no
        // call permission.
        String str = "tel:" + getString(R.string.supporter_phone_number);
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse(str));
        startActivity(callIntent);
    }

    /**
     * Stores whether READ_SMS is granted to this package. onStart calls it on every start, so the
     * setting follows permission changes made while the activity was stopped.
     */
    public final void updateSmsPermission() {
        final String PERMISSION_READ_SMS = "android.permission.READ_SMS";
        AppSettings.setGetDynamicPassSms(
                getPackageManager().checkPermission(
                        PERMISSION_READ_SMS,
                        getPackageName()
                ) == PackageManager.PERMISSION_GRANTED
        );
    }

    public void onMessage(String message) {
        // Reuses the HUD only while it is attached and not being removed. Otherwise a new HUD is
        // created, shown, and replaces the reference.
        if (alertDialog != null && alertDialog.isAdded() && !alertDialog.isRemoving()) {
            alertDialog.setMessage(message);
            return;
        }
        
        alertDialog = new ProgressHudFragment();
        alertDialog.setMessage(message);
        alertDialog.setTypeface3(FontManager2.loadTypefaces(this));
        alertDialog.setSmsMethod(AppSettings.isSmsMethod());
        alertDialog.show(getSupportFragmentManager(), ProgressHudFragment.class.getSimpleName());
    }

    /**
     * Assumes setupToolbar found both buttons. Clearing the confirm listener keeps the hidden
     * button from firing the old action.
     */
    public void showHomeButtonOnly() {
        homeButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(null);
        confirmButton.setVisibility(View.GONE);
    }

    @Override
    public void applyOverrideConfiguration(final Configuration config) {
        // Keeps only the incoming uiMode and copies every other field from the base context's
        // configuration, so settings such as the locale from attachBaseContext are kept.
        if (config != null) {
            final int uiMode = config.uiMode;
            config.setTo(getBaseContext().getResources().getConfiguration());
            config.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(config);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // If wrapping with the saved language or attaching throws, the exception is swallowed and
        // activity creation continues.
        try {
            super.attachBaseContext(
                    LocaleWrapper.wrap(
                            newBase,
                            AppSettings.getLanguage()
                    )
            );
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when the id is missing or not a Toolbar. In that case titleView, subtitleView,
     * homeButton and confirmButton keep their previous values.
     */
    public Toolbar setupToolbar(int viewId, boolean setNavigationIcon, boolean showHomeButton) {
        Toolbar toolbar = null;
        View view = findViewById(viewId);
        if (view != null && view instanceof Toolbar) {
            toolbar = (Toolbar) view;
        }
        if (toolbar != null) {
            if (setNavigationIcon) {
                // Only this branch registers the toolbar as the support action bar. The
                // home-button branch below sets the back icon without doing so.
                setSupportActionBar(toolbar);
                toolbar.setNavigationIcon(R.drawable.back_icon);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                toolbar.setSubtitle(" ");
            }
            View title = toolbar.findViewById(R.id.txt_toolbar_title);
            View subtitle = toolbar.findViewById(R.id.txt_toolbar_sub_title);
            // The casts assume the layout uses CustomTextView for both toolbar text ids.
            if (title != null && title instanceof TextView) {
                titleView = (CustomTextView) title;
            }
            if (subtitle != null && subtitle instanceof TextView) {
                subtitleView = (CustomTextView) subtitle;
            }
            homeButton = toolbar.findViewById(R.id.btn_home);
            // With showHomeButton set, the home button goes to MainActivity and the back icon is
            // added even when setNavigationIcon was false.
            if (homeButton != null && showHomeButton) {
                homeButton.setVisibility(View.VISIBLE);
                homeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToMainActivity();
                    }
                });
                toolbar.setNavigationIcon(R.drawable.back_icon);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
            confirmButton = toolbar.findViewById(R.id.btn_confirm);
            if (confirmButton != null) {
                // Assumes the confirm button contains a txt_confirm TextView, which gets the
                // default typeface.
                FontManager2.applyDefaultTypeface((TextView) confirmButton.findViewById(R.id.txt_confirm));
            }
        }
        return toolbar;
    }

    /**
     * Does nothing when there is no HUD. Exceptions from dismiss are swallowed, so callers such as
     * the extra-services error path still go on to their next step.
     */
    public void onCancel() {
        try {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } catch (Exception ignored) {
            // intensionally ignored!
        }
    }

    public void goToMainActivity() {
        // Finishes this activity first, then starts MainActivity with CLEAR_TOP, so activities
        // above an existing MainActivity in the task are removed. A slide-left transition plays.
        finish();
        Intent mainIntent = new Intent(BaseActivity.this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Does nothing until setupToolbar has found a subtitle view. A null subtitle hides the view,
     * while any other value, even "", shows it.
     */
    public void setSubtitleText(CharSequence subtitle) {
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
            if (subtitle == null) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Follows the same rules as setSubtitleText: null hides the title, and empty text still shows
     * it.
     */
    public void setTitleText(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
            if (title == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Help shows only when a string array named by prefix exists (getIdentifier returns 0 when
     * none does) and the saved language is "fa". For example, a null prefix or language "en" hides
     * the button.
     */
    public void setupHelpButton(final String prefix) {
        if (helpButton == null) {
            helpButton = (ImageButton) findViewById(R.id.itv_help);
        }
        if (helpButton == null) {
            return;
        }
        if (prefix != null && getResources().getIdentifier(prefix, "array", getPackageName()) > 0
                && AppSettings.getLanguage().equals("fa")) {
            helpButton.setVisibility(View.VISIBLE);

            if (helpButton != null) {
                helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHelpClicked(prefix, v);
                    }
                });
            }
        } else {
            helpButton.setVisibility(View.GONE);
        }
    }

    public void setConfirmListener(View.OnClickListener listener) {
        // Assumes setupToolbar found both buttons. The confirm button takes the home button's
        // place.
        homeButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(listener);
    }

    public void onErrorMessage(final String errorMessage) {
        // Unlike onMessage, which updates a live HUD in place, this always dismisses the current
        // HUD and shows a new one that carries dismissCallback.
        onCancel();
        alertDialog = new ProgressHudFragment();
        alertDialog.setMessage(errorMessage);
        alertDialog.setTypeface3(FontManager2.loadTypefaces(this));
        alertDialog.setSmsMethod(AppSettings.isSmsMethod());
        if (alertDialog != null) {
            alertDialog.setCancelCallback(dismissCallback);
        }
        alertDialog.show(getSupportFragmentManager(), ProgressHudFragment.class.getSimpleName());
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data
    ) {
        // Forwards the result only to the first fragment. With an empty list, get(0) throws, the
        // catch swallows it, and nothing is forwarded.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (getSupportFragmentManager().getFragments() != null
                    && getSupportFragmentManager().getFragments().get(0) != null) {
                getSupportFragmentManager().getFragments().get(0).onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception ignored) {
            // does nothing
        }
    }

    @Override
    public void onBackPressed() {
        // The session flag is cleared only once the application is initialized.
        if (MyApplication.initialized) {
            AppSettings.clearSessionFlag();
        }

        AppUtils.hideCurrentKeyboard(this);
        AppSettings.setOverrideFlag(false);
        // The real back action runs 150 ms later. If the HUD is visible at that moment, the back
        // press is dropped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (alertDialog == null || !alertDialog.isVisible()) {
                        BaseActivity.super.onBackPressed();
                    }
                } catch (Exception ignored) {
                    // does nothing intentionally!
                }
            }
        }, 150L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ActivityHelper.prepare runs before super.onCreate, and initContent runs right after it.
        // A failure in MenuActions.initActions is swallowed, so it does not stop creation.
        ActivityHelper.prepare(this);
        super.onCreate(savedInstanceState);
        initContent();

        dismissCallback = () -> dismissDialog();

        // Publishes this activity's base context as the application's shared context. Each
        // activity created overwrites it.
        MyApplication.context = getBaseContext();

        try {
            MenuActions.initActions();
        } catch (Exception e) {
            // intensionally ignored
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return super.onGenericMotionEvent(event);
    }

    @Override
    public void onPause() {
        // A failure to hide the keyboard is ignored so super.onPause still runs.
        try {
            AppUtils.hideCurrentKeyboard(this);
        } catch (Exception e) {
            //Do not handle exception
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        );

        // Rebroadcasts every permission result under the PERMISSION_RECEIVER action with the
        // requestCode, permissions and grantResults extras, so a registered receiver can react
        // wherever the request came from.
        Intent permissionIntent = new Intent("PERMISSION_RECEIVER");
        permissionIntent.putExtra("requestCode", requestCode);
        permissionIntent.putExtra("permissions", permissions);
        permissionIntent.putExtra("grantResults", grantResults);

        sendBroadcast(permissionIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the most recently resumed activity is the one recorded.
        MyApplication.setCurrentActivity(this);
    }

    @Override
    public void onStart() {
        // Common tools are wired only when the layout includes common_tools. The help, voice,
        // other-services and call-center buttons must then exist, because they are used without
        // null checks.
        View view = findViewById(R.id.common_tools);
        if (view != null) {
            if (helpButton == null) {
                helpButton = (ImageButton) findViewById(R.id.itv_help);
                helpButton.setVisibility(View.GONE);
            }

            ImageButton voice = (ImageButton) findViewById(R.id.itv_voice_assistance);
            ImageButton otherServices = (ImageButton) findViewById(R.id.itv_other_services);
            ImageButton callCenter = (ImageButton) findViewById(R.id.itv_call_center);

            // Any token other than "" counts as logged in. The extra-services button shows only
            // when logged in and not in SMS mode, so a token with SMS mode on gives GONE.
            boolean userLoggedIn = !AppSettings.getApplicationToken2().equals("");

            voice.setVisibility(View.GONE);
            otherServices.setVisibility(
                    userLoggedIn
                    && !AppSettings.isSmsMethod()
                    ? View.VISIBLE
                    : View.GONE
            );

            callCenter.setOnClickListener(callSupporterListener);
            otherServices.setOnClickListener(extraServicesListener);
        }

        // The SMS permission setting is refreshed before super.onStart on every start.
        updateSmsPermission();
        super.onStart();
    }
}
