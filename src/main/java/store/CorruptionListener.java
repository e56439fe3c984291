/*
 * Callback interface that receives the SQLiteDatabase involved in a corruption event.
 */
package store;

import android.database.sqlite.SQLiteDatabase;

public interface CorruptionListener {

    void onCorruption(SQLiteDatabase db);
}
