/*
 * Request model tagged with IPolModelService that holds the fields of one transfer as plain
 * properties. Nothing is validated: every field starts null and each setter stores its argument as
 * given, so any field the caller never sets stays null.
 */
package com.cyvirel.apmb.app.model.http.abpService.pol;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class PolTransferRequestModel extends BaseRequest implements IPolModelService {

    private String code;
    private String creditorName;
    private String purposeCode;
    /**
     * Boxed Long, so null is possible and unboxing it into a long throws NullPointerException.
     * Values cover the signed 64-bit range.
     */
    private Long amount;
    private String paymentID1;
    private String fromAcc;
    private String creditorIBAN;
    /**
     * Stored exactly as set; nothing in this class computes or checks it.
     */
    private String hashKey;

    public PolTransferRequestModel(Context context) throws SQLException {
        super(context);
    }

    public Long getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public String getCreditorIBAN() {
        return creditorIBAN;
    }

    public String getCreditorName() {
        return creditorName;
    }

    public String getFromAcc() {
        return fromAcc;
    }

    public String getHashKey() {
        return hashKey;
    }

    public String getPaymentID1() {
        return paymentID1;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreditorIBAN(String creditorIBAN) {
        this.creditorIBAN = creditorIBAN;
    }

    public void setCreditorName(String creditorName) {
        this.creditorName = creditorName;
    }

    public void setFromAcc(String fromAcc) {
        this.fromAcc = fromAcc;
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    public void setPaymentID1(String paymentID1) {
        this.paymentID1 = paymentID1;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }
}
