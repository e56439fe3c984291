/*
 * Request holding one billIdentity number on top of BaseRequest. The constructor passes the
 * Context to super and declares SQLException.
 */
package com.cyvirel.apmb.app.model.http.abpService.bill;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class InquiryLastGasBillRequestModel extends BaseRequest {

    /**
     * This field is a primitive long that starts at 0. Gson therefore writes "billIdentity": 0
     * when it was never set, instead of omitting the key.
     */
    @SerializedName("billIdentity")
    private long billIdentity = 0;

    public InquiryLastGasBillRequestModel(Context c) throws SQLException {
        super(c);
    }

    public long getBillIdentity() {
        return billIdentity;
    }

    public void setBillIdentity(long billIdentity) {
        this.billIdentity = billIdentity;
    }
}
