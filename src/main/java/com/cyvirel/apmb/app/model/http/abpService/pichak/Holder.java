/*
 * Serializable holder of one party's identity, made up of an id code, a numeric id type with its
 * text description, and a name; every field starts null, since only the default constructor
 * exists.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak;

import java.io.Serializable;

public class Holder implements Serializable {

    private String idCode;
    /**
     * Integer rather than int, so an unset type stays null instead of zero, and unboxing it would
     * throw NullPointerException.
     */
    private Integer idType;
    /**
     * Stored independently of idType; nothing here keeps the two consistent.
     */
    private String idTypeDescription;
    private String name;

    public String getIdCode() {
        return idCode;
    }

    public Integer getIdType() {
        return idType;
    }

    public String getIdTypeDescription() {
        return idTypeDescription;
    }

    public String getName() {
        return name;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdType(Integer idType) {
        this.idType = idType;
    }

    public void setIdTypeDescription(String idTypeDescription) {
        this.idTypeDescription = idTypeDescription;
    }

    public void setName(String name) {
        this.name = name;
    }
}
