/*
 * Serializable holder for one WelneLia reply. It has sixteen string fields covering return, status
 * and error codes, tracking, bank and branch codes, supervisor and teller, date and time, amount,
 * channel and request type, ibanno, narrative and name, each with a plain getter and setter. It
 * declares no constructor, so the default no-argument one creates it with every field null. Unlike
 * the request models, it does not extend BaseRequest or implement IPolModelService.
 */
package com.cyvirel.apmb.app.model.http.abpService.pol;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and objects serialized before such a change then fail to
 * deserialize with InvalidClassException.
 */
public class WelneLiaResponseModel implements Serializable{

    /**
     * returnCode, status and errorCode are separate strings that this class never relates to each
     * other, so deciding whether a reply succeeded is left to the code that reads them.
     */
    private String returnCode;
    private String status;
    private String errorCode;
    private String trackingCode;
    private String bankCode;
    private String branchCode;
    private String supervisor;
    private String teller;
    /**
     * The date and the time are kept as two separate strings and are never combined or parsed
     * here.
     */
    private String transactionDate;
    private String time;
    /**
     * The amount is a String, unlike the Long amount in PolTransferRequestModel, so it must be
     * parsed before any arithmetic. For example, Long.parseLong on a non-numeric value throws
     * NumberFormatException.
     */
    private String amount;
    private String channelType;
    private String requestType;
    private String ibanno;
    private String narrative;
    private String name;

    public String getAmount() {
        return amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getIbanno() {
        return ibanno;
    }

    public String getName() {
        return name;
    }

    public String getNarrative() {
        return narrative;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getStatus() {
        return status;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public String getTeller() {
        return teller;
    }

    public String getTime() {
        return time;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setIbanno(String ibanno) {
        this.ibanno = ibanno;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public void setTeller(String teller) {
        this.teller = teller;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }
}
