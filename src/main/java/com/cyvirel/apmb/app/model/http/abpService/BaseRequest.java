/*
 * Builds the common header a request carries: app id, tracking id, session, mobile number, client
 * time, language, terminal code and registered account. The constructor reads all of these from
 * AppSettings, the server time sync and the card database, so each request captures that state at
 * the moment it is built. getJSONObject turns the header into a JSONObject, and
 * getRequestTimeInMilis reads the stored client time back as milliseconds.
 */
package com.cyvirel.apmb.app.model.http.abpService;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.other.DeviceIdentity;
import com.cyvirel.apmb.app.model.persistent.AccCard;
import com.cyvirel.apmb.app.syncdb.serializer.GSONModel;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.dao.AccCardDao;
import app.timesync.ServerTimeSync;

public class BaseRequest extends GSONModel implements Serializable {
    @Expose
    @SerializedName("appId")
    private String appId;

    /**
     * appId comes from the session start time and the tracking id from
     * AppSettings.nextTrackingCounter(context), both stored as decimal strings.
     */
    public BaseRequest(Context context) {
        setAppId(Long.valueOf(AppSettings.getSessionStartTime())
                .toString());
        setTranId(Long.valueOf(AppSettings.nextTrackingCounter(context))
                .toString());

        setSessionId(AppSettings.getSe());
        setMobileNo(AppSettings.getMobileNumber());
        // Client time is the synced server time in whole seconds (getTime() / 1000), joined by ';'
        // to DeviceIdentity's offset, which is the two-part layout getRequestTimeInMilis parses.
        setClientDateTime(ServerTimeSync.getInstance(MyApplication.appContext).getServerTime2().getTime() / 1000
                + ";" + DeviceIdentity.getRequestTimeOffset());

        // Language "fa" maps to id "1", and every other language maps to "2".
        setLanguageId(AppSettings.getLanguage().equals("fa") ? "1" : "2");
        setcTerminal("4");

        // The registered account is the id of the first card from findCardsOfType1. A SQLException
        // leaves it null, but an empty list throws IndexOutOfBoundsException, which is not caught
        // here.
        try {
            List<AccCard> registeredAccounts = AccCardDao.getInstance().findCardsOfType1();
            setRegisteredAccount(registeredAccounts.get(0).getId());
        } catch (SQLException e) {
        }

    }

    @Expose
    @SerializedName("sessionId")
    private String sessionId;

    @Expose
    @SerializedName("trnsId")
    private String tranId;

    @Expose
    @SerializedName("mobileNo")
    private String mobileNo;

    @Expose
    @SerializedName("clientDateTime")
    private String clientDateTime;

    @Expose
    @SerializedName("languageId")
    private String languageId;

    @Expose
    @SerializedName("cTerminal")
    private String cTerminal;

    @Expose
    @SerializedName("registeredAccount")
    private String registeredAccount;

    public String getAppId() {
        return appId;
    }

    public String getClientDateTime() {
        return clientDateTime;
    }

    /**
     * Copies seven header fields into the object and leaves cTerminal out. A null field is omitted
     * because org.json's put removes the key when the value is null. Any JSONException is
     * swallowed, and the object built so far is returned.
     */
    public JSONObject getJSONObject() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("appId", appId);
            obj.put("sessionId", sessionId);
            obj.put("trnsId", getTranId());
            obj.put("mobileNo", getMobileNo());
            obj.put("languageId", getLanguageId());
            obj.put("registeredAccount", getRegisteredAccount());
            obj.put("clientDateTime", getClientDateTime());
            new JSONArray();
        } catch (JSONException ex) {
        }

        return obj;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getRegisteredAccount() {
        return registeredAccount;
    }

    /**
     * Parses clientDateTime as "seconds;offset", strips '+' signs, scales both parts to
     * milliseconds and adds them: "1000;+30" gives 1000000 + 30000 = 1030000. A null, empty or
     * malformed value gives 0.
     */
    public long getRequestTimeInMilis() {
        if (this.clientDateTime != null && !this.clientDateTime.isEmpty()) {
            try {
                long time;

                String[] timeArray = this.clientDateTime.split(";");
                time = Long.parseLong(timeArray[0].replace("+", "")) * 1000;
                long milis = Long.parseLong(timeArray[1].replace("+", ""));

                time += milis * 1000;

                return time;
            } catch (Exception ex) {
                return 0;
            }
        }

        return 0;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTranId() {
        return tranId;
    }

    public String getcTerminal() {
        return cTerminal;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClientDateTime(String clientDateTime) {
        this.clientDateTime = clientDateTime;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setRegisteredAccount(String registeredAccount) {
        this.registeredAccount = registeredAccount;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTranId(String trnsId) {
        this.tranId = trnsId;
    }

    public void setcTerminal(String cTerminal) {
        this.cTerminal = cTerminal;
    }
}
