/*
 * Holds a token with its issuer and its issue and expiry times, mapped to JSON keys by Gson, with
 * plain accessors and no validation.
 */
package com.cyvirel.apmb.app.model.other.nfc;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class VerificationToken {
    @SerializedName("token")
    private String token;

    @SerializedName("issuer")
    private String issuer;

    /**
     * Unlike ManaToken's string expire-date, these are Date fields that Gson's date adapter
     * parses, so the JSON text must match the date format the Gson instance uses.
     */
    @SerializedName("issue-at")
    private Date issueAt;

    @SerializedName("expire-at")
    private Date expireAt;

    public Date getExpireAt() {
        return expireAt;
    }

    public Date getIssueAt() {
        return issueAt;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getToken() {
        return token;
    }

    public void setExpireAt(Date expireAt) {
        this.expireAt = expireAt;
    }

    public void setIssueAt(Date issueAt) {
        this.issueAt = issueAt;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
