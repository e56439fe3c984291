/*
 * Request body for a strong-password call. It extends BaseRequest with an amount, a source
 * account, an auth type and two generic items, each held as a plain field and set one by one. The
 * constructor only forwards the Android Context to BaseRequest, whose constructor can throw
 * SQLException, so callers must handle that before any setter runs. Unset fields stay null,
 * including the Long amount.
 */
package com.cyvirel.apmb.app.model.http.abpService.strongPass;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class StrongPassRequestModel extends BaseRequest {
    private Long inputAmount;
    private String sourceAccount;
    private String authType;
    private String item1;
    private String item2;

    public StrongPassRequestModel(Context context) throws SQLException {
        super(context);
    }

    public String getAuthType() {
        return authType;
    }

    public Long getInputAmount() {
        return inputAmount;
    }

    public String getItem1() {
        return item1;
    }

    public String getItem2() {
        return item2;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setInputAmount(Long inputAmount) {
        this.inputAmount = inputAmount;
    }

    public void setItem1(String item1) {
        this.item1 = item1;
    }

    public void setItem2(String item2) {
        this.item2 = item2;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }
}
