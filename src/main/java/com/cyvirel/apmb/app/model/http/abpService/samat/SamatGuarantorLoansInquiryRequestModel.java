/*
 * Request model with no fields of its own: it is a BaseRequest tagged with ILoanModelService, and
 * its constructor passes on any SQLException.
 */
package com.cyvirel.apmb.app.model.http.abpService.samat;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

import java.sql.SQLException;

public class SamatGuarantorLoansInquiryRequestModel extends BaseRequest implements ILoanModelService {

    public SamatGuarantorLoansInquiryRequestModel(Context context) throws SQLException {
        super(context);
    }
}
