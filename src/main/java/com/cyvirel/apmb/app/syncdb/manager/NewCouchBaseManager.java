package com.cyvirel.apmb.app.syncdb.manager;

import android.content.Context;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Manager;
import com.couchbase.lite.Predicate;
import com.couchbase.lite.Query;
import com.couchbase.lite.QueryRow;

import java.util.Map;

/**
 * Opens the app's local document database (frequently used entries, FAQ) and queries its
 * documents by their "docType".
 */
public class NewCouchBaseManager {
    private static final String DATABASE_NAME = "syncdb";

    private static NewCouchBaseManager instance;
    private Database database;

    public static synchronized NewCouchBaseManager getInstance() {
        if (instance == null)
            instance = new NewCouchBaseManager();
        return instance;
    }

    /**
     * The database, opened on the first call; null when it cannot be opened.
     */
    public synchronized Database openDatabase(Context context) {
        if (database == null) {
            try {
                database = new Manager(context).getDatabase(DATABASE_NAME);
            } catch (CouchbaseLiteException e) {
                return null;
            }
        }
        return database;
    }

    /**
     * A query of the documents whose "docType" is the given one.
     */
    public Query getDocTypeQuery(Database database, final String docType) {
        Query query = database.createAllDocumentsQuery();
        query.setPostFilter(new Predicate<QueryRow>() {
            @Override
            public boolean apply(QueryRow row) {
                Map<String, Object> properties = row.getDocument().getProperties();
                return properties != null && docType.equals(properties.get("docType"));
            }
        });
        return query;
    }
}
