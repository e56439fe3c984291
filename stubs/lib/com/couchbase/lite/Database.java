// Stands in for com.couchbase.lite.Database of Couchbase Lite 1.x (not served by any public
// registry): a store of JSON documents by id, kept in one SQLite table.
package com.couchbase.lite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Database {
    final SQLiteDatabase db;

    Database(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS docs (doc_id TEXT PRIMARY KEY, rev TEXT NOT NULL, json TEXT NOT NULL)");
    }

    /**
     * A new document with a fresh id; it is stored on its first putProperties.
     */
    public Document createDocument() {
        return new Document(this, UUID.randomUUID().toString());
    }

    /**
     * Runs the task in one SQLite transaction, kept only when the task returns true.
     */
    public boolean runInTransaction(TransactionalTask task) {
        db.beginTransaction();
        try {
            boolean success = task.run();
            if (success) {
                db.setTransactionSuccessful();
            }
            return success;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A query over every stored document, in id order.
     */
    public Query createAllDocumentsQuery() {
        return new Query(this);
    }

    List<Document> allDocuments() {
        List<Document> documents = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT doc_id FROM docs ORDER BY doc_id", null);
        try {
            while (cursor.moveToNext()) {
                documents.add(new Document(this, cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
        return documents;
    }
}
