/*
 * Checks PrefsStore's four storage modes against the raw SharedPreferences it writes to. setUp
 * rebuilds CryptoHelper with the device key, a user key from PIN 1234 and a session key before
 * creating the store, so every sealing mode has its key ready; raw opens the same default
 * preferences to show what is actually stored.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crypto2.CryptoHelper;

/** Settings sealed by mode: A session key, B device key, C user (OTP PIN) key, D plain. */
@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    private PrefsStore store;
    private SharedPreferences raw;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        PrefsStore.instance = null;
        CryptoHelper.instance = null;
        CryptoHelper.getInstance().init(app);
        CryptoHelper.getInstance().initUserKey("1234");
        byte[] sessionKey = new byte[32];
        sessionKey[5] = 9;
        CryptoHelper.getInstance().setSessionKey(sessionKey);
        store = PrefsStore.getInstance(app);
        raw = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void everyModeReadsBackWhatItWroteAndOnlyDIsStoredPlain() {
        int[] modes = {PrefsStore.MODE_CIPHER_A, PrefsStore.MODE_CIPHER_B, PrefsStore.MODE_CIPHER_C, PrefsStore.MODE_CIPHER_D};
        for (int mode : modes) {
            // Each mode writes under its own key name, so the four writes don't overwrite one
            // another.
            store.putSecureString("key" + mode, "09121234567", mode);
            assertEquals("09121234567", store.getSecureString("key" + mode, "", mode));
            // The number shows in the raw value only for mode D; for A, B and C the stored string
            // must not contain it.
            assertEquals(mode == PrefsStore.MODE_CIPHER_D, raw.getString("key" + mode, "").contains("09121234567"));
        }
    }

    @Test
    public void missingOrUnreadableValueGivesTheDefault() {
        assertEquals("none", store.getSecureString("absent", "none", PrefsStore.MODE_CIPHER_B));
        // A raw unsealed value fails to open in mode B, and the read falls back to the default
        // instead of throwing or returning the raw text.
        raw.edit().putString("tampered", "09121234567").commit();
        assertEquals("none", store.getSecureString("tampered", "none", PrefsStore.MODE_CIPHER_B));

        store.putSecureString("se", "session-id", PrefsStore.MODE_CIPHER_A);
        CryptoHelper.getInstance().setSessionKey(null); // logout
        // With no session key, a mode A value can't be opened and reads as the default, yet its
        // sealed string stays in the stored preferences.
        assertEquals("", store.getSecureString("se", "", PrefsStore.MODE_CIPHER_A));
        assertFalse(raw.getString("se", "").isEmpty());
    }
}
