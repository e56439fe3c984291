/*
 * Holds a single String, sourceAccount, on top of BaseRequest. The constructor only hands the
 * Context to super and declares SQLException, so callers must catch or rethrow it.
 */
package com.cyvirel.apmb.app.model.http.abpService.bankstatement;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class InquiryLastFiveTransactionRequestModel1 extends BaseRequest {

    private String sourceAccount;

    public InquiryLastFiveTransactionRequestModel1(Context c) throws SQLException {
        super(c);
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }
}
