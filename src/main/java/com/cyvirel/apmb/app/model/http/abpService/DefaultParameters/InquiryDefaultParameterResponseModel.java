package com.cyvirel.apmb.app.model.http.abpService.DefaultParameters;

import java.io.Serializable;

/**
 * Result of the default-parameter inquiry: the default value (e.g. an IBAN) registered for the
 * mobile number, empty when there is none.
 */
public class InquiryDefaultParameterResponseModel implements Serializable {
    private String defaultValue;

    public String getDefaultValue() {
        return defaultValue;
    }
}
