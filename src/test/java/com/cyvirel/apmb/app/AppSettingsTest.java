/*
 * Tests AppSettings under Robolectric. Each test starts from fresh PrefsStore and CryptoHelper
 * singletons with a set device id and a nonzero session key, then checks stored values across a
 * change of key or a reset of the singletons.
 */
package com.cyvirel.apmb.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crypto2.CryptoHelper;
import app.prefs.PrefsStore;

/** Settings whose rules reach past one read or write. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Robolectric's shared class loader keeps static singletons between tests, so they are
        // cleared before init.
        PrefsStore.instance = null;
        CryptoHelper.instance = null;
        CryptoHelper.getInstance().init(app);
        byte[] sessionKey = new byte[32]; // the server's; an all-zero one would give the device key itself
        sessionKey[0] = 1;
        CryptoHelper.getInstance().setSessionKey(sessionKey);
        AppSettings.initStore(app);
    }

    @Test
    public void mvcKeptUnderTheSessionKeyMovesToTheDeviceKey() {
        String underDeviceKey;
        do { // about 1 sealing in 256 also opens, as garbage, with the wrong key: take one that does not
            AppSettings.store.putSecureString("mvc", "4821", PrefsStore.MODE_CIPHER_A);
            // An empty read under mode B shows the value opens only under the session key.
            underDeviceKey = AppSettings.store.getSecureString("mvc", "", PrefsStore.MODE_CIPHER_B);
        } while (!underDeviceKey.isEmpty());
        assertEquals("4821", AppSettings.getMvc());
        // With the session key gone, the second read can only succeed if the first one resealed
        // the value under the device key.
        CryptoHelper.getInstance().setSessionKey(null);
        assertEquals("4821", AppSettings.getMvc());
    }

    @Test
    public void trackingCounterStartsAfter1500AndSurvivesARestart() {
        assertEquals(1501, AppSettings.nextTrackingCounter(app));
        assertEquals(1502, AppSettings.nextTrackingCounter(app));
        // Clearing both singletons stands in for a restart, so 1503 proves the count was persisted
        // rather than held in memory.
        PrefsStore.instance = null;
        AppSettings.store = null;
        assertEquals(1503, AppSettings.nextTrackingCounter(app));
    }
}
