/*
 * Transfer request: reuses RequestObject's fields and serializers, swaps the path suffix, and adds
 * the source and destination card or account numbers, PIN and amount to both the JSON and SMS
 * forms.
 */
package com.cyvirel.apmb.app.model.http;

import android.content.Context;

import com.cyvirel.apmb.app.Global;

import org.json.JSONException;
import org.json.JSONObject;

public class TranRequestObject extends RequestObject {
    private String sourceAccountCardNumber = "";
    private String destinationAccountCardNumber = "";
    private String pin = "";
    private long amount = 0;

    public TranRequestObject(Context c) {
        super(c);
        this.setPostfix("/mb/w01/s01/" + Global.getStepIndicator());

    }

    /**
     * Adds the four transfer fields under keys sn, nn, tn and ao to the parent's JSON; on
     * JSONException the partly filled object is returned.
     */
    @Override
    public JSONObject getJSONObject() {
        JSONObject superObj = super.getJSONObject();
        try {
            superObj.put("sn", sourceAccountCardNumber);
            superObj.put("nn", pin);
            superObj.put("tn", destinationAccountCardNumber);
            superObj.put("ao", amount);
            return superObj;
        } catch (JSONException e) {
            return superObj;
        }
    }

    public String getSourceAccountCardNumber() {
        return sourceAccountCardNumber;
    }

    public void setSourceAccountCardNumber(String sourceAccountCardNumber) {
        this.sourceAccountCardNumber = sourceAccountCardNumber;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getDestinationAccountCardNumber() {
        return destinationAccountCardNumber;
    }

    public void setDestinationAccountCardNumber(String destinationAccountCardNumber) {
        this.destinationAccountCardNumber = destinationAccountCardNumber;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * The parent line ends with six empty "!" slots, so cutting six characters removes them. The
     * four transfer fields and two new empty slots go in their place, giving 11 + 4 + 2 = 17
     * fields, the same count as the parent's 11 + 6.
     */
    @Override
    public String serializeMainDataToFormatSMS() {
        String strSuper = super.serializeMainDataToFormatSMS();

        strSuper = strSuper.substring(0, strSuper.length() - 6);

        strSuper += prepareData(sourceAccountCardNumber);
        strSuper += prepareData(pin);
        strSuper += prepareData(destinationAccountCardNumber);
        strSuper += prepareData(amount);
        strSuper += prepareData(null); //مشخص شوند جیست!
        strSuper += prepareData(null); //مشخص شوند جیست!

        return strSuper;
    }
}
