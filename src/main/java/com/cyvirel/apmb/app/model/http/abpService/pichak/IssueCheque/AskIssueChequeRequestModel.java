/*
 * Request model that pairs the state BaseRequest builds from a Context with a registration id
 * supplied at construction.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class AskIssueChequeRequestModel extends BaseRequest {

    private String registrationId;

    /**
     * super(context) runs first and may throw SQLException, in which case the id is never stored;
     * a null registrationId is accepted and kept as is.
     */
    public AskIssueChequeRequestModel(Context context, String registrationId) throws SQLException {
        super(context);
        setRegistrationId(registrationId);
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
