/*
 * Holds the reply to a Belnotix cheque info request as six text fields, read and written through
 * plain getters and setters. Nothing is checked or derived, and each field stays null until its
 * setter runs or a deserializer fills it.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.getBelnotixInfo;

import java.io.Serializable;

public class BelnotixChequeInfoResponseModel implements Serializable {

    private String wageMessage;
    private String accountNo;
    /**
     * Every value here, account number and IBAN included, is a String, so leading zeros in
     * numeric-looking values are kept.
     */
    private String iban;
    private String branchNo;
    private String chequeSerial;
    private String chequeSeries;



    public String getAccountNo() {
        return accountNo;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public String getChequeSerial() {
        return chequeSerial;
    }

    public String getChequeSeries() {
        return chequeSeries;
    }

    public String getIban() {
        return iban;
    }

    public String getWageMessage() {
        return wageMessage;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public void setChequeSerial(String chequeSerial) {
        this.chequeSerial = chequeSerial;
    }

    public void setChequeSeries(String chequeSeries) {
        this.chequeSeries = chequeSeries;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setWageMessage(String wageMessage) {
        this.wageMessage = wageMessage;
    }
}
