/*
 * Mutable bean for one voucher whose fields all start null and are filled through setters. Amount
 * and purchase date are kept as text, so any arithmetic or date handling needs parsing by the
 * caller. Being Serializable, the whole voucher can be written and read back with Java
 * serialization.
 */
package com.cyvirel.apmb.app.model.other;

import java.io.Serializable;

/**
 * One purchased mobile-charge voucher from the "last purchased charges" inquiry.
 */
public class PurchasedCharge implements Serializable {
    private String serial;
    private String pin;
    private String amount;
    private String trace;
    private String purchaseDate;
    private String chargeDescription;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getChargeDescription() {
        return chargeDescription;
    }

    public void setChargeDescription(String chargeDescription) {
        this.chargeDescription = chargeDescription;
    }
}
