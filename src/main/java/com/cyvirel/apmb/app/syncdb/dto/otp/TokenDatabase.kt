/*
 * SQLiteOpenHelper for token.db at schema version 1. onCreate makes the single token table on
 * first open, and tokenDao hands out a TokenDao bound to this helper.
 */
package com.cyvirel.apmb.app.syncdb.dto.otp

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The local database of the tokens created on this device.
 */
class TokenDatabase(context: Context) : SQLiteOpenHelper(context, "token.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE token (id INTEGER PRIMARY KEY AUTOINCREMENT, activationCode TEXT, " +
                "channelId TEXT, loginId TEXT, tokenSerialNo TEXT)"
        )
    }

    /**
     * This method is empty, so raising the version past 1 leaves the old table unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun tokenDao() = TokenDao(this)
}
