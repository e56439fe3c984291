package com.cyvirel.apmb.app.model.http.abpService.accountToCard;

import java.io.Serializable;

/**
 * Result of the account-to-card transfer: its trace number.
 */
public class AccountToCardTransferResponseModel implements Serializable {
    private String traceNumber;

    public String getTraceNumber() {
        return traceNumber;
    }
}
