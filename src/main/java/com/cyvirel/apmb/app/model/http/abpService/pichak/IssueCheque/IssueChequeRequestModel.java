/*
 * Request model for issuing a cheque: BaseRequest state plus one nested IssueCheque payload that
 * holds the amount, the from and to IBANs, serial and series numbers, cheque codes, due date,
 * reason and a list of Receiver entries. The constructor installs an empty IssueCheque, so callers
 * normally fill it through getIssue().setX(...) rather than building their own. Every payload
 * field starts null, and none is validated or converted here, so the values reach whatever
 * consumes this object in the form they were set.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IPichakModelService;
import com.cyvirel.apmb.app.model.http.abpService.pichak.Receiver;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

public class IssueChequeRequestModel extends BaseRequest implements IPichakModelService {


    public IssueChequeRequestModel(Context context) throws SQLException {
        super(context);
        // Pre-creating the payload means getIssue() returns a usable object right after
        // construction; it becomes null only if setIssue(null) is called later.
        setIssue(new IssueCheque());
    }

    /**
     * Replaceable through setIssue, which swaps in the given object without copying it.
     */
    private IssueCheque issue;

    public IssueCheque getIssue() {
        return issue;
    }

    public void setIssue(IssueCheque issue) {
        this.issue = issue;
    }

    /**
     * Static nested class, so it can be created without an outer request instance; it is
     * Serializable on its own.
     */
    public static class IssueCheque implements Serializable {
        /**
         * Kept as a String, so no numeric parsing or range check happens here, and a value like
         * "1500000" passes through unchanged.
         */
        private String amount;
        private String branchCode;
        /**
         * Integer code that is null when unset; its meaning is not defined in this class.
         */
        private Integer chequeMedia;
        private Integer chequeType;
        private String description;
        /**
         * Plain String; this class enforces no date format.
         */
        private String dueDate;
        private String fromIban;
        private String reason;
        /**
         * Null until setReceivers is called; an empty list and a null list are kept as distinct
         * states.
         */
        private List<Receiver> receivers;
        private String belnotixId;
        private String serialNo;
        private String seriesNo;
        private String toIban;

        public String getAmount() {
            return amount;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public Integer getChequeMedia() {
            return chequeMedia;
        }

        public Integer getChequeType() {
            return chequeType;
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

        public String getReason() {
            return reason;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this payload.
         */
        public List<Receiver> getReceivers() {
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

        public String getToIban() {
            return toIban;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public void setChequeMedia(Integer chequeMedia) {
            this.chequeMedia = chequeMedia;
        }

        public void setChequeType(Integer chequeType) {
            this.chequeType = chequeType;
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

        public void setReason(String reason) {
            this.reason = reason;
        }

        /**
         * Stores the caller's list by reference, not as a copy.
         */
        public void setReceivers(List<Receiver> receivers) {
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

        public void setToIban(String toIban) {
            this.toIban = toIban;
        }
    }
}
