/*
 * Holds an inquiry reply as four plain fields with get/set pairs and no logic. Serializable allows
 * the object to go through Java serialization as a whole.
 */
package com.cyvirel.apmb.app.model.http.abpService.renreFen;

import java.io.Serializable;

/**
 * Inquiry result whose nationalId, mobileNoOTP and hc fields share names with those in
 * RenreFenVerifyRequestModel.
 */
public class RenreFenInquiryResponseModel implements Serializable {

    private String nationalId;
    private String mobileNoOTP;
    /**
     * Boxed Integer, so it is null when not set, and unboxing it to int then throws
     * NullPointerException. No unit for it is stated in this code.
     */
    private Integer lifeTime;
    private String hc;

    public String getHc() {
        return hc;
    }

    public Integer getLifeTime() {
        return lifeTime;
    }

    public String getMobileNoOTP() {
        return mobileNoOTP;
    }

    public String getNationalId() {
        return nationalId;
    }

    public void setHc(String hc) {
        this.hc = hc;
    }

    public void setLifeTime(Integer lifeTime) {
        this.lifeTime = lifeTime;
    }

    public void setMobileNoOTP(String mobileNoOTP) {
        this.mobileNoOTP = mobileNoOTP;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }
}
