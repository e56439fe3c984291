/*
 * Holds one server response that Gson fills from JSON: two integer status codes, a user message
 * and a developer message, a message level, advertisement text and a link. The @SerializedName
 * annotations tie each field to its JSON key, and the getters and setters only read and write
 * those fields, so there is no shared state and no required call order.
 */
package com.cyvirel.apmb.app.model.other.nfc;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.retrofit.model.Link;
import com.cyvirel.apmb.app.retrofit.model.MessageType;

public class ResponseMessage {

    /**
     * Keys such as "sec-status" contain hyphens and cannot be Java names, so Gson matches on the
     * annotation string; changing that string breaks parsing, while renaming the field alone does
     * not.
     */
    @SerializedName("sec-status")
    private Integer securityStatus;
    @SerializedName("status")
    private Integer status;
    @SerializedName("msg")
    private String message;
    @SerializedName("dev-msg")
    private String developerMessage;
    @SerializedName("msg-level")
    public MessageType messageType;
    @SerializedName("adv")
    private String advertisement;
    @SerializedName("link")
    private Link link;

    public String getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(String advertisement) {
        this.advertisement = advertisement;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public Integer getSecurityStatus() {
        return securityStatus;
    }

    public void setSecurityStatus(Integer securityStatus) {
        this.securityStatus = securityStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Prints every field; unset fields appear as "null".
        return "ResponseMessage{" +
                "securityStatus=" + securityStatus +
                ", status=" + status +
                ", message='" + message + '\'' +
                ", developerMessage='" + developerMessage + '\'' +
                ", messageType=" + messageType +
                ", advertisement='" + advertisement + '\'' +
                ", link=" + link +
                '}';
    }
}
