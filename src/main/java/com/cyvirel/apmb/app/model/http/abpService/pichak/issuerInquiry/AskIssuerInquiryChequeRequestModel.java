/*
 * Request holding a single registrationId on top of BaseRequest; the constructor only passes the
 * Context up, so registrationId stays null until setRegistrationId is called.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.issuerInquiry;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class AskIssuerInquiryChequeRequestModel extends BaseRequest {

    private String registrationId;


    public AskIssuerInquiryChequeRequestModel(Context context) throws SQLException {
        super(context);
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }


}
