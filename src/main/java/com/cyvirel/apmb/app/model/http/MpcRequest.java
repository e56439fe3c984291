/*
 * Builds one outgoing request message. The constructor fills session, token, device, mobile number
 * and server-synced time from AppSettings and MyApplication, and setters add the op code,
 * transaction id, card numbers, amount and extra data. The same object can be written three ways:
 * by Gson through the short annotated keys, by getJSONObject as a fixed org.json subset, or by the
 * two serialize...ToFormatSMS methods as delimited text. setOpCode also sets the URL path postfix.
 * Transient fields stay out of Gson output.
 */
package com.cyvirel.apmb.app.model.http;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.other.DeviceIdentity;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.model.other.dto.PichackRequestDto;
import com.cyvirel.apmb.app.syncdb.serializer.GSONModel;

import app.input.AppUtils;

import app.timesync.ServerTimeSync;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MpcRequest extends GSONModel {

    @SerializedName("X-APP-Version")
    private String xAppVersion;
    @SerializedName("pichack")
    private PichackRequestDto pichackData;
    @Expose
    @SerializedName("ap")
    private long appId;
    @Expose
    @SerializedName("se")
    private String sessionId;
    @Expose
    @SerializedName("av")
    private String applicationInfo;
    @Expose
    @SerializedName("a1")
    private String applicationToken1;
    @Expose
    @SerializedName("a2")
    private String applicationToken2;
    @Expose
    @SerializedName("op")
    private int opCode;
    @Expose
    @SerializedName("tr")
    private long tranId;
    @Expose
    @SerializedName("mo")
    private String mobNumber;
    @Expose
    @SerializedName("de")
    private String devIdentifier;

    @Expose
    @SerializedName("sn")
    private String sourceAccountCardNumber;
    @Expose
    @SerializedName("nn")
    private String pin;
    @Expose
    @SerializedName("te")
    private String requestTime;
    @Expose
    @SerializedName("tn")
    private String destinationAccountCardNumber;
    @Expose
    @SerializedName("ao")
    private Long amount;

    @Expose
    @SerializedName("ed")
    private String[] extraData;
    private String postfix;

    /**
     * transient keeps these fields out of Gson output, but transactionDatabaseId still reaches the
     * SMS text through serializeMainDataToFormatSMS.
     */
    private transient Long transactionDatabaseId;
    private transient Double lat, lon;
    private transient boolean isBackgroundRequest;
    private transient ServiceDescription serviceDescription;

    public void bindServiceDescription(ServiceDescription serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public MpcRequest() {
        setIsBackgroundRequest(false);
        setAppId(AppSettings.getSessionStartTime());
        setSessionId(AppSettings.getSe());
        setApplicationToken1(AppSettings.getApplicationToken1());
        setApplicationToken2(AppSettings.getApplicationToken2());
        setApplicationInfo(getApplicationInfoField());
        setMobileNumber(AppSettings.getMobileNumber());
        setDevIdentifier(MyApplication.getDeviceIdentifier());
        // requestTime is the server time in whole seconds, a semicolon, then DeviceIdentity's
        // offset, e.g. 1000 and 30 give "1000;30"; getRequestTimeInMilis parses it back.
        setRequestTime(ServerTimeSync.getInstance(
                MyApplication.appContext).getServerTime2().getTime() / 1000L
                + ";" + DeviceIdentity.getRequestTimeOffset());
        // A stored latitude exactly equal to 35.6961, or a longitude exactly equal to 51.4231, is
        // replaced by 0.0; any other value is kept.
        lat = AppSettings.getLastLat() == 35.6961 ? 0.0 : AppSettings.getLastLat();
        lon = AppSettings.getLastLon() == 51.4231 ? 0.0 : AppSettings.getLastLon();
    }

    public Long getAmount() {
        return amount;
    }

    public long getAppId() {
        return appId;
    }

    public String getApplicationInfo() {
        return applicationInfo;
    }

    /**
     * Returns "language;version;distribution", where the language code is 1 for "fa" in any case
     * and 2 otherwise, e.g. "1;3.2.0;5". If the package lookup fails, the version stays "0.0.0".
     * In SMS mode the version is also stored in xAppVersion as a side effect.
     */
    public String getApplicationInfoField() {
        String appVersion = "0.0.0";
        try {
            appVersion = MyApplication.appContext.getPackageManager()
                    .getPackageInfo(MyApplication.appContext.getPackageName(), 0).versionName;

            if (AppSettings.isSmsMethod()) {
                setxAppVersion(appVersion);
            }

        } catch (Exception ignored) {
        }

        return (AppSettings.getLanguage().equalsIgnoreCase("fa") ? "1" : "2")
                + ";" + appVersion + ";" + AppSettings.getDistributionType();
    }

    public String getApplicationToken1() {
        return applicationToken1;
    }

    public String getApplicationToken2() {
        return applicationToken2;
    }

    public String getDestinationAccountCardNumber() {
        return destinationAccountCardNumber;
    }

    public String getDevIdentifier() {
        return devIdentifier;
    }

    public String[] getExtraData() {
        return extraData;
    }

    /**
     * Only the header fields and the extra data are written; card numbers, pin, amount and
     * transient fields are left out. Each extra item passes through AppUtils.toEnglishDigits, and
     * extraData must be non-null. A JSONException stops filling and returns what was put so far.
     */
    public JSONObject getJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ap", appId);
            obj.put("a1", applicationToken1);
            obj.put("a2", applicationToken2);
            obj.put("av", applicationInfo);
            obj.put("se", sessionId);
            obj.put("op", opCode);
            obj.put("tr", getTranId());
            obj.put("te", requestTime);
            obj.put("mo", getMobileNumber());
            obj.put("de", getDevIdentifier());
            JSONArray extraArray = new JSONArray();
            for (int i = 0; i < this.getExtraData().length; i++) {
                extraArray.put(AppUtils.toEnglishDigits(this.getExtraData()[i]));
            }


            obj.put("ed", extraArray);
        } catch (JSONException ignored) {
        }
        return obj;
    }

    public String getMobileNumber() {
        return mobNumber;
    }

    public int getOpCode() {
        return opCode;
    }

    public PichackRequestDto getPichackData() {
        return pichackData;
    }

    public String getPin() {
        return pin;
    }

    public String getPostfix() {
        return postfix;
    }

    public String getRequestTime() {
        return requestTime;
    }

    /**
     * Splits on ";", removes "+" signs and multiplies both parts by 1000 before adding them, e.g.
     * "1000;+30" gives 1030000; null, empty or unparsable text, including text with no offset
     * part, gives 0.
     */
    public long getRequestTimeInMilis() {
        if (null == requestTime || requestTime.isEmpty()) {
            return 0;
        }

        try {
            String[] items = requestTime.split(";");
            long serverMilis = 1000 * Long.parseLong(items[0].replace("+", ""));
            long offset = 1000 * Long.parseLong(items[1].replace("+", ""));
            return serverMilis + offset;
        } catch (Exception ignored) {

        }
        return 0;
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSourceAccountCardNumber() {
        return sourceAccountCardNumber;
    }

    public long getTranId() {
        return tranId;
    }

    public Long getTransactionDatabaseId() {
        return transactionDatabaseId;
    }

    public String getxAppVersion() {
        return xAppVersion;
    }

    public boolean isBackgroundRequest() {
        return isBackgroundRequest;
    }

    /**
     * Trims the value's text, replaces each delimiter inside it with "-" so the value cannot split
     * a field, and appends the delimiter; null gives just the delimiter, e.g. ("a!b", "!") gives
     * "a-b!".
     */
    public String prepareData(Object data, String delimiter) {
        return String.format("%s%s",
                (data == null ? "" : data.toString().trim().replace(delimiter, "-")), delimiter);
    }

    public String prepareData(Object data) {
        return prepareData(data, "!");
    }

    /**
     * Adds "$" after each extra item, with its digits converted, e.g. {"12", "x$y"} gives
     * "12$x-y$"; extraData must be non-null.
     */
    public String serializeExtraDataToFormatSMS() {
        String sms = "";
        for (String extra : extraData) {
            sms += prepareData(AppUtils.toEnglishDigits(extra), "$");
        }
        return sms;
    }

    /**
     * Fields are positional and each ends with "!"; a value the settings mark as already held by
     * the SMS server is still written as an empty field, so later fields keep their place.
     */
    public String serializeMainDataToFormatSMS() {
        String sms = "";
        sms += prepareData(appId);
        sms += AppSettings.isSmsSrvHasInitData() ? prepareData(null) : prepareData(applicationToken1);
        // Token2 is sent empty both when the server already has it and when it is not yet ready.
        sms += (AppSettings.isSmsSrvHasToken2() || !AppSettings.isReadyToken2()) ? prepareData(null) : prepareData(applicationToken2);
        sms += prepareData(applicationInfo);
        sms += AppSettings.isSmsSrvHasSessionId() ? prepareData(null) : prepareData(sessionId);
        sms += prepareData(opCode);
        sms += prepareData(tranId);
        sms += prepareData(requestTime);
        // The mobile number hash from AppSettings is sent in this position, not mobNumber.
        sms += prepareData(AppSettings.getMobileNumberHash());
        sms += AppSettings.isSmsSrvHasInitData() ? prepareData(null) : prepareData(devIdentifier);
        sms += prepareData(transactionDatabaseId);
        sms += prepareData(sourceAccountCardNumber);
        sms += prepareData(pin);
        sms += prepareData(destinationAccountCardNumber);
        sms += prepareData(amount);
        sms += prepareData(getxAppVersion());
        // A last empty field closes the sequence, so the text always ends with two delimiters.
        sms += prepareData(null);
        return sms;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setApplicationInfo(String applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public void setApplicationToken1(String applicationToken1) {
        this.applicationToken1 = applicationToken1;
    }

    public void setApplicationToken2(String applicationToken2) {
        this.applicationToken2 = applicationToken2;
    }

    public void setDestinationAccountCardNumber(String destinationAccountCardNumber) {
        this.destinationAccountCardNumber = destinationAccountCardNumber;
    }

    public void setDevIdentifier(String devIdentifier) {
        this.devIdentifier = devIdentifier;
    }

    public void setExtraData(String[] extraData) {
        this.extraData = extraData;
    }

    public void setIsBackgroundRequest(boolean isBackgroundRequest) {
        this.isBackgroundRequest = isBackgroundRequest;
    }

    public void setMobileNumber(String mobNumber) {
        this.mobNumber = mobNumber;
    }

    /**
     * Paths start with "/mb/biz/s02/" for op codes below 5500 or exactly 6810 and with
     * "/mb/w01/s01/" for all others, e.g. 6000 gives "/mb/w01/s01/". Global's step indicator, read
     * at this call, is then appended. A later setPostfix call replaces the whole value.
     */
    public void setOpCode(int opCode) {
        this.opCode = opCode;
        postfix = (opCode < 5500 || opCode == 6810) ? "/mb/biz/s02/" : "/mb/w01/s01/";
        if (opCode == 5210) {
            postfix = "/mb/biz/s02/";
        }
        postfix += Global.getStepIndicator();
    }

    public void setPichackData(PichackRequestDto _pichackData) {
        pichackData = _pichackData;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSourceAccountCardNumber(String sourceAccountCardNumber) {
        this.sourceAccountCardNumber = sourceAccountCardNumber;
    }

    public void setTranId(long tranId) {
        this.tranId = tranId;
    }

    public void setTransactionDatabaseId(Long transactionDatabaseId) {
        this.transactionDatabaseId = transactionDatabaseId;
    }

    public void setxAppVersion(String xAppVersion) {
        this.xAppVersion = xAppVersion;
    }
}
