package com.cyvirel.apmb.app.syncdb.manager;

import com.couchbase.lite.Database;
import com.couchbase.lite.QueryRow;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.application.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sync of the local document database (frequently used entries, FAQ) with the bank's sync
 * gateway, which the bank's server address serves: after sign-in the shared documents (the FAQ)
 * are pulled from it and replace the local copies; the frequently used entries stay local.
 */
public class SyncGatewayManager {
    private static SyncGatewayManager instance;

    public static synchronized SyncGatewayManager getInstance() {
        if (instance == null)
            instance = new SyncGatewayManager();
        return instance;
    }

    /**
     * Called after sign-in: opens the local database and pulls the FAQ documents in the
     * background. A failed pull keeps the documents there were.
     */
    public void getSyncGatewayRequirementsData() {
        final Database database = NewCouchBaseManager.getInstance().openDatabase(MyApplication.appContext);
        if (database == null)
            return;
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder()
                    .url(AppSettings.getServerAddress(MyApplication.appContext) + "/sync/faq").get().build()).execute()) {
                List<Map<String, Object>> documents = new Gson().fromJson(response.body().string(),
                        new TypeToken<List<Map<String, Object>>>() { }.getType());
                if (documents == null)
                    return;
                database.runInTransaction(() -> {
                    try {
                        for (QueryRow row : NewCouchBaseManager.getInstance().getDocTypeQuery(database, "faq").run())
                            row.getDocument().delete();
                        for (Map<String, Object> document : documents)
                            database.createDocument().putProperties(document);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                });
            } catch (Exception e) {
            }
        }).start();
    }

    public void startUsefulSync() {
        NewCouchBaseManager.getInstance().openDatabase(MyApplication.appContext);
    }
}
