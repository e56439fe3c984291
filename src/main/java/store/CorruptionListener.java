package store;

import com.couchbase.lite.internal.database.sqlite.SQLiteDatabase;

/**
 * Callback given the database handle that was reported corrupted.
 */
public interface CorruptionListener {

    void onCorruption(SQLiteDatabase db);
}
