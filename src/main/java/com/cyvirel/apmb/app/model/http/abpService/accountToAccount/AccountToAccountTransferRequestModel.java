/*
 * Holds an account-to-account transfer request. It carries the same amount and source and
 * destination accounts as the inquiry request, plus a code, a description, dualData, a hashKey and
 * a payment code. Setters store each value as given, with no checks or conversion, and the
 * constructor only passes the Context to BaseRequest.
 */
package com.cyvirel.apmb.app.model.http.abpService.accountToAccount;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;
import com.cyvirel.apmb.app.model.http.abpService.account.IAccountModelService;

public class AccountToAccountTransferRequestModel extends BaseRequest implements IAccountModelService {
    /**
     * A boxed Long, so an amount that was never set stays null and can be told apart from zero.
     */
    private Long amount;

    private String code;

    private String description;

    private String destinationAccount;

    /**
     * Same name and type as the dualData in AccountToAccountInquiryResponseModel.
     */
    private String dualData;

    private String hashKey;

    /**
     * Spelled with a lowercase c, unlike the other camel-case names, and the getter and setter
     * follow that spelling.
     */
    private String paymentcode;

    private String sourceAccount;


    public AccountToAccountTransferRequestModel(Context context) {
        super(context);
    }

    public Long getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getDestinationAccount() {
        return destinationAccount;
    }

    public String getDualData() {
        return dualData;
    }

    public String getHashKey() {
        return hashKey;
    }

    public String getPaymentcode() {
        return paymentcode;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestinationAccount(String destinationAccount) {
        this.destinationAccount = destinationAccount;
    }

    public void setDualData(String dualData) {
        this.dualData = dualData;
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    public void setPaymentcode(String paymentcode) {
        this.paymentcode = paymentcode;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }
}
