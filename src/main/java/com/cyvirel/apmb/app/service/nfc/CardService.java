package com.cyvirel.apmb.app.service.nfc;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;

public class CardService extends HostApduService {

    private static final byte[] successStatus = hexToBytes("9000");
    private static final byte[] zeroStatus = hexToBytes("0000");

    private static final byte[] selectAid = buildSelectApdu("F222222".toString());

    public static String token;

    /**
     * This method will be called when a command APDU has been received from a remote device. A response APDU can be provided directly by returning a byte-array in this method. In general response APDUs
     * must be sent as quickly as possible, given the fact that the user is likely holding his device over an NFC reader when this method is called.
     * <p/>
     * If there are multiple services that have registered for the same AIDs in their metadata entry, the system will ask the user what service to use for the transaction. This allows the user to
     * discriminate between the different services.
     *
     * @param commandApdu The APDU that received from the remote device
     * @param extras      A bundle containing extra data. May be null.
     * @return a byte-array containing the response APDU, or null if no response APDU can be sent at this point.
     */
    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        Log.i("CardService", "Received APDU: " + bytesToHex(commandApdu));

        byte[] responseApdu = null;
        if (this.token != null) {
            byte[] tokenByte = this.token.getBytes();
            Log.i("CardService", "Sending token number");
            responseApdu = concat(tokenByte, successStatus);
        } else {
            Log.i("CardService", "No defined any token");
        }
        return responseApdu;
    }





    @Override
    public void onDeactivated(int reason) {
    }

    /**
     * Build APDU for SELECT AID command. This command indicates which service a reader is
     * interested in communicating with. See ISO 7816-4.
     *
     * @param aid Application ID (AID) to select
     * @return APDU for SELECT AID command
     */
    public static byte[] buildSelectApdu(String aid) {
        // Format: [CLASS | INSTRUCTION | PARAMETER 1 | PARAMETER 2 | LENGTH | DATA]
        return hexToBytes("00A40400" + String.format("%02X", aid.length() / 2) + aid);
    }

    /**
     * Utility method to convert a byte array to a hexadecimal string.
     *
     * @param bytes Bytes to convert
     * @return String, containing hexadecimal representation.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2]; // Each byte has two hex characters (nibbles)
        int v;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF; // Cast bytes[j] to int, treating as unsigned value
            hexChars[j * 2] = hexArray[v >>> 4]; // Select hex character from upper nibble
            hexChars[j * 2 + 1] = hexArray[v & 0x0F]; // Select hex character from lower nibble
        }
        return new String(hexChars);
    }
    /**
     * Utility method to convert a hexadecimal string to a byte string.
     * <p/>
     * <p>Behavior with input strings containing non-hexadecimal characters is undefined.
     *
     * @param s String containing hexadecimal characters to convert
     * @return Byte array generated from input, or null if the input has an odd number of characters
     */
    public static byte[] hexToBytes(String s) throws IllegalArgumentException {
        byte[] data = null;
        int len = s.length();
        if (len % 2 == 1) {
            Log.i("Error", "Hex string must have even number of characters");
        }else{
            data = new byte[len / 2]; // Allocate 1 byte per 2 hex characters
            for (int i = 0; i < len; i += 2) {
                // Convert each character into a byte by converting the hex value into binary, then shifting the bits of the first character to the upper nibble
                data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                        + Character.digit(s.charAt(i + 1), 16));
            }
        }
        return data;
    }

    /**
     * Utility method to concatenate byte arrays.
     *
     * @param first  First array
     * @param rest   Any remaining arrays
     * @return Concatenated copy of input arrays
     */
    public static byte[] concat(byte[] first, byte[]... rest) {
        int totalLength = first.length;
        for (byte[] array : rest) {
            totalLength += array.length;
        }
        byte[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (byte[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}
