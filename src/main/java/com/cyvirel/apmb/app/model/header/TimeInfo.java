/*
 * Carries a device time reading, made of a Long time in seconds, an Integer offset and an optional
 * Integer resync value, under the JSON keys "time", "offset" and "resync".
 */
package com.cyvirel.apmb.app.model.header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.syncdb.serializer.GSONModel;

/**
 * hold information about Device Time
 */
public class TimeInfo extends GSONModel {
    @Expose
    @SerializedName("time")
    private Long timeSecond;
    @Expose
    @SerializedName("offset")
    private Integer offset;
    @Expose
    @SerializedName("resync")
    private Integer reSync;

    public Integer getOffset() {
        return offset;
    }

    public Integer getReSync() {
        return reSync;
    }

    public Long getTimeSecond() {
        return timeSecond;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setReSync(Integer reSync) {
        this.reSync = reSync;
    }

    public void setTimeSecond(Long timeSecond) {
        this.timeSecond = timeSecond;
    }

    /**
     * Leaves reSync null; with Gson's default settings a null field is left out of the JSON.
     */
    public TimeInfo(Long timeSecond, Integer offset) {
        this.timeSecond = timeSecond;
        this.offset = offset;
    }

    public TimeInfo(Long timeSecond, Integer offset, Integer reSync) {
        this.timeSecond = timeSecond;
        this.offset = offset;
        this.reSync = reSync;
    }
}
