/*
 * Request model tagged with IPolModelService that carries one iban string, which is null until
 * set. The constructor passes on any SQLException from BaseRequest.
 */
package com.cyvirel.apmb.app.model.http.abpService.pol;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class PolInquiryRequestModel extends BaseRequest implements IPolModelService {
    private String iban;

    public PolInquiryRequestModel(Context context) throws SQLException {
        super(context);
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }
}
