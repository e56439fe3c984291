/*
 * Holds a verify reply as two Strings, qrCode and manualEntryKey, with get/set pairs. Nothing here
 * decodes or validates them, and both are null until set.
 */
package com.cyvirel.apmb.app.model.http.abpService.renreFen;

import java.io.Serializable;

public class RenreFenVerifyResponseModel implements Serializable {

    private String qrCode;
    private String manualEntryKey;

    public String getManualEntryKey() {
        return manualEntryKey;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setManualEntryKey(String manualEntryKey) {
        this.manualEntryKey = manualEntryKey;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
