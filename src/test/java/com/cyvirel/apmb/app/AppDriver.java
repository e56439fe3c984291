package com.cyvirel.apmb.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import bankserver.BankServer;

import com.cyvirel.apmb.app.application.MyApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Uses the app as a person does, under Robolectric: opens the launcher that the manifest names and
 * takes steps on whatever is on top (a dialog, else the activity), following the activities that
 * open and close. Steps: "type <view id> <text>", "click <view id>", "sms <view id>" (types the
 * code of the last SMS that the bank sent to the customer's phone), "back", "allow" (grants the
 * permissions the screen asked for), "finger" (a finger the sensor accepts).
 */
public final class AppDriver {

    private final BankServer server;
    private final Deque<Activity> opened = new ArrayDeque<>();
    public Activity activity;

    /**
     * The app keeps singletons in static fields, which outlive a test in Robolectric's shared class
     * loader; a phone starts the app in a new process. Each driver starts from that state.
     */
    private static final String[] SINGLETONS = {"app.prefs.PrefsStore", "app.crypto2.CryptoHelper",
            "app.crypto3.AesCbcCipher", "app.crypto3.SecureCipher", "app.crypto.AesCipher", "app.crypto.RsaCipher",
            "app.account.AccountManager", "app.cache.payment.PaymentResponseHandler", "app.sms.MpcResponseHandler",
            "app.sms.SmsSender", "app.sms.SmsOtpReceiver", "app.sms.ConsentSmsReceiver", "app.sms.CodeSmsReceiver",
            "app.timesync.ServerTimeSync", "app.db.dao.AccCardDao", "app.db.dao.BranchInfoDao",
            "app.security.SecureStorage", "app.security.FingerprintHelper",
            "com.cyvirel.apmb.app.model.header.DeviceInfo", "com.cyvirel.apmb.app.syncdb.manager.SyncGatewayManager",
            "com.cyvirel.apmb.app.syncdb.manager.NewCouchBaseManager",
            "com.cyvirel.apmb.app.syncdb.manager.FrequentlyUsedManager", "security.KeystoreHelper"};

    public AppDriver(BankServer server) throws Exception {
        for (String singleton : SINGLETONS) {
            Field instance = Class.forName(singleton).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AppSettings.store = null;
        MyApplication.initialized = false;
        Global.requestCache.clear();
        // Robolectric made the Application before the reset: it starts again on the clean state
        RuntimeEnvironment.getApplication().onCreate();
        this.server = server;
        // the identity a real device has; Robolectric leaves it empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f2a9c0e7d314b68");
    }

    public AppDriver launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        settle();
        return this;
    }

    /**
     * Takes the steps, separated by ";", settling after each.
     */
    public AppDriver steps(String steps) throws Exception {
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                step(step.trim());
            }
        }
        return this;
    }

    public void step(String step) throws Exception {
        String[] words = step.split(" ", 3);
        if (words[0].equals("back")) {
            activity.onBackPressed();
        } else if (words[0].equals("finger")) {
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        } else if (words[0].equals("allow")) {
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]);
        } else {
            View view = view(words[1]);
            if (view == null) {
                throw new IllegalStateException("no view " + words[1] + " on " + texts());
            }
            if (words[0].equals("type")) {
                ((EditText) view).setText(words.length > 2 ? words[2] : "");
            } else if (words[0].equals("sms")) {
                String sms = server == null ? null : server.lastSmsTo(AppSettings.getMobileNumber());
                ((EditText) view).setText(sms == null ? "" : sms.replaceAll("\\D", ""));
            } else {
                view.performClick();
            }
        }
        settle();
    }

    /**
     * Lets replies from the network arrive and the screen's timers run, then follows the
     * activities that were started and closed.
     */
    public void settle() throws Exception {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                opened.push(activity);
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        while (activity.isFinishing() && !opened.isEmpty()) {
            activity = opened.pop();
        }
    }

    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The view with this id name in the dialog on top, else in the activity.
     */
    public View view(String id) {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        View inDialog = dialog() == null ? null : dialog().getWindow().getDecorView().findViewById(res);
        return inDialog != null ? inDialog : activity.findViewById(res);
    }

    /**
     * The texts the screen shows (hints in brackets), the dialog's after the activity's.
     */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            texts.add("[" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
