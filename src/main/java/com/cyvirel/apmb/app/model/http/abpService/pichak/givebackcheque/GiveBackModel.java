/*
 * Carries the three values of a cheque give-back: a Belnotix id, a free-text description and an
 * acceptTransfer value. The constructor passes each one through its setter, and nothing is
 * checked.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.givebackcheque;

import java.io.Serializable;

public class GiveBackModel implements Serializable{

    private String belnotixId;
    private String description;
    /**
     * Boxed Integer, so it can be null; unboxing a null from getAcceptTransfer into an int throws
     * NullPointerException.
     */
    private Integer acceptTransfer;

    public GiveBackModel(String belnotixId, String description, Integer acceptTransfer) {
        setBelnotixId(belnotixId);
        setDescription(description);
        setAcceptTransfer(acceptTransfer);
    }

    public Integer getAcceptTransfer() {
        return acceptTransfer;
    }

    public String getDescription() {
        return description;
    }

    public String getBelnotixId() {
        return belnotixId;
    }

    public void setAcceptTransfer(Integer acceptTransfer) {
        this.acceptTransfer = acceptTransfer;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBelnotixId(String belnotixId) {
        this.belnotixId = belnotixId;
    }
}
