/*
 * Carries card bill-payment input on top of BaseRequest: cardNo, password, amount, billNum and
 * paymentNum, each as a plain get/set pair. It does not override getRequestTimeInMilis, so it
 * keeps BaseRequest's version. AccountBillPayRequestModel, by contrast, parses getClientDateTime
 * itself. The constructor only passes the Context to super and declares SQLException.
 */
package com.cyvirel.apmb.app.model.http.abpService.bill;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class CardBillPayRequestModel extends BaseRequest {

    /**
     * cardNo and password are stored exactly as given. Nothing here trims, checks or transforms
     * them.
     */
    private String cardNo;
    private String password;
    /**
     * amount is a boxed Long, so it is null until set, and unboxing it then throws
     * NullPointerException.
     */
    private Long amount;
    private String billNum;
    private String paymentNum;

    public CardBillPayRequestModel(Context c) throws SQLException {
        super(c);
    }

    public String getCardNo() {
        return cardNo;
    }
    public String getPassword() {
        return password;
    }
    public Long getAmount() {
        return amount;
    }
    public String getBillNum() {
        return billNum;
    }
    public String getPaymentNum() {
        return paymentNum;
    }


    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public void setAmount(Long amount) {
        this.amount = amount;
    }
    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }
    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }
}
