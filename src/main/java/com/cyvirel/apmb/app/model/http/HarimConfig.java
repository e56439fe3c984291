/*
 * Holds an SMS number and a regex string under the JSON keys "sms_number" and "regex"; the
 * constructor sets only the number, so the regex stays null until it is set. Neither field has
 * @Expose, so a Gson instance limited to exposed fields skips both.
 */
package com.cyvirel.apmb.app.model.http;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.syncdb.serializer.GSONModel;

public class HarimConfig extends GSONModel {
    @SerializedName("sms_number")
    private String smsNumber;
    @SerializedName("regex")
    private String smsRegex;

    public HarimConfig(String smsNumber) {
        this.smsNumber = smsNumber;
    }

    public String getSmsNumber() {
        return smsNumber;
    }

    public String getSmsRegex() {
        return smsRegex;
    }

    public void setSmsNumber(String smsNumber) {
        this.smsNumber = smsNumber;
    }

    public void setSmsRegex(String smsRegex) {
        this.smsRegex = smsRegex;
    }
}
