/*
 * Parses a JSON object into two count limits, reading bal_lim for the balance limit and stm_lim
 * for the transaction-list limit.
 */
package com.cyvirel.apmb.app.model.other;

import org.json.JSONException;
import org.json.JSONObject;

public class InitialData {

    private int accountBalanceCountLimit;
    private int accountGetTranListCountLimit;

    public static InitialData fromJson(final String json) throws JSONException {
        InitialData result;
        // A null string returns null rather than an empty object. Malformed JSON, or a present key
        // whose value cannot be read as an int, throws JSONException.
        if (json != null) {
            JSONObject jsonObj = new JSONObject(json);
            result = new InitialData();
            // An absent key leaves that limit at the int default 0.
            if(jsonObj.has("bal_lim")) {
                result.setAccountBalanceCountLimit(jsonObj.getInt("bal_lim"));
            }
            if(jsonObj.has("stm_lim")) {
                result.setAccountGetTranListCountLimit(jsonObj.getInt("stm_lim"));
            }
        } else {
            result = null;
        }

        return result;
    }

    public int getAccountBalanceCountLimit() {
        return accountBalanceCountLimit;
    }

    public int getAccountGetTranListCountLimit() {
        return accountGetTranListCountLimit;
    }

    public void setAccountBalanceCountLimit(int accountBalanceCountLimit) {
        this.accountBalanceCountLimit = accountBalanceCountLimit;
    }

    public void setAccountGetTranListCountLimit(int accountGetTranListCountLimit) {
        this.accountGetTranListCountLimit = accountGetTranListCountLimit;
    }
}
