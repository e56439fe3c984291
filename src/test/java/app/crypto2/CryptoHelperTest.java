/*
 * Checks CryptoHelper's three keys and the sealed string format. setUp fixes the device's
 * ANDROID_ID and clears the PrefsStore and CryptoHelper singletons, so every test gets a fresh
 * helper; init(app) runs before anything that needs the device key or the stored salt. The user
 * key comes from the PIN and the salt in PrefsStore, the session key is the server's key combined
 * with the device key, and sealed text is an IV prefix, a '#', then the body.
 */
package app.crypto2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PrefsStore;
import app.util.HexUtils;

/** The keys that seal what the app stores, and the sealed form itself. */
@RunWith(RobolectricTestRunner.class)
public class CryptoHelperTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID gives every run the same device identity before CryptoHelper.init
        // reads the environment.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        PrefsStore.instance = null;
        CryptoHelper.instance = null;
    }

    @Test
    public void userKeyIsPbkdf2OfThePinWithTheStoredSaltText() throws Exception {
        CryptoHelper helper = CryptoHelper.getInstance();
        helper.init(app);
        PrefsStore.getInstance(app).setOtpKeySalt("AAECAwQFBgcICQoLDA0ODw==");
        helper.initUserKey("1234");
        // PBKDF2-HMAC-SHA1, 2000 rounds, 32 bytes, salt = the ASCII of the stored text
        assertEquals("0dbf1ed68ace18eeeaa4a6e88c5f3fabcbe8c746d1d5d6acb18d32e56470300d", HexUtils.toHex(helper.userKey));
    }

    @Test
    public void sealedTextCarriesAFreshIvAndOpensOnlyWithItsKey() throws Exception {
        byte[] key = new byte[32];
        key[0] = 7;
        CryptoHelper helper = CryptoHelper.getInstance();
        // Sealing the same text twice with the same key must give different strings, which needs a
        // new random IV on each call.
        String first = helper.encrypt(key, "6037991234567890");
        String second = helper.encrypt(key, "6037991234567890");
        assertNotEquals(first, second);
        // Twenty-four characters before '#' is exactly the padded Base64 length of a 16-byte AES
        // IV, ceil(16 / 3) * 4 = 24.
        assertEquals(24, first.indexOf('#'));
        assertEquals("6037991234567890", helper.decrypt(key, first));
        assertEquals("6037991234567890", helper.decrypt(key, second));
        // Another key must not give back the plaintext; whether decrypt throws or returns other
        // text, the test passes.
        try {
            assertNotEquals("6037991234567890", helper.decrypt(new byte[32], first));
        } catch (Exception expected) {
            // a bad padding is the usual outcome
        }
    }

    @Test
    public void theSessionKeyIsTheServersKeyBoundToTheDeviceKey() throws Exception {
        CryptoHelper helper = CryptoHelper.getInstance();
        helper.init(app);
        byte[] fromServer = new byte[32];
        fromServer[0] = 7;
        helper.setSessionKey(fromServer);
        byte[] expected = new byte[32];
        // The expected value is the byte-wise XOR of the server key with deviceKey, so
        // getSessionKey returns the bound key, not the bytes handed to setSessionKey.
        for (int i = 0; i < expected.length; i++) {
            expected[i] = (byte) (fromServer[i] ^ helper.deviceKey[i]);
        }
        assertArrayEquals(expected, helper.getSessionKey());
    }

    @Test
    public void deviceKeyIsTheSameAfterARestart() throws Exception {
        CryptoHelper.getInstance().init(app);
        String sealed = CryptoHelper.getInstance().encryptWithDeviceKey("09121234567");
        // Dropping both singletons acts as a process restart; the sealed text opens only if init
        // rebuilds an identical device key.
        CryptoHelper.instance = null;
        PrefsStore.instance = null;
        CryptoHelper.getInstance().init(app);
        assertEquals("09121234567", CryptoHelper.getInstance().decryptWithDeviceKey(sealed));
    }
}
