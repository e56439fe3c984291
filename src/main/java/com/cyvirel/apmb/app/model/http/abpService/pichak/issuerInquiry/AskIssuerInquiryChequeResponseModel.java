/*
 * Response holding one IssuerChequeInformation on top of the fields of AskCommonResponseModel.
 * IssuerChequeInformation is a flat holder in which numeric codes such as blockStatus,
 * chequeStatus or currency each sit beside a matching description string. Its setters store values
 * unchanged, with no check that a code and its description agree. Neither class declares a
 * constructor, so both get Java's default no-argument one, and every field is null until set.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.issuerInquiry;

import com.cyvirel.apmb.app.model.http.abpService.pichak.AskCommonResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.Receiver;

import java.io.Serializable;
import java.util.ArrayList;

public class AskIssuerInquiryChequeResponseModel extends AskCommonResponseModel {


    /**
     * Reached through getChequeInformation and setChequeInformation, so the accessor name differs
     * from the field name, and code that looks it up by name has to use the right one.
     */
    private IssuerChequeInformation issuerChequeInformation;

    public IssuerChequeInformation getChequeInformation() {
        return issuerChequeInformation;
    }

    /**
     * Replaces the whole nested object, and passing null clears it.
     */
    public void setChequeInformation(IssuerChequeInformation issuerChequeInformation) {
        this.issuerChequeInformation = issuerChequeInformation;
    }

    /**
     * Java serialization of an instance also needs every non-null field value to be serializable,
     * including the Receiver objects held in receivers.
     */
    public static class IssuerChequeInformation implements Serializable {
        /**
         * Kept as a string, so no numeric parsing, rounding or range check happens here, and the
         * value is held exactly as set.
         */
        private String amount;
        private String bankCode;
        /**
         * An Integer rather than an int, so a missing value stays null. Callers that unbox it must
         * check for null first, or they get a NullPointerException.
         */
        private Integer blockStatus;
        /**
         * Set separately from blockStatus, so changing one does not change the other.
         */
        private String blockStatusDescription;
        private String branchCode;
        private Integer chequeMedia;
        private String chequeMediaDescription;
        private Integer chequeStatus;
        private String chequeStatusDescription;
        private Integer chequeType;
        private String chequeTypeDescription;
        private Integer currency;
        private String currencyDescription;
        private String description;
        /**
         * Kept as a string with no parsing, so its format is whatever the setter received.
         */
        private String dueDate;
        private String fromIban;
        private String giveBack;
        private Integer guaranteeStatus;
        private String guaranteeStatusDescription;
        /**
         * An Integer code paired with lockedDescription, like the other status fields, unlike
         * reason, which is a String beside reasonDescription.
         */
        private Integer locked;
        private String lockedDescription;
        private String reason;
        private String reasonDescription;
        /**
         * Declared as ArrayList rather than List, so setReceivers accepts only ArrayList
         * instances. The list is stored by reference, not copied.
         */
        private ArrayList<Receiver> receivers;
        private String belnotixId;
        /**
         * serialNo and seriesNo are two distinct fields with their own accessors, so setting one
         * leaves the other unchanged.
         */
        private String serialNo;
        private String seriesNo;

        public String getAmount() {
            return amount;
        }

        public String getBankCode() {
            return bankCode;
        }

        public Integer getBlockStatus() {
            return blockStatus;
        }

        public String getBlockStatusDescription() {
            return blockStatusDescription;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public Integer getChequeMedia() {
            return chequeMedia;
        }

        public String getChequeMediaDescription() {
            return chequeMediaDescription;
        }

        public Integer getChequeStatus() {
            return chequeStatus;
        }

        public String getChequeStatusDescription() {
            return chequeStatusDescription;
        }

        public Integer getChequeType() {
            return chequeType;
        }

        public String getChequeTypeDescription() {
            return chequeTypeDescription;
        }

        public Integer getCurrency() {
            return currency;
        }

        public String getCurrencyDescription() {
            return currencyDescription;
        }

        public String getDescription() {
            return description;
        }

        public String getDueDate() {
            return dueDate;
        }

        public String getFromIban() {
            return fromIban;
        }

        /**
         * giveBack is a plain String, not a numeric code with a description like the status
         * fields.
         */
        public String getGiveBack() {
            return giveBack;
        }

        public Integer getGuaranteeStatus() {
            return guaranteeStatus;
        }

        public String getGuaranteeStatusDescription() {
            return guaranteeStatusDescription;
        }

        public Integer getLocked() {
            return locked;
        }

        public String getLockedDescription() {
            return lockedDescription;
        }

        public String getReason() {
            return reason;
        }

        public String getReasonDescription() {
            return reasonDescription;
        }

        /**
         * Returns the stored list itself, so a caller adding or removing receivers changes this
         * object's contents.
         */
        public ArrayList<Receiver> getReceivers() {
            return receivers;
        }

        public String getBelnotixId() {
            return belnotixId;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getSeriesNo() {
            return seriesNo;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBlockStatus(Integer blockStatus) {
            this.blockStatus = blockStatus;
        }

        public void setBlockStatusDescription(String blockStatusDescription) {
            this.blockStatusDescription = blockStatusDescription;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public void setChequeMedia(Integer chequeMedia) {
            this.chequeMedia = chequeMedia;
        }

        public void setChequeMediaDescription(String chequeMediaDescription) {
            this.chequeMediaDescription = chequeMediaDescription;
        }

        public void setChequeStatus(Integer chequeStatus) {
            this.chequeStatus = chequeStatus;
        }

        public void setChequeStatusDescription(String chequeStatusDescription) {
            this.chequeStatusDescription = chequeStatusDescription;
        }

        public void setChequeType(Integer chequeType) {
            this.chequeType = chequeType;
        }

        public void setChequeTypeDescription(String chequeTypeDescription) {
            this.chequeTypeDescription = chequeTypeDescription;
        }

        public void setCurrency(Integer currency) {
            this.currency = currency;
        }

        public void setCurrencyDescription(String currencyDescription) {
            this.currencyDescription = currencyDescription;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public void setFromIban(String fromIban) {
            this.fromIban = fromIban;
        }

        public void setGiveBack(String giveBack) {
            this.giveBack = giveBack;
        }

        public void setGuaranteeStatus(Integer guaranteeStatus) {
            this.guaranteeStatus = guaranteeStatus;
        }

        public void setGuaranteeStatusDescription(String guaranteeStatusDescription) {
            this.guaranteeStatusDescription = guaranteeStatusDescription;
        }

        public void setLocked(Integer locked) {
            this.locked = locked;
        }

        public void setLockedDescription(String lockedDescription) {
            this.lockedDescription = lockedDescription;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setReasonDescription(String reasonDescription) {
            this.reasonDescription = reasonDescription;
        }

        /**
         * May be given null, in which case getReceivers returns null rather than an empty list.
         */
        public void setReceivers(ArrayList<Receiver> receivers) {
            this.receivers = receivers;
        }

        public void setBelnotixId(String belnotixId) {
            this.belnotixId = belnotixId;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setSeriesNo(String seriesNo) {
            this.seriesNo = seriesNo;
        }
    }
}
