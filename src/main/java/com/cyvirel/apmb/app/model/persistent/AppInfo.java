/*
 * ORMLite row holding the application id; only the app id can be set, and the key is generated by
 * the database when the row is inserted.
 */
package com.cyvirel.apmb.app.model.persistent;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The single stored row of this installation's application id.
 */
@DatabaseTable(tableName = "app_info")
public class AppInfo {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "app_id")
    private String appId;

    public AppInfo() {
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
