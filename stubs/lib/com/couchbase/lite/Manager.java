// Stands in for com.couchbase.lite.Manager of Couchbase Lite 1.x (not served by any public
// registry): opens named document databases of the app, here kept in the platform's SQLite.
package com.couchbase.lite;

import android.content.Context;

public class Manager {
    private final Context context;

    public Manager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Opens the database of this name, creating it when it does not exist yet.
     */
    public Database getDatabase(String name) throws CouchbaseLiteException {
        try {
            return new Database(context.openOrCreateDatabase(name + ".cblite", Context.MODE_PRIVATE, null));
        } catch (RuntimeException e) {
            throw new CouchbaseLiteException(e);
        }
    }
}
