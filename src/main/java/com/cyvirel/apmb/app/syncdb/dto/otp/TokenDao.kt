package com.cyvirel.apmb.app.syncdb.dto.otp

import android.content.ContentValues

/**
 * Reads and writes the rows of TokenDatabase's token table.
 */
class TokenDao(private val database: TokenDatabase) {

    fun getAll(): List<Token> {
        val tokens = ArrayList<Token>()
        database.readableDatabase.rawQuery(
            "SELECT id, activationCode, channelId, loginId, tokenSerialNo FROM token", null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                tokens.add(
                    Token(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4))
                )
            }
        }
        return tokens
    }

    fun insert(token: Token) {
        val values = ContentValues()
        values.put("activationCode", token.activationCode)
        values.put("channelId", token.channelId)
        values.put("loginId", token.loginId)
        values.put("tokenSerialNo", token.tokenSerialNo)
        database.writableDatabase.insert("token", null, values)
    }

    /**
     * Deletes the stored row of this token (by its id); a token without id deletes nothing.
     */
    fun delete(token: Token) {
        database.writableDatabase.delete("token", "id = ?", arrayOf(token.id.toString()))
    }

    /**
     * How many stored tokens have this activation code.
     */
    fun isExist(activationCode: String): Int {
        database.readableDatabase.rawQuery(
            "SELECT COUNT(*) FROM token WHERE activationCode = ?", arrayOf(activationCode)
        ).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    }
}
