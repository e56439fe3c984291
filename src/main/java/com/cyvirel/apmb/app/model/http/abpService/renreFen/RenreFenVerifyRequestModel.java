/*
 * Request holder with four Strings on top of BaseRequest; each getter returns what its setter
 * stored, and each field is null until set. It has no behaviour of its own beyond the accessors.
 * Anything else comes from BaseRequest, whose constructor runs through super(c).
 */
package com.cyvirel.apmb.app.model.http.abpService.renreFen;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;

/**
 * Its nationalId, mobileNoOTP and hc fields share names with RenreFenInquiryResponseModel.
 * verificationCode is the only field that response lacks. The constructor declares no
 * SQLException.
 */
public class RenreFenVerifyRequestModel extends BaseRequest implements IRenreFenModelService{

    public RenreFenVerifyRequestModel(Context c) {
        super(c);
    }

    private String nationalId;
    private String mobileNoOTP;
    /**
     * Nothing here checks the verificationCode's length or format. An empty string is kept as it
     * is.
     */
    private String verificationCode;
    /**
     * Held as an opaque String. This class neither checks nor transforms it.
     */
    private String hc;

    public String getHc() {
        return hc;
    }

    public String getMobileNoOTP() {
        return mobileNoOTP;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setHc(String hc) {
        this.hc = hc;
    }

    public void setMobileNoOTP(String mobileNoOTP) {
        this.mobileNoOTP = mobileNoOTP;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
