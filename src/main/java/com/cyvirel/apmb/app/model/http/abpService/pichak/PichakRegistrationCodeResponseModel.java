/*
 * Response carrying a message and a numeric registration id.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak;

import java.io.Serializable;

public class PichakRegistrationCodeResponseModel implements Serializable {

    private String message;
    /**
     * Integer here, whereas the ask-request models take registrationId as a String, so passing it
     * to them needs a conversion; String.valueOf on a null Integer yields "null".
     */
    private Integer registrationId;

    public String getMessage() {
        return message;
    }

    public Integer getRegistrationId() {
        return registrationId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRegistrationId(Integer registrationId) {
        this.registrationId = registrationId;
    }
}
