/*
 * Checks that the app's launcher entry opens the login screen inside MyApplication. The entry is
 * found through the package manager, the way a home screen would find it. The activity class is
 * loaded from the resolved launch intent and built with that intent, and then its fragment and
 * sign-in views are checked.
 */
package com.cyvirel.apmb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.auth.LoginFragment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensTheLoginScreenThroughMyApplication() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // The first activity that answers the launch intent is taken; its class name is loaded and
        // must be an Activity subclass.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);

        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        // The activity must run under the same application object the test runner created.
        assertEquals(app, activity.getApplication());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edt_password).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_submit).getVisibility());
    }
}
