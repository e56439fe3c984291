/*
 * A request for cheque account information that adds no fields of its own, so its JSON is exactly
 * what BaseRequest's getJSONObject returns.
 */
package com.cyvirel.apmb.app.model.http.abpService.account;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

import org.json.JSONObject;

public class ChequeAccountInfoRequest extends BaseRequest implements IAccountModelService {
    public ChequeAccountInfoRequest(Context context) throws SQLException {
        super(context);
    }

    @Override
    public JSONObject getJSONObject() {
        return super.getJSONObject();
    }
}
