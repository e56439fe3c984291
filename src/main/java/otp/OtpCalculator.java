package otp;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import app.otp.OtpGenerator;

/**
 * The login one-time password: a 6-digit code for the current 30-second window, made by the app's
 * OTP generator from the OTP key the server issued when the OTP was activated.
 */
public class OtpCalculator {

    public static String generateOtp(String otpKey) throws NoSuchAlgorithmException, InvalidKeyException {
        return OtpGenerator.generateOtp(otpKey, "", 6, 30);
    }
}
