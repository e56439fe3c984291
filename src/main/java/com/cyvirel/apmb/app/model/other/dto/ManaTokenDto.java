/*
 * Carries a token, its expiry and a status code, which Gson reads from the "token", "expire-date"
 * and "status" keys; each field has a plain getter and setter.
 */
package com.cyvirel.apmb.app.model.other.dto;

import com.google.gson.annotations.SerializedName;

public class ManaTokenDto
{
    @SerializedName("token")
    private String token;

    /**
     * The hyphenated key cannot be a Java name, so the annotation supplies it; the expiry stays a
     * String and is not parsed into a date here.
     */
    @SerializedName("expire-date")
    private String expireDate;

    /**
     * Integer rather than int, so a missing status stays null instead of defaulting to 0.
     */
    @SerializedName("status")
    private Integer status;

    /********************************************
     **                                        **
     **                 getters                **
     **                                        **
     ********************************************/
    public String getExpireDate()  { return this.expireDate; }
    public Integer getStatus()  { return this.status; }
    public String getToken()  { return this.token; }

    /********************************************
     **                                        **
     **                 setters                **
     **                                        **
     ********************************************/
    public void setExpireDate( String expireDate )  { this.expireDate = expireDate; }
    public void setStatus( Integer status )  { this.status = status; }
    public void setToken( String token )  { this.token = token; }
}
