/*
 * Answers every command APDU with the current static responseData, as bytes, followed by a fixed
 * status word; the command's contents are ignored.
 */
package com.cyvirel.apmb.app.nfc;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import java.util.Arrays;

import app.input.AppUtils;

public class NfcPaymentHostApduService extends HostApduService {
    public static final byte[] okStatus = AppUtils.hexStringToBytes("9000");

    /**
     * Read on each command. While it is null, processCommandApdu returns null and no response is
     * sent for that command.
     */
    public static String responseData;

    @Override
    public void onDeactivated(int reason) {
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        String data = responseData;
        if (data != null) {
            // getBytes uses the platform default charset.
            byte[] b = data.getBytes();
            return concat(b, okStatus);
        } else {
            return null;
        }
    }

    /**
     * Joins the arrays in order. For example, lengths 3 and 2 give 5 bytes: copyOf copies the
     * first three and zero-fills the rest, then arraycopy writes the second array at offset 3.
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
