package com.cyvirel.apmb.app.model.http.abpService.pichak.getBelnotixInfo;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IPichakModelService;

import java.sql.SQLException;

public class BelnotixChequeInfoRequestModel extends BaseRequest implements IPichakModelService{

    /**
     * The accessors call this value the Belnotix id, but the field is named belnotixChequeNo. Under
     * field-based JSON serialization the key is the field name, so renaming the field changes the
     * request.
     */
    private String belnotixChequeNo;

    public BelnotixChequeInfoRequestModel(Context context, String belnotixId) throws SQLException {
        super(context);
        setBelnotixId(belnotixId);
    }

    public String getBelnotixId() {
        return belnotixChequeNo;
    }

    public void setBelnotixId(String belnotixId) {
        this.belnotixChequeNo = belnotixId;
    }
}
