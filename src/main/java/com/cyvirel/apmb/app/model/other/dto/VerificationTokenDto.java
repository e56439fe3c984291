/*
 * Holds a token together with its issue time, expiry time and issuer, read by Gson from hyphenated
 * keys, with a getter and setter for each field.
 */
package com.cyvirel.apmb.app.model.other.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class VerificationTokenDto
{
    @SerializedName("token")
    private String token;

    /**
     * Unlike the String expiry in ManaTokenDto, issue-at and expire-at are parsed into Date
     * objects, so the JSON text must be in a date format that the Gson instance in use can parse.
     */
    @SerializedName("issue-at")
    private Date issueAt;

    @SerializedName("expire-at")
    private Date expireAt;

    /**
     * The issuer is kept as free text, and this class applies no checks to it.
     */
    @SerializedName("issuer")
    private String issuer;

    /********************************************
     **                                        **
     **                 getters                **
     **                                        **
     ********************************************/
    public Date getExpireAt()  { return this.expireAt; }
    public Date getIssueAt()  { return this.issueAt; }
    public String getIssuer()  { return this.issuer; }
    public String getToken()  { return this.token; }

    /********************************************
     **                                        **
     **                 setters                **
     **                                        **
     ********************************************/
    public void setExpireAt( Date expireAt )  { this.expireAt = expireAt; }
    public void setIssueAt( Date issueAt )  { this.issueAt = issueAt; }
    public void setIssuer( String issuer )  { this.issuer = issuer; }
    public void setToken( String token )  { this.token = token; }
}
