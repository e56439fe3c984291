package com.cyvirel.apmb.app.model.http.abpService.accountToAccount;

import java.io.Serializable;

/**
 * Result of the account-to-account transfer: the server's time of the transfer (milliseconds)
 * and its trace number.
 */
public class AccountToAccountTransferResponseModel implements Serializable {
    private long servetFlatTime;
    private String traceNumber;

    public long getServetFlatTime() {
        return servetFlatTime;
    }

    public String getTraceNumber() {
        return traceNumber;
    }
}
