package com.cyvirel.apmb.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

/**
 * The program's start under Robolectric, its host here: opens the activity that the manifest's
 * launcher entry names, built through the Application class, as a user opens the app. Then it takes
 * a user's steps from the property "steps", separated by ";": "type <view id> <text>",
 * "click <view id>", "back". After the start and after each step it saves a picture of the screen
 * in target/screens/ and prints the texts that the screen shows. Not a test: run it as the README
 * says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    private final Deque<Activity> opened = new ArrayDeque<>();
    private int shots;

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = follow(Robolectric.buildActivity(launcher, launch).setup().get());
        show(activity, "start");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            String[] words = step.trim().split(" ", 3);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            if (words[0].equals("back")) {
                activity.onBackPressed();
            } else if (words.length > 1) {
                int id = activity.getResources().getIdentifier(words[1], "id", activity.getPackageName());
                View view = root.findViewById(id) != null ? root.findViewById(id) : activity.findViewById(id);
                if (view == null) {
                    System.out.println("no view " + words[1] + " on the screen");
                    continue;
                }
                if (words[0].equals("type")) {
                    ((EditText) view).setText(words.length > 2 ? words[2] : "");
                } else {
                    view.performClick();
                }
            }
            for (int i = 0; i < 10; i++) {
                // lets replies from the network arrive and the screen's timers run
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            activity = follow(activity);
            show(activity, step.trim().replace(' ', '_'));
        }
    }

    /**
     * The activity on top once the ones that the current one started are open and the finished
     * ones are closed.
     */
    private Activity follow(Activity activity) throws Exception {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) {
                System.out.println("(asks the system for " + next + ")");
                continue;
            }
            opened.push(activity);
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        while (activity.isFinishing() && !opened.isEmpty()) {
            activity = opened.pop();
        }
        return activity;
    }

    private void show(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        File png = new File("target/screens/" + String.format(Locale.ROOT, "%02d", shots++) + "_" + name.replaceAll("[^A-Za-z0-9_]", "") + ".png");
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("  [" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
