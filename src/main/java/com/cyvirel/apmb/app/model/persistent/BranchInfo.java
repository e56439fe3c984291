/*
 * Serves both as the ORMLite row of the branches table and as a marker item for the map clustering
 * library. The position comes from the stored lat and lon, and the marker title is the branch
 * name. The snippet is the whole branch serialized by toJSON, so code that reads a marker can
 * rebuild the branch with fromJson. Instances come from ORMLite through the empty constructor,
 * from Gson, or from the full constructor.
 */
package com.cyvirel.apmb.app.model.persistent;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterItem;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cyvirel.apmb.app.syncdb.serializer.GSONModel;

/**
 * A bank branch as the server lists it and the branches table stores it. On the map it is a
 * cluster item whose marker snippet carries the branch as JSON (read back with fromJson).
 */
@DatabaseTable(tableName = "branches")
public class BranchInfo extends GSONModel implements ClusterItem {

    /**
     * The id is the primary key and is not generated, so the caller must fill it before the row is
     * stored.
     */
    @DatabaseField(columnName = "id", id = true)
    private Long id;

    @DatabaseField(columnName = "mgCode")
    private String mgCode;

    @DatabaseField(columnName = "trCode")
    private Long trCode;

    /**
     * These are primitive doubles, so a branch without coordinates holds 0.0 and is placed at
     * latitude 0, longitude 0 on the map.
     */
    @DatabaseField(columnName = "lat")
    private double lat;

    @DatabaseField(columnName = "lon")
    private double lon;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "address")
    private String address;

    @DatabaseField(columnName = "city")
    private String city;

    @DatabaseField(columnName = "ostan")
    private String ostan;

    @DatabaseField(columnName = "tel1")
    private String tel1;

    @DatabaseField(columnName = "tel2")
    private String tel2;

    @DatabaseField(columnName = "fax")
    private String fax;

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public BranchInfo() {
    }

    public BranchInfo(Long id, String mgCode, Long trCode, double lat, double lon, String name, String address,
                      String city, String ostan, String tel1, String tel2, String fax) {
        this.id = id;
        this.mgCode = mgCode;
        this.trCode = trCode;
        this.lat = lat;
        this.lon = lon;
        this.name = name;
        this.address = address;
        this.city = city;
        this.ostan = ostan;
        this.tel1 = tel1;
        this.tel2 = tel2;
        this.fax = fax;
    }

    /**
     * Null when the text is null, empty or not a branch.
     */
    public static BranchInfo fromJson(String json) {
        try {
            return new Gson().fromJson(json, BranchInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public Long getId() {
        return id;
    }

    public String getMgCode() {
        return mgCode;
    }

    public Long getTrCode() {
        return trCode;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getOstan() {
        return ostan;
    }

    public String getTel1() {
        return tel1;
    }

    public String getTel2() {
        return tel2;
    }

    public String getFax() {
        return fax;
    }

    @Override
    public LatLng getPosition() {
        return new LatLng(lat, lon);
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSnippet() {
        // Encodes the full branch through toJSON, so the snippet is JSON rather than readable
        // text; anything that shows snippets must decode them with fromJson instead of displaying
        // them.
        return toJSON();
    }

    @Override
    public Float getZIndex() {
        // Returning null leaves the marker's z-index at the clustering library's default.
        return null;
    }
}
