/*
 * Request wrapping one InquiryChequeModel on top of BaseRequest; the constructor only passes the
 * Context up and may throw SQLException, so the wrapped model is null until setInquiryCheque is
 * called.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.issuerInquiry;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IPichakModelService;
import com.cyvirel.apmb.app.model.http.abpService.pichak.InquiryChequeModel;

import java.sql.SQLException;

public class IssuerInquiryChequeRequestModel extends BaseRequest implements IPichakModelService {

    /**
     * Accessed as getInquiryCheque and setInquiryCheque, not by its own field name.
     */
    private InquiryChequeModel issuerInquiry;

    public IssuerInquiryChequeRequestModel(Context context) throws SQLException {
        super(context);
    }

    public InquiryChequeModel getInquiryCheque() {
        return issuerInquiry;
    }

    public void setInquiryCheque(InquiryChequeModel inquiryCheque) {
        this.issuerInquiry = inquiryCheque;
    }

}
