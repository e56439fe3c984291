/*
 * Request model that pairs the state BaseRequest builds from a Context with a registration id
 * supplied at construction.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.confirm;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class AskBelnotixConfirmRequestModel extends BaseRequest {

    private String registrationId;

    /**
     * super(context) may throw SQLException before the id is stored; a null registrationId is kept
     * as is.
     */
    public AskBelnotixConfirmRequestModel(Context context, String registrationId) throws SQLException {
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
