/*
 * Models the reply to a cheque inquiry: the common fields from AskCommonResponseModel plus one
 * nested ChequeInformation that holds the cheque's own data. ChequeInformation is a flat set of
 * fields with getters and setters and no logic. Coded values such as status, type and media sit
 * next to a separate description string, and holders and signers are lists of Holder and Signer
 * objects.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.inquirycheck;

import com.cyvirel.apmb.app.model.http.abpService.pichak.AskCommonResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.Holder;
import com.cyvirel.apmb.app.model.http.abpService.pichak.Signer;

import java.io.Serializable;
import java.util.ArrayList;

public class AskInquiryChequeResponseModel extends AskCommonResponseModel {

    /**
     * Null until it is set, so code that reads the cheque data must check for null before calling
     * into ChequeInformation.
     */
    private ChequeInformation chequeInformation;

    public ChequeInformation getChequeInformation() {
        return chequeInformation;
    }

    public void setChequeInformation(ChequeInformation chequeInformation) {
        this.chequeInformation = chequeInformation;
    }

    /**
     * Static, so it can be built without an enclosing response object. Being Serializable, Java
     * serialization writes all its fields, including the holders and signers lists. That only
     * succeeds if every Holder and Signer in those lists is serializable too; otherwise
     * NotSerializableException is thrown.
     */
    public static class ChequeInformation implements Serializable {

        /**
         * Coded values use boxed Integer, so an absent value stays null instead of becoming 0.
         * Reading one into an int unboxes it: if currency is null, int c = getCurrency() throws
         * NullPointerException.
         */
        private Integer currency;
        /**
         * The amount is text, not a number. Nothing here parses or checks it, so a value such as
         * 1500000 stays exactly the string given, and callers convert it themselves.
         */
        private String amount;
        private String description;
        private String fromIban;
        /**
         * Both dates are plain strings; nothing here parses them or checks their format.
         */
        private String issueDate;
        private String dueDate;
        private Integer chequeType;
        private Integer chequeMedia;
        /**
         * locked, guaranteeStatus, blockStatus, chequeStatus and the other codes each pair with a
         * description field. Setting a code never updates its description, so the two can disagree
         * if only one of them is set.
         */
        private Integer locked;
        private String lockedDescription;
        private Integer guaranteeStatus;
        private String guaranteeStatusDescription;
        private Integer blockStatus;
        private String blockStatusDescription;
        private String lockerBankCode;
        private String lockerBranchCode;
        private String reason;
        private String branchCode;
        private String bankCode;
        private String serialNo;
        private String seriesNo;
        private String belnotixId;
        /**
         * The list is stored and returned as the same reference, not as a copy, so a caller that
         * adds to what getHolders returns changes this object.
         */
        private ArrayList<Holder> holders;
        private ArrayList<Signer> signers;
        private Integer chequeStatus;
        private String chequeStatusDescription;
        private String chequeTypeDescription;
        private String chequeMediaDescription;
        private String currencyDescription;
        private String reasonDescription;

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

        public Integer getGuaranteeStatus() {
            return guaranteeStatus;
        }

        public String getGuaranteeStatusDescription() {
            return guaranteeStatusDescription;
        }

        /**
         * Returns null, not an empty list, when no list was set; check for null before looping
         * over it.
         */
        public ArrayList<Holder> getHolders() {
            return holders;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public Integer getLocked() {
            return locked;
        }

        public String getLockedDescription() {
            return lockedDescription;
        }

        public String getLockerBankCode() {
            return lockerBankCode;
        }

        public String getLockerBranchCode() {
            return lockerBranchCode;
        }

        public String getReason() {
            return reason;
        }

        public String getReasonDescription() {
            return reasonDescription;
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

        /**
         * Like getHolders: null if never set, otherwise the live list held by this object.
         */
        public ArrayList<Signer> getSigners() {
            return signers;
        }

        /**
         * Stores the string as given, with no trimming or digit check, so an empty string is kept
         * as it is.
         */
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

        public void setGuaranteeStatus(Integer guaranteeStatus) {
            this.guaranteeStatus = guaranteeStatus;
        }

        public void setGuaranteeStatusDescription(String guaranteeStatusDescription) {
            this.guaranteeStatusDescription = guaranteeStatusDescription;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show through getHolders.
         */
        public void setHolders(ArrayList<Holder> holders) {
            this.holders = holders;
        }

        public void setIssueDate(String issueDate) {
            this.issueDate = issueDate;
        }

        public void setLocked(Integer locked) {
            this.locked = locked;
        }

        public void setLockedDescription(String lockedDescription) {
            this.lockedDescription = lockedDescription;
        }

        public void setLockerBankCode(String lockerBankCode) {
            this.lockerBankCode = lockerBankCode;
        }

        public void setLockerBranchCode(String lockerBranchCode) {
            this.lockerBranchCode = lockerBranchCode;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setReasonDescription(String reasonDescription) {
            this.reasonDescription = reasonDescription;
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

        /**
         * Same as setHolders: the list passed in is kept by reference and read back by getSigners.
         */
        public void setSigners(ArrayList<Signer> signers) {
            this.signers = signers;
        }
    }
}
