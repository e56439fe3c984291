package app.util;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Locale;

public class SqlUtils {

    /**
     * Classifies an SQL statement by the first three letters of its trimmed text.
     *
     * @param sql is the SQL string to analyze.
     *
     * @return the statement kind, or 99 when the statement is shorter than three
     * characters or not recognized.
     */
    public static int statementType(String sql) {
        sql = sql.trim();
        if (sql.length() < 3) return 99;
        String prefixSql = sql.substring(0, 3).toUpperCase(Locale.ROOT);
        if (prefixSql.equals("SEL")) {
            return 1; // STATEMENT_SELECT;
        } else if (prefixSql.equals("INS") ||
                prefixSql.equals("UPD") ||
                prefixSql.equals("REP") ||
                prefixSql.equals("DEL")) {
            return 2; // STATEMENT_UPDATE;
        } else if (prefixSql.equals("ATT")) {
            return 3; // STATEMENT_ATTACH;
        } else if (prefixSql.equals("COM")) {
            return 5; // STATEMENT_COMMIT;
        } else if (prefixSql.equals("END")) {
            return 5; // STATEMENT_COMMIT;
        } else if (prefixSql.equals("ROL")) {
            return 6; // STATEMENT_ABORT;
        } else if (prefixSql.equals("BEG")) {
            return 4; // STATEMENT_BEGIN;
        } else if (prefixSql.equals("PRA")) {
            return 7; // STATEMENT_PRAGMA;
        } else if (prefixSql.equals("CRE") || prefixSql.equals("DRO") || prefixSql.equals("ALT")) {
            return 8; // STATEMENT_DDL;
        } else if (prefixSql.equals("ANA") || prefixSql.equals("DET")) {
            return 9; // STATEMENT_UNPREPAREABLE;
        }
        return 99; // STATEMENT_OTHER;
    }

    public static int typeOf(Object obj) {
        int kind;
        if (obj == null) {
            kind = 0;
        } else if (obj instanceof byte[]) {
            kind = 4;//blob
        } else if (obj instanceof Float || obj instanceof Double) {
            kind = 2;//float
        } else if (obj instanceof Long || obj instanceof Integer || obj instanceof Short || obj instanceof Byte) {
            kind = 1;//int
        } else {
            kind = 3;//string
        }
        return kind;
    }


    /**
     * Convenience method for running the query on the database.
     *
     * @param db          the database your are operating on
     * @param sampleQuery the query to be run
     * @param selectionArgs you may include ?s in selection, which will be replaced by the values
     *            from selectionArgs, in order that they appear in the selection. The
     *            values will be bound as Strings.
     */
    public static long queryForLong(SQLiteDatabase db, String sampleQuery, String[] selectionArgs) {
        SQLiteStatement prog = db.compileStatement(sampleQuery);
        try {
            return simpleQueryLong(prog, selectionArgs);
        } finally {
            prog.close();
        }
    }

    public static long simpleQueryLong(SQLiteStatement prog, String[] selectionArgs) {
        prog.bindAllArgsAsStrings(selectionArgs);
        return prog.simpleQueryForLong();
    }

}
