package app.otp;

import app.util.HexUtils;
import app.util.ModulusTable;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OtpGenerator {

    /**
     * Returns a p-digit code for the current timeStep-second window; p also indexes
     * ModulusTable.moduli, so it must be a valid index there.
     */
    public static String generateOtp(String cbc, String deviceID, int p, int timeStep)
            throws NoSuchAlgorithmException, InvalidKeyException {
        String encryptedHash = null;
        try {
            String stringToEncrypt = cbc + deviceID;
            String data = stringToEncrypt;
            // The key depends on trim() and on UTF-32LE (four bytes per char); changing either
            // changes every generated code.
            final byte[] SHA1hash = MessageDigest.getInstance("SHA1").digest(data.trim().getBytes("UTF-32LE"));
            encryptedHash = HexUtils.toHex(SHA1hash);
        } catch (Exception ex) {
            System.out.println("Error in encryptWithSHA256 :" + ex.getMessage());
        }

        //Now generating OTP

        //Hex string to byte array
        String hexString = "10" + encryptedHash;
        // The 0x10 lead byte keeps digests that start with zero bytes intact: toByteArray then
        // always gives 21 bytes, 0x10 plus all 20 digest bytes.
        byte[] byteArray = new BigInteger(hexString, 16).toByteArray();

        //Removing the leading byte added by the "10" prefix
        byte[] secretKeyBytes = Arrays.copyOfRange(byteArray, 1, byteArray.length);

        //Get modded value for OTP
        int modVal = ModulusTable.moduli[p];

        // Counts whole windows since the epoch, e.g. timeStep 30 at 95 s gives 2; timeStep 0
        // throws.
        long c = System.currentTimeMillis() / 1000L / timeStep;

        // Array to store our counter
        byte[] message = new byte[8];

        for (int i = 7; i >= 0; i--) {
            // Get the 8 LSB of the counter
            message[i] = (byte) (255 & c);
            // Right shift by one byte to process the next byte
            c >>= 8;
        }

        // Get an HMAC-SHA-1 object keyed with the derived secret, and
        // acquire our hash
        Mac hmac = null;
        try {
            hmac = Mac.getInstance("HmacSHA1");
        } catch (NoSuchAlgorithmException ex) {
            hmac = Mac.getInstance("HMAC-SHA-1");
        }

        hmac.init(new SecretKeySpec(secretKeyBytes, "RAW"));

        // HMAC-SHA-1 yields 20 bytes, so the truncation offset (at most 15) plus 3 stays in range.
        byte[] hmacBytes = hmac.doFinal(message);

        // Get the index of our hmac to have our hmac value
        int index = hmacBytes[hmacBytes.length - 1] & 0xf;

        // Get our 31 bit dynamically truncated hash
        int hmacVal = ((hmacBytes[index] & 0x7f) << 24)
                | ((hmacBytes[index + 1] & 0xff) << 16)
                | ((hmacBytes[index + 2] & 0xff) << 8)
                | (hmacBytes[index + 3] & 0xff);

        // Mod our result
        hmacVal = hmacVal % modVal;
        String modString = Integer.toString(hmacVal);

        // prepending zeros if needed
        while (modString.length() < p) {
            modString = "0" + modString;
        }

        return modString;
    }

}
