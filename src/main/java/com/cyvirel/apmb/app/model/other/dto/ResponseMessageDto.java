/*
 * Models a server response envelope read by Gson. It holds a user message, a developer message, a
 * message level, an advertisement, a security status, a general status and a Link. Every field has
 * a getter and a setter, and toString prints all seven fields.
 */
package com.cyvirel.apmb.app.model.other.dto;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.retrofit.model.Link;
import com.cyvirel.apmb.app.retrofit.model.MessageType;

public class ResponseMessageDto
{
    @SerializedName("msg")
    private String message;

    @SerializedName("dev-msg")
    private String developerMessage;

    /**
     * messageType is public, unlike the other fields, so it can be read or assigned directly as
     * well as through its getter and setter; Gson builds the MessageType value from the
     * "msg-level" JSON value.
     */
    @SerializedName("msg-level")
    public MessageType messageType;

    @SerializedName("adv")
    private String advertisement;

    /**
     * Integer, so a response without "sec-status" leaves it null, and toString then prints "null"
     * for it.
     */
    @SerializedName("sec-status")
    private Integer securityStatus;

    @Override
    public String toString()
    {
        // Uses status and link even though they are declared further down, which Java allows for
        // fields. The output lists securityStatus first, for example
        // ResponseMessage{securityStatus=null, status=200, ...}.
        return "ResponseMessage{" + "securityStatus=" + securityStatus + ", status=" + status + ", message='" + message + '\'' + ", developerMessage='" + developerMessage + '\'' + ", messageType=" + messageType + ", advertisement='" + advertisement + '\'' + ", link=" + link + '}';
    }

    /**
     * The general status is kept separate from the security status and is also nullable.
     */
    @SerializedName("status")
    private Integer status;

    @SerializedName("link")
    private Link link;

    /********************************************
     **                                        **
     **                 getters                **
     **                                        **
     ********************************************/
    public String getAdvertisement()  { return this.advertisement; }
    public String getDeveloperMessage()  { return this.developerMessage; }
    public Link getLink()  { return this.link; }
    public String getMessage()  { return this.message; }
    public MessageType getMessageType()  { return this.messageType; }
    public Integer getSecurityStatus()  { return this.securityStatus; }
    public Integer getStatus()  { return this.status; }

    /********************************************
     **                                        **
     **                 setters                **
     **                                        **
     ********************************************/
    public void setAdvertisement( String advertisement )  { this.advertisement = advertisement; }
    public void setDeveloperMessage( String developerMessage )  { this.developerMessage = developerMessage; }
    public void setLink( Link link )  { this.link = link; }
    public void setMessage( String message )  { this.message = message; }
    public void setMessageType( MessageType messageType )  { this.messageType = messageType; }
    public void setSecurityStatus( Integer securityStatus )  { this.securityStatus = securityStatus; }
    public void setStatus( Integer status )  { this.status = status; }
}
