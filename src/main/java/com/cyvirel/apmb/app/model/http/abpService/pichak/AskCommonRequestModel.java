/*
 * Request model that adds a registration id to whatever BaseRequest builds from a Context; the
 * constructor leaves registrationId null until setRegistrationId is called.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class AskCommonRequestModel extends BaseRequest {

    private String registrationId;

    /**
     * Unlike the other ask-request models, this constructor does not take the id, so callers must
     * set it separately; super(context) may throw SQLException, and then no instance exists.
     */
    public AskCommonRequestModel(Context context) throws SQLException {
        super(context);
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
