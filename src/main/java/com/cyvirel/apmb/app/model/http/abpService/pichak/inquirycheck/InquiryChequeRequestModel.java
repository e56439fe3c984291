/*
 * Request for a cheque inquiry whose body is one InquiryChequeModel held in inquiryCheque, on top
 * of BaseRequest's shared fields.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.inquirycheck;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IPichakModelService;
import com.cyvirel.apmb.app.model.http.abpService.pichak.InquiryChequeModel;

import java.sql.SQLException;

public class InquiryChequeRequestModel extends BaseRequest implements IPichakModelService{

    /**
     * Null until setInquiryCheque is called; the constructor does not fill it.
     */
    private InquiryChequeModel inquiryCheque;

    /**
     * Callers must catch or declare SQLException because of this throws clause.
     */
    public InquiryChequeRequestModel(Context context) throws SQLException {
        super(context);
    }

    public InquiryChequeModel getInquiryCheque() {
        return inquiryCheque;
    }

    public void setInquiryCheque(InquiryChequeModel inquiryCheque) {
        this.inquiryCheque = inquiryCheque;
    }
}
