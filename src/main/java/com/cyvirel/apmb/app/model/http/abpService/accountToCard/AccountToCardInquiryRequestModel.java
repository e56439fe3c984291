/*
 * Holds an account-to-card inquiry: an amount, the source account and a destination card number,
 * next to what BaseRequest builds from the constructor's Context. It mirrors
 * AccountToAccountInquiryRequestModel with a card in place of the destination account, and
 * AccountToCardTransferRequestModel repeats all three fields. Each field stays null until its
 * setter runs.
 */
package com.cyvirel.apmb.app.model.http.abpService.accountToCard;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;
import com.cyvirel.apmb.app.model.http.abpService.account.IAccountModelService;

public class AccountToCardInquiryRequestModel extends BaseRequest implements IAccountModelService {
    /**
     * Long here, as AccountToCardTransferRequestModel holds the amount too.
     */
    private Long amount;

    private String destinationCard;

    private String sourceAccount;

    public AccountToCardInquiryRequestModel(Context context) {
        super(context);
    }

    public Long getAmount() {
        return amount;
    }

    public String getDestinationCard() {
        return destinationCard;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setDestinationCard(String destinationCard) {
        this.destinationCard = destinationCard;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }
}
