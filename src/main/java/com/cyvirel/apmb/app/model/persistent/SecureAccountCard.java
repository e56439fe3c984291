/*
 * Describes one account or card by type, ID and bank ID, along with a mutable title, retry
 * counters and cached AccountInfo. getJsonObject sends only the three identifying values, under
 * short keys.
 */
package com.cyvirel.apmb.app.model.persistent;

import com.cyvirel.apmb.app.model.other.AccountInfo;

import java.io.Serializable;

import org.json.JSONObject;

public class SecureAccountCard implements Serializable {
    public AccountInfo accountInfo;
    public boolean needUpdate = false;
    public int accountBalanceTryCount = 0;
    public int accountGetTranListTryCount = 0;
    private final Integer type;
    private final String ID;
    private final Integer bankID;
    private String title;

    public SecureAccountCard(Integer type, String ID, Integer bankID,
                             String title) {
        this.type = type;
        this.ID = ID;
        this.bankID = bankID;
        this.title = title;
    }

    public Integer getBankID() {
        return bankID;
    }

    public String getID() {
        return ID;
    }

    public JSONObject getJsonObject() throws Exception {
        JSONObject jObj = new JSONObject();
        jObj.put("at", getType());
        jObj.put("ai", getID());
        jObj.put("bi", getBankID());

        return jObj;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // The Integer type is unboxed here, so a null type throws, and title and bank ID play no
        // part. For example, ID "A" (hash 65) with type 2 gives 65 + 26 = 91.
        return (ID.hashCode() + type * 13);
    }

    /**
     * Reads and clears the flag in one step: it returns true once, then false on later calls
     * unless the field is set to true again.
     */
    public boolean needUpdate() {
        if (needUpdate) {
            needUpdate = false;
            return true;
        }
        return false;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
