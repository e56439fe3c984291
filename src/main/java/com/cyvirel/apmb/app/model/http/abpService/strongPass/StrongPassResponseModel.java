/*
 * Serializable response holding an hc string, a lifeTime count, a message and a success flag, each
 * with a plain getter and setter. All four are reference or boxed types, so a value absent from
 * the response stays null, and getSuccess can return null rather than false.
 */
package com.cyvirel.apmb.app.model.http.abpService.strongPass;

import java.io.Serializable;

public class StrongPassResponseModel implements  Serializable {
    private String hc;
    private Integer lifeTime;
    private String message;
    private Boolean success;

    public String getHc() {
        return hc;
    }

    public Integer getLifeTime() {
        return lifeTime;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setHc(String hc) {
        this.hc = hc;
    }

    public void setLifeTime(Integer lifeTime) {
        this.lifeTime = lifeTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
