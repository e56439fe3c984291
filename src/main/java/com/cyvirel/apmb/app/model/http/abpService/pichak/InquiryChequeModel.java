package com.cyvirel.apmb.app.model.http.abpService.pichak;

import java.io.Serializable;

public class InquiryChequeModel implements Serializable {

    /**
     * Only constructor, so every instance starts with the given belnotixId; a null is stored as is.
     */
    public InquiryChequeModel(String belnotixId) {
        setBelnotixId(belnotixId);
    }

    private String belnotixId;

    public String getBelnotixId() {
        return belnotixId;
    }

    public void setBelnotixId(String belnotixId) {
        this.belnotixId = belnotixId;
    }
}
