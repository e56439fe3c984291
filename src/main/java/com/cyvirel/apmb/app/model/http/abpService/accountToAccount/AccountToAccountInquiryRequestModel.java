/*
 * Holds an account-to-account inquiry: the amount and the source and destination account numbers,
 * next to what BaseRequest builds from the constructor's Context. The transfer request in this
 * package repeats these three fields and adds dualData, a field the inquiry response also carries.
 */
package com.cyvirel.apmb.app.model.http.abpService.accountToAccount;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;
import com.cyvirel.apmb.app.model.http.abpService.account.IAccountModelService;

public class AccountToAccountInquiryRequestModel extends BaseRequest
        implements IAccountModelService {
    /**
     * Boxed, so it stays null until setAmount runs.
     */
    private Long amount;

    private String destinationAccount;

    private String sourceAccount;


    public AccountToAccountInquiryRequestModel(Context context) {
        super(context);
    }

    public Long getAmount() {
        return amount;
    }

    public String getDestinationAccount() {
        return destinationAccount;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setDestinationAccount(String destinationAccount) {
        this.destinationAccount = destinationAccount;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }
}
