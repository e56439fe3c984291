/*
 * Serializable identity of a cheque receiver, with the same fields as Holder plus shahabId. Its
 * only constructor sets four of the five fields and leaves idTypeDescription null until
 * setIdTypeDescription is called.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak;

import java.io.Serializable;

public class Receiver implements Serializable {

    private String idCode;
    private Integer idType;
    /**
     * Not set by the constructor, so it stays null unless assigned explicitly.
     */
    private String idTypeDescription;
    private String name;
    private String shahabId;

    /**
     * Parameter order is name, idCode, idType, shahabId, which differs from the field order;
     * because name, idCode and shahabId are all Strings, swapping any two of them still compiles,
     * so callers must check the order carefully.
     */
    public Receiver(String name, String idCode, Integer idType, String shahabId) {
        setIdCode(idCode);
        setName(name);
        setIdType(idType);
        setShahabId(shahabId);
    }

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

    public String getShahabId() {
        return shahabId;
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

    public void setShahabId(String shahabId) {
        this.shahabId = shahabId;
    }
}
