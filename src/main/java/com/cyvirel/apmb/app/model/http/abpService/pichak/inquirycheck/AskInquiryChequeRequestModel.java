/*
 * Request for the cheque inquiry by registration id, adding that one value to BaseRequest's shared
 * fields.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.inquirycheck;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class AskInquiryChequeRequestModel extends BaseRequest {

    private String registrationId;

    /**
     * Callers must handle SQLException because of this throws clause; registrationId stays null
     * until setRegistrationId runs.
     */
    public AskInquiryChequeRequestModel(Context context) throws SQLException {
        super(context);
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
