/*
 * Holds one NFC card's number, token, expiry, mobile number and PIN. equals and hashCode use only
 * cardHash, which setCardNumber leaves unchanged, so a card keeps its identity when its number is
 * replaced by ciphertext.
 */
package com.cyvirel.apmb.app.model.other.nfc;

import java.io.Serializable;

public class NFCCard implements Serializable {

    /**
     * Set from cardNumber.hashCode() by the three-argument constructor; after the no-argument
     * constructor it stays 0 until a setCardHash overload is called.
     */
    private int cardHash;
    private String cardNumber;
    private String token;
    private String expireDate;
    private String mobileNo;
    private String pin;

    public NFCCard(String cardNumber, String token, String expireDate) {
        this.cardNumber = cardNumber;
        this.token = token;
        this.expireDate = expireDate;
        this.cardHash = cardNumber.hashCode();
    }

    public NFCCard() {

    }

    @Override
    public boolean equals(Object o) {
        // Equal when this card's number is non-null and both hashes match; the other card's number
        // is never looked at.
        if (o != null && o instanceof NFCCard) {
            return getCardNumber() != null && getCardHash() == ((NFCCard) o).getCardHash();
        } else
            return false;
    }

    @Override
    public int hashCode() {
        return getCardHash();
    }

    public int getCardHash() {
        return cardHash;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Newlines are removed on every read; expireDate must be set first, since replace is called on
     * it directly.
     */
    public String getExpireDate() {
        return expireDate.replace("\n", "");
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getToken() {
        // Same rule as the expiry: newlines are removed on each read, and token must already be
        // set.
        return token.replace("\n", "");
    }

    public void setCardHash(int cardHash) {
        this.cardHash = cardHash;
    }

    /**
     * Stores the String's hashCode, so passing a card number gives the same value the
     * three-argument constructor computes.
     */
    public void setCardHash(String cardHash) {
        this.cardHash = cardHash.hashCode();
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
