/*
 * Reads and writes string preferences in the app's default SharedPreferences, optionally passing
 * each value through a CryptoHelper method chosen by a mode constant. getInstance() creates one
 * shared instance on first use. The constructor loads prefs, and the secure accessors and
 * removeValue reload it if it is null. A value must be read with the same mode it was written
 * with, because the stored form depends on that mode. Failures are swallowed: a failed read
 * returns the default, and a failed write leaves the old value in place.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.crypto2.CryptoHelper;

public class PrefsStore {
    // Encryption mode
    public static int MODE_CIPHER_A = 0;
    public static int MODE_CIPHER_B = 1;
    public static int MODE_CIPHER_C = 2;
    public static int MODE_CIPHER_D = 3;

    /**
     * Only the first context passed to getInstance() is kept; contexts passed on later calls are
     * ignored.
     */
    public static PrefsStore instance;
    public SharedPreferences prefs;
    public Context context;

    public PrefsStore(Context context) {
        this.context = context;
        initPrefs();
    }

    public static PrefsStore getInstance(Context context) {
        if (instance == null)
            instance = new PrefsStore(context);
        return instance;
    }

    public final void initPrefs() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A missing key, or an exception thrown while reading, returns defVal. MODE_CIPHER_D and any
     * unlisted mode return the stored string unchanged.
     */
    public String getSecureString(String key, String defVal, int mode) {
        if (prefs == null)
            initPrefs();

        String output = prefs.getString(key, null);
        if (output != null) {
            try {
                if (mode == MODE_CIPHER_A)
                    output = CryptoHelper.getInstance().decryptWithSessionKey(output);
                else if (mode == MODE_CIPHER_C)
                    output = CryptoHelper.getInstance().decryptWithUserKey(output);
                else if (mode == MODE_CIPHER_B)
                    output = CryptoHelper.getInstance().decryptWithDeviceKey(output);
                defVal = output;
            }
            catch (Exception e) {
            }
        }
        return defVal;
    }

    public String getClientKeySalt() {
        return prefs.getString("client_key_salt", null);
    }

    public String getOtpKeySalt() {
        return prefs.getString("otp_key_salt", null);
    }

    /**
     * MODE_CIPHER_D and any unlisted mode store input as given. If an exception is thrown before
     * the write, nothing is written.
     */
    public void putSecureString(String key, String input, int mode) {
        if (prefs == null)
            initPrefs();

        try {
            String value = input;
            if (mode == MODE_CIPHER_A)
                value = CryptoHelper.getInstance().encryptWithSessionKey(input);
            else if (mode == MODE_CIPHER_C)
                value = CryptoHelper.getInstance().encryptWithUserKey(input);
            else if (mode == MODE_CIPHER_B)
                value = CryptoHelper.getInstance().encryptWithDeviceKey(input);
            // apply() updates the in-memory map at once and writes to disk in the background, so a
            // read right after this sees the new value.
            prefs.edit().putString(key, value).apply();
        }
        catch (Exception e) {}
    }

    public void setClientKeySalt(String salt) {
        prefs.edit().putString("client_key_salt", salt).apply();
    }

    public void setOtpKeySalt(String salt) {
        prefs.edit().putString("otp_key_salt", salt).apply();
    }

    public void removeValue(String key) {
        if (prefs == null)
            initPrefs();

        try {
            prefs.edit().remove(key).apply();
        }
        catch (Exception e) {}
    }
}
