/*
 * Serializable signer description holding a name and a legal stamp code with its text description;
 * all fields start null.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak;

import java.io.Serializable;

public class Signer implements Serializable {

    /**
     * Integer code that is null when unset; unboxing it then throws NullPointerException.
     */
    private Integer legalStamp;
    private String legalStampDescription;
    private String name;

    public Integer getLegalStamp() {
        return legalStamp;
    }

    public String getLegalStampDescription() {
        return legalStampDescription;
    }

    public String getName() {
        return name;
    }

    public void setLegalStamp(Integer legalStamp) {
        this.legalStamp = legalStamp;
    }

    public void setLegalStampDescription(String legalStampDescription) {
        this.legalStampDescription = legalStampDescription;
    }

    public void setName(String name) {
        this.name = name;
    }
}
