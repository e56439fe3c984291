/*
 * Abstract serializable base for ask responses; it holds a pending flag and a message, which
 * AskIssueChequeResponseModel and AskBelnotixConfirmResponseModel inherit unchanged.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak;

import java.io.Serializable;

public abstract class AskCommonResponseModel implements Serializable {

    /**
     * Boolean wrapper, so it is null when never set; unboxing it into a boolean would then throw
     * NullPointerException.
     */
    private Boolean isPending;
    private String message;

    public Boolean getIsPending() {
        return isPending;
    }

    public String getMessage() {
        return message;
    }

    public void setIsPending(Boolean isPending) {
        this.isPending = isPending;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
