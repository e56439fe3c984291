/*
 * Holds three values that Gson reads from or writes to JSON under the keys given in the
 * annotations, with plain getters and setters and no checks or logic.
 */
package com.cyvirel.apmb.app.model.other.nfc;

import com.google.gson.annotations.SerializedName;

public class ManaToken {
    @SerializedName("token")
    private String token;

    /**
     * Boxed Integer, so the field stays null when the JSON has no status key.
     */
    @SerializedName("status")
    private Integer status;

    /**
     * Hyphenated JSON key; the date is kept as unparsed text.
     */
    @SerializedName("expire-date")
    private String expireDate;

    public String getExpireDate() {
        return expireDate;
    }

    public Integer getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
