// Stands in for com.couchbase.lite.Document of Couchbase Lite 1.x (not served by any public
// registry): one JSON document of a Database, read and written through its properties map.
package com.couchbase.lite;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Document {
    private final Database database;
    private final String id;

    Document(Database database, String id) {
        this.database = database;
        this.id = id;
    }

    /**
     * The stored properties, or null when the document is not (or no longer) stored.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getProperties() {
        Cursor cursor = database.db.rawQuery("SELECT json FROM docs WHERE doc_id = ?", new String[]{id});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return Collections.unmodifiableMap(new Gson().fromJson(cursor.getString(0), Map.class));
        } finally {
            cursor.close();
        }
    }

    /**
     * The id of the stored revision, or null when the document is not stored.
     */
    public String getCurrentRevisionId() {
        Cursor cursor = database.db.rawQuery("SELECT rev FROM docs WHERE doc_id = ?", new String[]{id});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the properties as the document's new revision. A stored document is replaced only
     * when the properties' "_rev" names its current revision; otherwise it is a conflict.
     */
    public void putProperties(Map<String, Object> properties) throws CouchbaseLiteException {
        String current = getCurrentRevisionId();
        if (current != null && !current.equals(properties.get("_rev"))) {
            throw new CouchbaseLiteException(new IllegalStateException("conflict: " + id));
        }
        Map<String, Object> content = new HashMap<>(properties);
        content.remove("_rev");
        ContentValues values = new ContentValues();
        values.put("doc_id", id);
        values.put("rev", UUID.randomUUID().toString());
        values.put("json", new Gson().toJson(content));
        try {
            database.db.insertWithOnConflict("docs", null, values,
                    android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
        } catch (RuntimeException e) {
            throw new CouchbaseLiteException(e);
        }
    }

    public void delete() throws CouchbaseLiteException {
        try {
            database.db.delete("docs", "doc_id = ?", new String[]{id});
        } catch (RuntimeException e) {
            throw new CouchbaseLiteException(e);
        }
    }
}
