/*
 * Request for the give-back inquiry that adds a single registration id to BaseRequest's shared
 * fields.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.givebackcheque;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class InquiryGiveBackChequeRequestModel extends BaseRequest {

    private String registrationId;

    /**
     * Callers must catch or declare SQLException because of this throws clause; registrationId
     * stays null until setRegistrationId runs.
     */
    public InquiryGiveBackChequeRequestModel(Context context) throws SQLException {
        super(context);
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
