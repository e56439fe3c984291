/*
 * Holds the fields of one client request, fills most of them from app settings and the device when
 * built, and turns them into either a JSON object under short keys or '!'-separated SMS text with
 * extra data in a separate '$'-separated line. Callers set the per-request values (operation code,
 * transaction id, request time, extra data) after construction and before serializing. Subclasses
 * override the serializers to add fields, and every field goes through prepareData, which trims it
 * and escapes its separator.
 */
package com.cyvirel.apmb.app.model.http;

import android.content.Context;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.other.ServiceDescription;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.input.AppUtils;

public class RequestObject {


    /**
     * Path suffix for this request type; the constructor builds it from Global.getStepIndicator()
     * and subclasses replace it.
     */
    private String postfix;

    private Context context;

    private long appId;
    private String applicationToken1;
    private String applicationToken2;
    private String applicationInfo;
    private String sessionId;
    private int opCode;
    private long tranId;
    private String requestTime;
    private String mobNumber;
    private String devIdentifier;
    /**
     * Sent as the JSON "ed" array and as the '$'-separated SMS line; both serializers loop over
     * it, so it must be set to a non-null array before either is called.
     */
    private String[] extraData;
    /**
     * May be null; prepareData then writes it into the SMS line as an empty field.
     */
    private Long transactionDatabaseId;
    private boolean isBackgroundRequest;

    private ServiceDescription serviceDescription;


    public String getPostfix() {
        return postfix;
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }

    public boolean isBackgroundRequest() {
        return isBackgroundRequest;
    }

    public void setIsBackgroundRequest(boolean val) {
        isBackgroundRequest = val;
    }




    public long getAppId() {
        return appId;
    }

    public void setAppId(final long appId) {
        this.appId = appId;
    }

    public String getApplicationToken1() {
        return applicationToken1;
    }

    public void setApplicationToken1(String applicationToken1) {
        this.applicationToken1 = applicationToken1;
    }

    public String getApplicationToken2() {
        return applicationToken2;
    }

    public void setApplicationToken2(String applicationToken2) {
        this.applicationToken2 = applicationToken2;
    }

    public String getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(String applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getOpCode() {
        return opCode;
    }

    public void setOpCode(final int opCode) {
        this.opCode = opCode;
    }

    public long getTranId() {
        return tranId;
    }

    public void setTranId(long tranId) {
        this.tranId = tranId;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getMobileNumber() {
        return mobNumber;
    }

    public void setMobileNumber(String mNumber) {
        this.mobNumber = mNumber;
    }

    public String getDevIdentifier() {
        return devIdentifier;
    }

    public void setDevIdentifier(String devIdentifier) {
        this.devIdentifier = devIdentifier;
    }

    public String[] getExtraData() {
        return extraData;
    }

    public void setExtraData(String[] extraData) {
        this.extraData = extraData;
    }

    public Long getTransactionDatabaseId() {
        return transactionDatabaseId;
    }

    public void setTransactionDatabaseId(Long transactionDatabaseId) {
        this.transactionDatabaseId = transactionDatabaseId;
    }

    /**
     * Fills the session, token, info, mobile number and device fields from stored settings, while
     * opCode, tranId, requestTime and extraData keep their defaults until the caller sets them.
     * context is assigned before setApplicationInfo because getApplicationInfoField reads it.
     */
    public RequestObject(Context context) {
        this.postfix = "/mb/w01/s02/" + Global.getStepIndicator();
        this.context = context;
        this.setIsBackgroundRequest(false);
        this.setAppId(AppSettings.getSessionStartTime());
        this.setSessionId(AppSettings.getSe());
        this.setApplicationToken1(AppSettings.getApplicationToken1());
        this.setApplicationToken2(AppSettings.getApplicationToken2());
        this.setApplicationInfo(getApplicationInfoField());
        this.setMobileNumber(AppSettings.getMobileNumber());
        this.setDevIdentifier(MyApplication.getDeviceIdentifier());
    }

    /**
     * Each extra-data entry is passed through AppUtils.toEnglishDigits. If a put throws
     * JSONException, the object filled so far is returned instead of failing.
     */
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ap", this.appId);
            jsonObject.put("a1", this.applicationToken1);
            jsonObject.put("a2", this.applicationToken2);
            jsonObject.put("av", this.applicationInfo);
            jsonObject.put("se", this.sessionId);
            jsonObject.put("op", this.opCode);
            jsonObject.put("tr", this.getTranId());
            jsonObject.put("te", this.requestTime);
            jsonObject.put("mo", this.getMobileNumber());
            jsonObject.put("de", this.getDevIdentifier());

            JSONArray jsonArrayExtraData = new JSONArray();
            for (int i = 0; i < this.getExtraData().length; i++) {
                jsonArrayExtraData.put(AppUtils.toEnglishDigits(this.getExtraData()[i]));
            }

            jsonObject.put("ed", jsonArrayExtraData);
            return jsonObject;

        } catch (JSONException e) {
            return jsonObject;
        }
    }

    /**
     * Returns "lang;version;40", where lang is "1" for language "fa" and "2" otherwise, and
     * version is the package versionName, or "0.0.0" if the lookup throws; an English setting with
     * version 3.1.0 gives "2;3.1.0;40".
     */
    public String getApplicationInfoField() {
        String appVersion = "0.0.0";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }

        String lang = (AppSettings.getLanguage().equalsIgnoreCase("fa")) ? "1" : "2";
        return lang + ";" + appVersion + ";" + 40;
    }

    /**
     * Reads requestTime as "a;b", strips '+' signs and returns a*1000 + b*1000; for example,
     * "12;+3" gives 12000 + 3000 = 15000. A null or empty value, a missing second part or a
     * non-numeric part all give 0.
     */
    public long getRequestTimeInMilis() {

        long res = 0;
        try {
            if (requestTime == null || requestTime.isEmpty()) {
                return 0;
            } else {
                String[] dateVal = requestTime.split(";");

                long first = Long.parseLong(dateVal[0].replace("+", ""));
                first *= 1000;

                long xx = Long.parseLong(dateVal[1].replace("+", ""));
                res = first + xx * 1000;

                return res;
            }
        } catch (Exception ex) {
            return res;
        }
    }

    public void bindServiceDescription(ServiceDescription serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    @Override
    public String toString() {
        return appId + "," + applicationInfo
                + "," + sessionId + "'," + opCode + "," + tranId + ""
                + "," + requestTime + "',," + Arrays.toString(extraData)
                + "," + transactionDatabaseId;
    }


    /**
     * Fields come in a fixed order, each ended by '!', so a field is known by its position and the
     * order must not change. Token 1 and the device identifier are left empty once the SMS server
     * has init data, and the session id is left empty when the server already has it. Token 2 is
     * sent only while the server lacks it and it is ready. The mobile number hash replaces the
     * plain number, and six empty slots end the line.
     */
    public String serializeMainDataToFormatSMS() {
        String res = "";
        res += prepareData(appId);
        res += (AppSettings.isSmsSrvHasInitData()) ? prepareData(null) : prepareData(applicationToken1);
        res += (!AppSettings.isSmsSrvHasToken2() && AppSettings.isReadyToken2()) ? prepareData(applicationToken2) : prepareData(null);
        res += prepareData(applicationInfo);
        res += (AppSettings.isSmsSrvHasSessionId()) ? prepareData(null) : prepareData(sessionId);
        res += prepareData(opCode);
        res += prepareData(tranId);
        res += prepareData(requestTime);
        res += prepareData(AppSettings.getMobileNumberHash());
        res += (AppSettings.isSmsSrvHasInitData()) ? prepareData(null) : prepareData(devIdentifier);
        res += prepareData(transactionDatabaseId);
        res += prepareData(null); //مشخص شوند جیست!
        res += prepareData(null); //مشخص شوند جیست!
        res += prepareData(null); //مشخص شوند جیست!
        res += prepareData(null); //مشخص شوند جیست!
        res += prepareData(null); //مشخص شوند جیست!
        res += prepareData(null); //مشخص شوند جیست!
        return res;
    }

    /**
     * Each entry goes through toEnglishDigits and ends with '$' instead of '!'.
     */
    public String serializeExtraDataToFormatSMS() {
        String res = "";
        for (String data : extraData) {
            res += prepareData(AppUtils.toEnglishDigits(data), "$");
        }
        return res;
    }

    /**
     * Null becomes empty, the text is trimmed, any separator inside it becomes '-' and the
     * separator is appended; "a$b" with "$" gives "a-b$".
     */
    protected String prepareData(Object data, String separator) {
        String str = "";
        data = (data == null) ? "" : "" + data;
        str = data.toString().trim().replace("" + separator, "-") + "" + separator;
        return str;
    }

    /**
     * Works like the two-argument form with '!' as the separator; " x!y " gives "x-y!".
     */
    protected String prepareData(Object data) {
        String str = "";
        data = (data == null) ? "" : "" + data;
        str = data.toString().trim().replace("!", "-") + "!";
        return str;
    }

}
