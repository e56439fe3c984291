/*
 * Builds encrypted SMS for the configured server number and sends them as binary data messages.
 * sendSms can first create a fresh AES session key, install it in the shared AesCipher, and
 * prepend it RSA-encrypted with the public key read from assets. The body is then encrypted with
 * the current AES key behind an app-version prefix. sendLongSms hex-encodes the final text and
 * splits it into numbered parts. createSecretKey, encryptWithPublicKey and buildSmsPrefix return
 * null instead of throwing when a step fails.
 */
package app.sms;

import android.content.res.AssetManager;
import android.telephony.SmsManager;
import android.util.Base64;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.application.MyApplication;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.PublicKey;
import java.util.ArrayList;

import javax.crypto.SecretKey;

import app.crypto.AesCipher;
import app.crypto.RsaCipher;
import app.input.AppUtils;
import app.util.HexUtils;

/**
 * طبقه ای متشکل از تمام متد های مربوط به کار با ارسال پیامک
 */
public class SmsSender {
    // ===========================================================
    // Fields
    // ===========================================================

    public static SmsSender instance;

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public static SmsSender getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new SmsSender();
        }

        return instance;
    }

    public final SecretKey createSecretKey() {
        SecretKey secretKey = null;
        try {
            secretKey = AesCipher.getInstance().generateKey();
            // Installing the key makes it the one used by later encryptString calls, so each call
            // replaces the session key for everything encrypted after it.
            AesCipher.getInstance().setKey(secretKey);
        } catch (Exception ignored) {
            secretKey = null;
        }
        return secretKey;
    }

    public final String encryptWithPublicKey(String input) {
        String encryptedStr = null;
        try {
            AssetManager assetManager = MyApplication.appContext
                    .getResources().getAssets();
            // The asset is opened on every call, and the finally block closes the stream even when
            // loading the key fails.
            InputStream caInput = assetManager.open("raw/public.cer");
            PublicKey publicKey;
            try {
                publicKey = RsaCipher.getInstance()
                        .loadPublicKey(caInput);
            } finally {
                caInput.close();
            }
            encryptedStr = RsaCipher.getInstance().encryptString(input,
                    publicKey);
        } catch (Exception ignored) {
        }
        return encryptedStr;
    }

    public final String buildSmsPrefix(String strEncData) throws UnsupportedEncodingException {
        String shortCode = null;
        try {
            // The version name with its dots removed leads the result, so '3.4.1' becomes '341'.
            String appNumbers = AppUtils.getPackageInfo2(MyApplication.appContext)
                    .versionName.replace(".", "");
            // The 'M$P' marker is added before encryption, so it travels inside the ciphertext.
            strEncData = "M$P" + strEncData;
            strEncData = AesCipher.getInstance().encryptString(strEncData);
            shortCode = appNumbers + strEncData;
        } catch (Exception ignored) {
        }
        return shortCode;
    }

    public String getOperationCode() {
        return AppSettings.getSmsServerNumber();
    }

    public String buildKeyPayload() throws UnsupportedEncodingException {
        SecretKey secretKey = createSecretKey();
        String encSecKeyBase64Str = null;
        if (secretKey != null) {

            // Flag 0 is Base64.DEFAULT, which wraps lines and ends the text with a newline; that
            // text is what gets RSA-encrypted.
            encSecKeyBase64Str = Base64
                    .encodeToString(secretKey.getEncoded(), 0);
            String encryptedPayload = encryptWithPublicKey(encSecKeyBase64Str);
            // The length prefix marks where the key block ends. A 344-character ciphertext gives
            // '344!' followed by the ciphertext.
            encSecKeyBase64Str = encryptedPayload.length() + "!" + encryptedPayload;
        }

        return encSecKeyBase64Str;
    }

    /**
     * Send sms at encrypted mode
     *
     * @param strShortCode     the prefix placed before the payload
     * @param encDataInBase64  the plain body, encrypted before sending
     * @param enableKey        whether a new encrypted session key is sent along
     */
    public void sendSms(String strShortCode, String encDataInBase64, boolean enableKey) {
        String strDests = getOperationCode();
        ArrayList<String> scAddress = new ArrayList<>();

        String coded = null;
        try {
            // The new session key is made before the body is encrypted with it.
            String keyPayload = enableKey ? buildKeyPayload() : null;
            String prefix = buildSmsPrefix(encDataInBase64);
            // A null prefix means the body could not be encrypted, and nothing is sent.
            if (prefix == null)
                return;
            // With a key, the layout is short code, then '000', then key block, then encrypted
            // body; without one it is short code, then body.
            if (enableKey)
                coded = strShortCode + "000" + keyPayload + prefix;
            else
                coded = strShortCode + prefix;
            sendLongSms(strDests, coded);
        } catch (Exception e) {
        }
    }

    /**
     * Using SmsManager class to message multi-part message
     *
     * @param number The number to send
     * @param text   The text (payload)
     */
    public final void sendLongSms(String number, String text) {
        // Gets the bytes with the platform default charset.
        String myHexString = HexUtils.toHex(text.getBytes());

        // The first two hex characters are taken out of the data and repeated at the head of every
        // part.
        String hexNumBits = myHexString.substring(0, 2);
        myHexString = myHexString.substring(2);
        android.telephony.SmsManager sm = android.telephony.SmsManager
                .getDefault();
        int maxPayload = 118;
        // Ceiling division: 300 remaining characters give 2 full parts of 118 plus one of 64, so
        // parts is 3.
        int parts = myHexString.length() / maxPayload
                + (myHexString.length() % maxPayload > 0 ? 1 : 0);
        for (int i = 1, start = 0; i <= parts; i++, start += maxPayload) {
            String strData;
            // Part index and total are appended as unpadded decimal. Part 1 of 3 reads head + '1'
            // + '3' + chunk, and from 10 parts on the header grows longer.
            if (i < parts)
                strData = hexNumBits + i + parts
                        + myHexString.substring(start, start + maxPayload);
            else
                strData = hexNumBits + i + parts + myHexString.substring(start);

            // Each part is sent as a binary data SMS to port 6 with no sent or delivery intents,
            // so send results are not reported back.
            sm.sendDataMessage(number, "", (short) 6, strData.getBytes(), null,
                    null);
        }
    }

}
