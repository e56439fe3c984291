/*
 * Same shape as AccountBillPayResponseModel: a Serializable message and traceNumber pair, each
 * null until set, with no logic.
 */
package com.cyvirel.apmb.app.model.http.abpService.bill;

import java.io.Serializable;

public class CardBillPayResponseModel implements Serializable {

    private String message;
    private String traceNumber;

    public String getMessage() {
        return message;
    }
    public String getTraceNumber() {
        return traceNumber;
    }


    public void setMessage(String message) {
        this.message = message;
    }
    public void setTraceNumber(String traceNumber) {
        this.traceNumber = traceNumber;
    }
}
