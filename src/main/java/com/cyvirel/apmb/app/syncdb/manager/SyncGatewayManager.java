package com.cyvirel.apmb.app.syncdb.manager;

import com.cyvirel.apmb.app.application.MyApplication;

/**
 * Sync of the local document database (frequently used entries, FAQ) with the bank's sync
 * gateway. The app holds no gateway address or credentials, so there is no remote side here: the
 * requirement of a sync is the local database being open, and a sync run makes sure it is.
 */
public class SyncGatewayManager {
    private static SyncGatewayManager instance;

    public static synchronized SyncGatewayManager getInstance() {
        if (instance == null)
            instance = new SyncGatewayManager();
        return instance;
    }

    /**
     * Called after sign-in: prepares what the sync needs (the opened local database).
     */
    public void getSyncGatewayRequirementsData() {
        NewCouchBaseManager.getInstance().openDatabase(MyApplication.appContext);
    }

    public void startUsefulSync() {
        NewCouchBaseManager.getInstance().openDatabase(MyApplication.appContext);
    }
}
