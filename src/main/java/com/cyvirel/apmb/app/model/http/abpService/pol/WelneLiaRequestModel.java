/*
 * Request model tagged with IPolModelService that carries an account number, registrationId,
 * fromDate and type, all as strings. None of them is parsed or checked here.
 */
package com.cyvirel.apmb.app.model.http.abpService.pol;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class WelneLiaRequestModel extends BaseRequest implements IPolModelService {

    private String accountNumber;
    private String registrationId;
    /**
     * Because fromDate is a String and not a date type, it keeps whatever format the caller
     * supplies.
     */
    private String fromDate;
    /**
     * A free string; this class enforces no set of allowed values.
     */
    private String type;

    public WelneLiaRequestModel(Context context) throws SQLException {
        super(context);
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getType() {
        return type;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
