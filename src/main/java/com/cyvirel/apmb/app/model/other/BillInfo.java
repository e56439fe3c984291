/*
 * Serializable record of one bill: its ids and amount, contact numbers, pay mode and term, display
 * data, and the outcome of a pay attempt. Instances come either from the nested Builder, which
 * fills defaults and passes all fourteen values through the full constructor, or from a shorter
 * nine-argument constructor. After construction only the type, result message, result status code
 * and selection flag can change, so later code can mark a bill and record its result on the same
 * object.
 */
package com.cyvirel.apmb.app.model.other;

import java.io.Serializable;

public class BillInfo implements Serializable {

    private String billAmount;
    private String billId;
    private String payId;
    private String billType;
    private String mobileNumber;
    private String phoneNumber;
    private int payMode;
    private String payResultMessage;
    private int payResultStatusCode;
    private Boolean selectedToPay;
    private String term;
    private int billLogoResId;
    private String otherData;
    private String dualData;

    public static class Builder {
        private String billId;
        private String payId;
        private String billAmount;

        private String billType;
        private String mobileNumber;
        private String phoneNumber;
        private int payMode;
        private String payResultMessage;
        /**
         * A built bill carries -1 until setPayResultStatusCode is called; the nine-argument
         * constructor uses the same starting value.
         */
        private int payResultStatusCode = -1;
        /**
         * Starts false, so build yields a null selection only if setSelectedToPay(null) is passed.
         */
        private Boolean selectedToPay = false;
        private String term;
        private int billLogoResId;
        private String otherData;
        private String dualData;

        /**
         * The three identifying values are required up front; every other field keeps its default
         * (null, 0, -1 or false) unless a setter is chained.
         */
        public Builder(String billId, String payId, String billAmount) {
            this.billId = billId;
            this.payId = payId;
            this.billAmount = billAmount;
        }

        /**
         * Arguments must follow the full constructor's parameter order exactly; many are adjacent
         * Strings, so a swap still compiles but stores values in the wrong fields.
         */
        public BillInfo build() {
            return new BillInfo(payResultMessage, payResultStatusCode, billType, billId,
                    payId, billAmount, billLogoResId, otherData, dualData, payMode, selectedToPay, term,
                    mobileNumber, phoneNumber);
        }

        /**
         * Each setter returns this so calls can be chained before build; the three constructor
         * values can be overwritten here as well.
         */
        public Builder setBillAmount(String billAmount) {
            this.billAmount = billAmount;
            return this;
        }

        public Builder setBillId(String billId) {
            this.billId = billId;
            return this;
        }

        public Builder setBillLogoResId(int billLogoResId) {
            this.billLogoResId = billLogoResId;
            return this;
        }

        public Builder setBillType(String billType) {
            this.billType = billType;
            return this;
        }

        public Builder setDualData(String dualData) {
            this.dualData = dualData;
            return this;
        }

        public Builder setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            return this;
        }

        public Builder setOtherData(String otherData) {
            this.otherData = otherData;
            return this;
        }

        public Builder setPayId(String payId) {
            this.payId = payId;
            return this;
        }

        public Builder setPayMode(int payMode) {
            this.payMode = payMode;
            return this;
        }

        public Builder setPayResultMessage(String payResultMessage) {
            this.payResultMessage = payResultMessage;

            return this;
        }

        public Builder setPayResultStatusCode(int payResultStatusCode) {
            this.payResultStatusCode = payResultStatusCode;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setSelectedToPay(Boolean selectedToPay) {
            this.selectedToPay = selectedToPay;
            return this;
        }

        public Builder setTerm(String term) {
            this.term = term;
            return this;
        }

    }

    /**
     * Copies each argument into its field as given, with no checks, so nulls pass through.
     */
    public BillInfo(String payResultMessage, int payResultStatusCode, String billType, String billId,
                    String payId, String billAmount, int billLogoResId, String otherData, String dualData,
                    int payMode, Boolean selectedToPay, String term, String mobileNumber, String phoneNumber) {
        this.payResultMessage = payResultMessage;
        this.payResultStatusCode = payResultStatusCode;
        this.billType = billType;
        this.billId = billId;
        this.payId = payId;
        this.billAmount = billAmount;
        this.billLogoResId = billLogoResId;
        this.otherData = otherData;
        this.dualData = dualData;
        this.payMode = payMode;
        this.selectedToPay = selectedToPay;
        this.term = term;
        this.mobileNumber = mobileNumber;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Leaves term, mobileNumber and phoneNumber null and sets the status code to -1, matching the
     * Builder default.
     */
    public BillInfo(String billType, String billId, String payId, String billAmount, int billLogoResId, String otherData, String dualData, int payMode, Boolean selectedToPay) {
        this.payResultMessage = payResultMessage;
        this.payResultStatusCode = -1;
        this.billType = billType;
        this.billId = billId;
        this.payId = payId;
        this.billAmount = billAmount;
        this.billLogoResId = billLogoResId;
        this.otherData = otherData;
        this.dualData = dualData;
        this.payMode = payMode;
        this.selectedToPay = selectedToPay;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillId() {
        return billId;
    }

    public int getBillLogoResId() {
        return billLogoResId;
    }

    public String getBillType() {
        return billType;
    }

    public String getDualData() {
        return dualData;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOtherData() {
        return otherData;
    }

    public String getPayId() {
        return payId;
    }

    public int getPayMode() {
        return payMode;
    }

    public String getPayResultMessage() {
        return payResultMessage;
    }

    public int getPayResultStatusCode() {
        return payResultStatusCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Boxed, so this returns null when a constructor was given a null flag.
     */
    public Boolean getSelectedToPay() {
        return selectedToPay;
    }

    public String getTerm() {
        return term;
    }


    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setPayResultMessage(String payResultMessage) {
        this.payResultMessage = payResultMessage;
    }

    public void setPayResultStatusCode(int payResultStatusCode) {
        this.payResultStatusCode = payResultStatusCode;
    }

    /**
     * Takes a primitive, so once this is called the flag can no longer be null.
     */
    public void setSelectedToPay(boolean selectedToPay) {
        this.selectedToPay = selectedToPay;
    }
}
