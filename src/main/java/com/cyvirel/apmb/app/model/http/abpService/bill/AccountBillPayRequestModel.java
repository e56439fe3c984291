/*
 * Carries the fields of a bill payment request on top of BaseRequest: sourceAccount, inputAmount,
 * billNum, paymentNum, hashKey and code. Each field is a plain get/set pair, and the boxed
 * inputAmount stays null until it is set. The class also replaces BaseRequest's
 * getRequestTimeInMilis with a parser for getClientDateTime. The constructor passes the Context to
 * super and declares SQLException.
 */
package com.cyvirel.apmb.app.model.http.abpService.bill;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class AccountBillPayRequestModel extends BaseRequest {

    private String sourceAccount;
    private Long inputAmount;
    private String billNum;
    private String paymentNum;
    private String hashKey;
    private String code;

    public AccountBillPayRequestModel(Context c) throws SQLException {
        super(c);
    }

    public String getSourceAccount() {
        return sourceAccount;
    }
    public Long getInputAmount() {
        return inputAmount;
    }
    public String getBillNum() {
        return billNum;
    }
    public String getPaymentNum() {
        return paymentNum;
    }
    public String getHashKey() {
        return hashKey;
    }
    public String getCode() { return code; }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }
    public void setInputAmount(Long inputAmount) {
        this.inputAmount = inputAmount;
    }
    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }
    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }
    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }
    public void setCode(String code) { this.code = code; }


    /**
     * Adds the two parts of getClientDateTime as seconds and then scales the sum to milliseconds.
     * For example, "100;+5" gives (100 + 5) * 1000 = 105000. "100;-5" gives 95000, because only
     * '+' is stripped and parseLong keeps the minus sign.
     */
    @Override
    public long getRequestTimeInMilis() {
        // Null or empty text returns 0 before any parsing.
        if(this.getClientDateTime() == null || this.getClientDateTime().isEmpty())
            return 0;
        // Any exception returns 0, so 0 stands for "no usable time". A missing ';' fails at
        // arr[1], and non-numeric text fails in parseLong. Anything after a second ';' is ignored.
        try{
            // format: "<seconds>;<offset seconds>"
            String[] arr = this.getClientDateTime().split(";");
            long seconds = Long.parseLong(arr[0].replace("+", ""));
            long posNeg = Long.parseLong(arr[1].replace("+",""));
            return seconds * 1000 + posNeg * 1000;
        }
        catch (Exception e){
            return 0;
        }
    }
}
