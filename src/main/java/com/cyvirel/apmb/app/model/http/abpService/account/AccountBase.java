/*
 * A Gson-annotated model of one account entry with four string values. Each @SerializedName fixes
 * the field's JSON key, so a Java field can be renamed without changing the key. @Expose marks the
 * field for Gson builders that only include annotated fields, and a value stays null when its key
 * is absent. Serializable lets instances travel whole, as in the accounts list of
 * ChequeAccountInfoResponse.
 */
package com.cyvirel.apmb.app.model.http.abpService.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.syncdb.serializer.GSONModel;

import java.io.Serializable;

public class AccountBase extends GSONModel implements Serializable {

    @Expose
    @SerializedName("accountNo")
    private String accountNo;
    @Expose
    @SerializedName("accountType")
    private String accountType;
    @Expose
    @SerializedName("branchNo")
    private String branchNo;
    @Expose
    @SerializedName("currentStatus")
    private String currentStatus;

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }
}
