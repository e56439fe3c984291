/*
 * Keeps a single app-info row that holds the app id.
 */
package app.db.dao;

import com.cyvirel.apmb.app.model.persistent.AppInfo;

import java.sql.SQLException;

public class AppInfoDao extends BaseDao<AppInfo>{

    public AppInfoDao() {
        setDao(new DatabaseHelper().getAppInfoDao());
    }

    public AppInfo findSingle() throws SQLException {
        return findFirst(queryBuilder().prepare());
    }

    public AppInfo loadOrCreate(String appId){
        AppInfo instance = null;
        // Any failure while reading the row, not just an empty table, falls through to a fresh
        // AppInfo, which the createOrUpdate in save then inserts.
        try{
            instance = findSingle();
        }catch (Exception ex){
        }
        if(instance == null){
            instance = new AppInfo();
        }
        instance.setAppId(appId);
        save(instance);
        return instance;
    }
}
