/*
 * Request holder that adds nationalId and mobileNoOTP to BaseRequest. Both are null until set. The
 * constructor passes the Context to super and, unlike the bill models, declares no SQLException.
 */
package com.cyvirel.apmb.app.model.http.abpService.renreFen;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

public class RenreFenInquiryRequestModel extends BaseRequest implements IRenreFenModelService{

    public RenreFenInquiryRequestModel(Context c) {
        super(c);
    }

    /**
     * The inquiry response model carries fields with these same two names, alongside lifeTime and
     * hc.
     */
    private String nationalId;
    private String mobileNoOTP;

    public String getMobileNoOTP() {
        return mobileNoOTP;
    }

    public String getNationalId() {
        return nationalId;
    }

    public void setMobileNoOTP(String mobileNoOTP) {
        this.mobileNoOTP = mobileNoOTP;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }
}
