package com.cyvirel.apmb.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Picture;
import android.graphics.Rect;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.HostApduService;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bankserver.BankServer;

import com.cyvirel.apmb.app.application.MyApplication;
import com.journeyapps.barcodescanner.CaptureActivity;

import device.CalendarStandIn;
import device.CarrierStandIn;
import device.KeyStoreStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Uses the app as a person does, under Robolectric: opens the launcher that the manifest names and
 * takes steps on whatever is on top (a dialog, else the activity), following the activities that
 * open and close. Steps: "type <view id> <text>", "click <view id>", "tap <view id>" (a finger's
 * touch in the middle of the view, for fields that open a list when touched), "sms <view id>" (types the
 * code of the last SMS that the bank sent to the customer's phone), "back", "allow" (grants the
 * permissions the screen asked for), "finger" (a finger the sensor accepts), "item <list id> <text>"
 * (taps the row of a list or grid that shows the text; "item popup <text>" the row of the popup
 * list that is open), "hold <list id> <text>" (a long press on such a row), "reader" (a card reader
 * held to the phone, see reader()), "push <text>" (a GCM message with the text reaches the phone), "scan <text>" (the camera's stand-in: the barcode scanner that the screen
 * opened reads the text), "date <year/month/day>" (turns the wheels of the date picker that is
 * open to that day; its confirm button is then clicked).
 */
public final class AppDriver {

    private final BankServer server;
    /** The activities under the one on top, which go on when it closes. */
    private final Deque<ActivityController<? extends Activity>> opened = new ArrayDeque<>();
    private ActivityController<? extends Activity> top;
    public Activity activity;
    /** The intents the app handed to the system (the dialler, a browser...), in order. */
    public final List<Intent> toSystem = new ArrayList<>();
    /** Whether the network carries the SMS the app sends to the bank, and the replies reversed. */
    public boolean carrying = true;
    public boolean repliesReversed;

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
        // the phone's calendar, which Robolectric lacks
        Robolectric.setupContentProvider(CalendarStandIn.class, CalendarContract.AUTHORITY);
        // and its key store
        KeyStoreStandIn.install();
        // animations off, as the developer options turn them off: a ring that restarts its animation
        // every tick (the token code's countdown) would keep the paused clock from ever idling
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        // NFC, on
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        // the identity a real device has; Robolectric leaves it empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f2a9c0e7d314b68");
    }

    public AppDriver launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        top = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup();
        activity = top.get();
        settle();
        return this;
    }

    /**
     * Opens a screen over the one on top, as startActivity does.
     */
    public AppDriver open(Intent intent) throws Exception {
        activity.startActivity(intent);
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
        } else if (words[0].equals("scan")) {
            Intent scanner = toSystem.remove(toSystem.size() - 1);
            shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", words[1]));
        } else if (words[0].equals("date")) {
            String[] date = words[1].split("/");
            List<View> wheels = new ArrayList<>();
            collectPickers(dialog().getWindow().getDecorView(), wheels);
            // the Persian picker's wheels are day, month, year
            for (int i = 2; i >= 0; i--) {
                ((NumberPicker) wheels.get(i)).setValue(Integer.parseInt(date[2 - i]));
            }
        } else if (words[0].equals("item") || words[0].equals("hold")) {
            clickItem(words[1], words[2], words[0].equals("hold"));
        } else if (words[0].equals("reader")) {
            System.out.println("reader: " + reader());
        } else if (words[0].equals("push")) {
            // a GCM message, as Google's service broadcasts it to the app
            activity.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                    .setPackage(activity.getPackageName()).putExtra("message", step.substring(5)));
            settle();
            for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("GCM")) {
                System.out.println("push: " + log.msg);
            }
        } else {
            View view = view(words[1]);
            if (view == null) {
                throw new IllegalStateException("no view " + words[1] + " on " + texts());
            }
            if (words[0].equals("type")) {
                ((EditText) view).setText(words.length > 2 ? words[2] : "");
            } else if (words[0].equals("tap")) {
                long now = SystemClock.uptimeMillis();
                float x = view.getWidth() / 2f;
                float y = view.getHeight() / 2f;
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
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
     * activities that were started and closed, and lets the screen on top settle in turn.
     */
    public void settle() throws Exception {
        Activity before;
        do {
            before = activity;
            // at least 8 rounds, more while a request (an AsyncTask) is still out, up to 10 s; the
            // screen's clock runs 4 s in 8 rounds, past the 3 s a request waits to ask for its answer
            for (int i = 0; i < 8 || (((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0 && i < 160); i++) {
                Thread.sleep(60);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                if (carrying && server != null) {
                    List<String[]> replies = CarrierStandIn.carry(server, AppSettings.getMobileNumber());
                    if (repliesReversed) {
                        Collections.reverse(replies);
                    }
                    for (String[] reply : replies) {
                        CarrierStandIn.deliver(activity, reply[0], reply[1]);
                    }
                }
                // the services the app started (a push message's)
                for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                    Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class),
                            service).create().startCommand(0, 1);
                }
                // a frame: drawing moves sliding views (a drawer) on, as the screen's refresh does
                View decor = activity.getWindow().getDecorView();
                Picture frame = new Picture();
                decor.draw(frame.beginRecording(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1)));
                frame.endRecording();
            }
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() == null || CaptureActivity.class.isAssignableFrom(
                        Class.forName(next.getComponent().getClassName()))) {
                    // the system's screens, and the camera's, which "scan" answers
                    toSystem.add(next);
                } else {
                    top.pause();
                    opened.push(top);
                    top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup();
                    opened.peek().stop();
                    activity = top.get();
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            while (activity.isFinishing() && !opened.isEmpty()) {
                top.pause().stop().destroy();
                top = opened.pop();
                if (!top.get().isFinishing()) {
                    top.restart().resume();
                }
                activity = top.get();
            }
            // a screen that opened or came back loads its data as the one before did
        } while (activity != before);
    }

    /**
     * The card reader, a device's part: it finds the service that the phone routes a reader to
     * (the manifest's HOST_APDU_SERVICE, bound with BIND_NFC_SERVICE, and the AID of its
     * apdu-service XML), sends it the SELECT command for that AID and returns its answer: the data
     * as text, then the status word in hex.
     */
    public String reader() throws Exception {
        PackageManager packages = activity.getPackageManager();
        ServiceInfo service = packages.queryIntentServices(new Intent(HostApduService.SERVICE_INTERFACE)
                .setPackage(activity.getPackageName()), PackageManager.GET_META_DATA).get(0).serviceInfo;
        if (!Manifest.permission.BIND_NFC_SERVICE.equals(service.permission)) {
            throw new IllegalStateException("the phone binds no HCE service without BIND_NFC_SERVICE");
        }
        String aid = null;
        XmlResourceParser xml = service.loadXmlMetaData(packages, HostApduService.SERVICE_META_DATA);
        while (aid == null && xml.next() != XmlResourceParser.END_DOCUMENT) {
            if ("aid-filter".equals(xml.getName())) {
                aid = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
            }
        }
        String select = String.format(Locale.ROOT, "00A40400%02X%s", aid.length() / 2, aid);
        byte[] command = HexFormat.of().parseHex(select);
        byte[] answer = Robolectric.buildService(Class.forName(service.name).asSubclass(HostApduService.class))
                .create().get().processCommandApdu(command, null);
        if (answer == null) {
            return "no answer";
        }
        return new String(answer, 0, answer.length - 2) + " " + String.format(Locale.ROOT, "%02X%02X", answer[answer.length - 2], answer[answer.length - 1]);
    }

    /**
     * Taps the row that shows the text in a list or grid with this id name (a screen may hold
     * several, e.g. the pages of a ViewPager: the one that has such a row).
     */
    private void clickItem(String id, String text, boolean hold) throws Exception {
        int res = idOf(id);
        List<View> found = new ArrayList<>();
        if (id.equals("popup")) {
            for (View popup : popups()) {
                find(popup, View.NO_ID, found);
            }
        }
        if (dialog() != null) {
            find(dialog().getWindow().getDecorView(), res, found);
        }
        find(activity.getWindow().getDecorView(), res, found);
        for (View view : found) {
            if (view instanceof RecyclerView) {
                for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                    View row = ((RecyclerView) view).getChildAt(i);
                    List<String> texts = new ArrayList<>();
                    collect(row, texts);
                    if (texts.contains(text)) {
                        clickable(row).performClick();
                        return;
                    }
                }
            }
            if (!(view instanceof AdapterView)) {
                continue;
            }
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                List<String> texts = new ArrayList<>();
                collect(row, texts);
                if (texts.contains(text) && hold) {
                    list.getOnItemLongClickListener().onItemLongClick(list, row, i, list.getAdapter().getItemId(i));
                    return;
                } else if (texts.contains(text)) {
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
                    return;
                }
            }
        }
        throw new IllegalStateException("no row " + text + " in " + id + " on " + texts());
    }

    private static void collectPickers(View view, List<View> found) {
        if (view instanceof NumberPicker) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The view of a row that reacts to a click: the row, or the first of its views that does. */
    private static View clickable(View row) {
        if (row.hasOnClickListeners() || !(row instanceof ViewGroup)) {
            return row;
        }
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = clickable(((ViewGroup) row).getChildAt(i));
            if (child.hasOnClickListeners()) {
                return child;
            }
        }
        return row;
    }

    private static void find(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The id of a view's name; "android:button1" names a platform id (a platform dialog's button). */
    private int idOf(String name) {
        return name.startsWith("android:") ? activity.getResources().getIdentifier(name.substring(8), "id", "android")
                : activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** The popup windows on the screen (a popup list), which hold no ids of their own. */
    @SuppressWarnings("unchecked")
    private static List<View> popups() throws Exception {
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = windows.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> popups = new ArrayList<>();
        for (View root : (List<View>) views.get(windows)) {
            if (root.getClass().getName().contains("Popup") && root.isShown()) {
                popups.add(root);
            }
        }
        return popups;
    }

    /** The dialog on top: the last shown that still shows (a loading dialog may close over another). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * The view with this id name in the dialog on top, else in the activity; one that is on the
     * screen before a hidden one (the pages of a ViewPager may hold the same ids).
     */
    public View view(String id) {
        int res = idOf(id);
        List<View> found = new ArrayList<>();
        if (dialog() != null) {
            find(dialog().getWindow().getDecorView(), res, found);
        }
        find(activity.getWindow().getDecorView(), res, found);
        for (View view : found) {
            if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                return view;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The texts the screen shows (hints in brackets), the dialog's and a popup's after the
     * activity's.
     */
    public List<String> texts() throws Exception {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), texts);
        }
        for (View popup : popups()) {
            collect(popup, texts);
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
