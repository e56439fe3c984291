/*
 * A Gson-annotated response carrying a customer's identifiers and names plus their accounts as
 * AccountBase entries, each keyed in JSON by its @SerializedName. Like AccountBase it is
 * Serializable, so the whole object, list included, can be passed on as one value.
 */
package com.cyvirel.apmb.app.model.http.abpService.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.syncdb.serializer.GSONModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ChequeAccountInfoResponse extends GSONModel implements Serializable {

    @SerializedName("nationalCode")
    private String nationalCode;
    @Expose
    @SerializedName("shahabNo")
    private String shahabNo;
    @Expose
    @SerializedName("customerFirstName")
    private String customerFirstName;
    @Expose
    @SerializedName("customerLastName")
    private String customerLastName;
    /**
     * It starts as an empty list, so getAccounts is non-null unless JSON or setAccounts supplies
     * null. The getter hands out this same list, not a copy.
     */
    @Expose
    @SerializedName("accounts")
    private ArrayList<AccountBase> accounts = new ArrayList<>();

    public ArrayList<AccountBase> getAccounts() {
        return accounts;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getShahabNo() {
        return shahabNo;
    }

    public void setAccounts(ArrayList<AccountBase> accounts) {
        this.accounts = accounts;
    }

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setShahabNo(String shahabNo) {
        this.shahabNo = shahabNo;
    }
}
