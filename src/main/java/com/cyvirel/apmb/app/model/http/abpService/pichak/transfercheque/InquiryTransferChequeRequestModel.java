/*
 * Request model for a transfer-cheque inquiry: a BaseRequest built from an Android Context that
 * adds a single registrationId string, which stays null until setRegistrationId is called.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.transfercheque;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class InquiryTransferChequeRequestModel extends BaseRequest {

    private String registrationId;

    /**
     * Any SQLException thrown by the BaseRequest constructor passes straight through, so callers
     * must handle it.
     */
    public InquiryTransferChequeRequestModel(Context context) throws SQLException {
        super(context);
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
