/*
 * Holds application and platform details (version, build number, release date, OS version and
 * kind, distribution type and language) as plain data that Gson reads and writes under short JSON
 * keys such as "app-ver" and "os". Nothing here computes or checks values, and each field stays
 * null until its setter runs. The @Expose marks keep all seven fields when Gson is set to write
 * only exposed fields.
 */
package com.cyvirel.apmb.app.model.header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.syncdb.serializer.GSONModel;

import java.util.Date;

public class AppInfo extends GSONModel {
    @Expose
    @SerializedName("app-ver")
    private String version;
    @Expose
    @SerializedName("app-b-no")
    private String buildNo;
    @Expose
    @SerializedName("app-r-date")
    private Date releaseDate;
    @Expose
    @SerializedName("os-ver")
    private Integer osVer;
    @Expose
    @SerializedName("d-type")
    private Integer distributionType;
    /**
     * The os field is written with DeviceOSEnum's serialized names, so it appears in JSON as "0",
     * "1" or "2" and not as the constant name.
     */
    @Expose
    @SerializedName("os")
    private DeviceOSEnum os;
    @Expose
    @SerializedName("language")
    private String language;

    public String getBuildNo() {
        return buildNo;
    }

    public Integer getDistributionType() {
        return distributionType;
    }

    public String getLanguage() {
        return language;
    }

    public DeviceOSEnum getOs() {
        return os;
    }

    public Integer getOsVer() {
        return osVer;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public String getVersion() {
        return version;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public void setDistributionType(Integer distributionType) {
        this.distributionType = distributionType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOs(DeviceOSEnum os) {
        this.os = os;
    }

    public void setOsVer(Integer osVer) {
        this.osVer = osVer;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
