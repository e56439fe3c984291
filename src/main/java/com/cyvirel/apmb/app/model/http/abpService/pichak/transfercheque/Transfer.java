/*
 * Serializable value holder for one cheque transfer: a target IBAN, reason, description, receivers
 * list, a belnotixId and an acceptTransfer flag. The constructor fills every field through the
 * public setters. TransferChequeRequestModel carries one instance of it as its payload.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.transfercheque;

import com.cyvirel.apmb.app.model.http.abpService.pichak.Receiver;

import java.io.Serializable;
import java.util.ArrayList;

public class Transfer implements Serializable {
    /**
     * Boxed, so it can be null; unboxing a null into an int throws NullPointerException.
     */
    private Integer acceptTransfer;
    private String description;
    private String reason;
    /**
     * The list is stored by reference and not copied, so later changes the caller makes to it show
     * up in this Transfer.
     */
    private ArrayList<Receiver> receivers;
    private String belnotixId;
    private String toIban;

    /**
     * The constructor calls overridable setters, so an override in a subclass runs before that
     * subclass's own field initializers.
     */
    public Transfer(String belnotixId, String toIban, String reason,
                    ArrayList<Receiver> receivers, String description, Integer acceptTransfer) {
        setBelnotixId(belnotixId);
        setToIban(toIban);
        setReason(reason);
        setReceivers(receivers);
        setDescription(description);
        setAcceptTransfer(acceptTransfer);
    }

    public Integer getAcceptTransfer() {
        return acceptTransfer;
    }

    public String getDescription() {
        return description;
    }

    public String getReason() {
        return reason;
    }

    public ArrayList<Receiver> getReceivers() {
        return receivers;
    }

    public String getBelnotixId() {
        return belnotixId;
    }

    public String getToIban() {
        return toIban;
    }

    public void setAcceptTransfer(Integer acceptTransfer) {
        this.acceptTransfer = acceptTransfer;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReceivers(ArrayList<Receiver> receivers) {
        this.receivers = receivers;
    }

    public void setBelnotixId(String belnotixId) {
        this.belnotixId = belnotixId;
    }

    public void setToIban(String toIban) {
        this.toIban = toIban;
    }

}
