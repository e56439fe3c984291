/*
 * Groups four parts of a server data reply: distribution, harim and receipt configuration plus
 * time information. Each part is mapped from its JSON key by SerializedName. It extends GSONModel
 * and pairs each public field with a getter and setter.
 */
package com.cyvirel.apmb.app.model.http;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.model.header.ServerMessage;
import com.cyvirel.apmb.app.model.header.TimeInfo;
import com.cyvirel.apmb.app.syncdb.serializer.GSONModel;

public class MpcServerDataResponse extends GSONModel {
    /**
     * Stores the distribution, harim, receipt and time parts exactly as passed, including null.
     */
    public MpcServerDataResponse(DistributionConfig distributionConfig, HarimConfig harimConfig, ReceiptConfig receiptConfig, ServerMessage serverMessage, TimeInfo timeInfo) {
        this.distributionConfig = distributionConfig;
        this.harimConfig = harimConfig;
        this.receiptConfig = receiptConfig;
        this.timeInfo = timeInfo;
    }

    @SerializedName("distribution")
    public DistributionConfig distributionConfig;

    public DistributionConfig getDistributionConfig() {
        return distributionConfig;
    }

    public void setDistributionConfig(DistributionConfig distributionConfig) {
        this.distributionConfig = distributionConfig;
    }

    @SerializedName("harim")
    public HarimConfig harimConfig;

    public HarimConfig getHarimConfig() {
        return harimConfig;
    }

    public void setHarimConfig(HarimConfig harimConfig) {
        this.harimConfig = harimConfig;
    }

    @SerializedName("receipt")
    public ReceiptConfig receiptConfig;

    public ReceiptConfig getReceiptConfig() {
        return receiptConfig;
    }

    public void setReceiptConfig(ReceiptConfig receiptConfig) {
        this.receiptConfig = receiptConfig;
    }

    @SerializedName("time_information")
    public TimeInfo timeInfo;

    public TimeInfo getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(TimeInfo timeInfo) {
        this.timeInfo = timeInfo;
    }
}
