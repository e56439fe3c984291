package app.otp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import otp.OtpCalculator;

/**
 * The login and token codes: HOTP (RFC 4226) over the 30-second time step (RFC 6238), keyed with
 * the SHA-1 of the trimmed OTP key in UTF-32LE.
 */
public class OtpGeneratorTest {

    /** RFC 4226 dynamic truncation, 6 digits. */
    private static String hotp(byte[] key, long counter) throws Exception {
        byte[] message = new byte[8];
        for (int i = 7; i >= 0; i--, counter >>= 8) {
            message[i] = (byte) counter;
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "RAW"));
        byte[] h = mac.doFinal(message);
        int o = h[19] & 0xf;
        int code = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
        return String.format(java.util.Locale.US, "%06d", code % 1000000);
    }

    @Test
    public void codeIsHotpOfTheCurrentTimeStepKeyedWithTheHashedOtpKey() throws Exception {
        byte[] rfcSecret = "12345678901234567890".getBytes("US-ASCII");
        assertEquals("755224", hotp(rfcSecret, 0)); // the reference itself, RFC 4226 appendix D
        assertEquals("520489", hotp(rfcSecret, 9));
        // the second key's SHA-1 starts with two zero bytes, which must stay in the HMAC key
        for (String otpKey : new String[]{" 8f3a9c71e2 ", "key92628"}) {
            byte[] key = MessageDigest.getInstance("SHA1").digest(otpKey.trim().getBytes(Charset.forName("UTF-32LE")));
            String code;
            long step;
            do {
                step = System.currentTimeMillis() / 30000;
                code = OtpCalculator.generateOtp(otpKey);
            } while (step != System.currentTimeMillis() / 30000);
            assertEquals(hotp(key, step), code);
        }
    }
}
