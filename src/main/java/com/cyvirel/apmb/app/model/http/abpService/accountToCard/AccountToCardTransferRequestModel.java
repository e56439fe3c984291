/*
 * Holds an account-to-card transfer request: the amount, source account and destination card of
 * the inquiry request, plus a code, a description, dualData, a hashKey and a payment code. It
 * matches AccountToAccountTransferRequestModel except that destinationCard replaces
 * destinationAccount. Setters store values as given, with no checks, and the constructor only
 * hands the Context to BaseRequest.
 */
package com.cyvirel.apmb.app.model.http.abpService.accountToCard;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;
import com.cyvirel.apmb.app.model.http.abpService.account.IAccountModelService;

public class AccountToCardTransferRequestModel extends BaseRequest
        implements IAccountModelService {
    /**
     * Long, as the inquiry holds it. It stays null until setAmount is called.
     */
    private Long amount;

    private String code;

    private String description;

    /**
     * A card number string, where the account-to-account transfer has destinationAccount.
     */
    private String destinationCard;

    /**
     * Same name and type as the dualData in AccountToCardInquiryResponseModel.
     */
    private String dualData;

    private String hashKey;

    /**
     * The lowercase c in paymentcode carries into the getter and setter names too.
     */
    private String paymentcode;

    private String sourceAccount;

    public AccountToCardTransferRequestModel(Context context) {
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

    public String getDestinationCard() {
        return destinationCard;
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

    public void setDestinationCard(String destinationCard) {
        this.destinationCard = destinationCard;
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
