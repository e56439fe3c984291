/*
 * Opens the app's SQLite database "database.db" at schema version 17 and hands out one ORMLite
 * RuntimeExceptionDao per entity. Each getter creates its DAO on first use and caches it on this
 * helper. Every DAO class builds its own DatabaseHelper, so the caching is per helper instance.
 * onCreate builds any missing tables, and onUpgrade adds later acc_card columns before calling
 * onCreate to add tables missing from older schemas.
 */
package app.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.persistent.AccCard;
import com.cyvirel.apmb.app.model.persistent.AppInfo;
import com.cyvirel.apmb.app.model.persistent.BranchInfo;
import com.cyvirel.apmb.app.model.persistent.Shortcut;
import com.cyvirel.apmb.app.model.persistent.Transaction;
import com.cyvirel.apmb.app.model.persistent.UsefulInput;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{

    public RuntimeExceptionDao<Transaction, Integer> transactionDao;
    public RuntimeExceptionDao<Shortcut, Integer> shortcutDao;
    public RuntimeExceptionDao<AccCard, Integer> accCardDao;
    public RuntimeExceptionDao<AppInfo, Integer> appInfoDao;
    public RuntimeExceptionDao<BranchInfo, Integer> branchInfoDao;
    public RuntimeExceptionDao<UsefulInput, Integer> usefulInputDao;


    public DatabaseHelper() {
        // Uses the application context from MyApplication and the default cursor factory. Raising
        // the 17 makes Android call onUpgrade on the next open.
        super(MyApplication.appContext, "database.db", null, 17);
    }

    public RuntimeExceptionDao<AccCard, Integer> getAccCardDao() {
        // getRuntimeExceptionDao is called only while the field is null, so later calls reuse the
        // same DAO object.
        if(accCardDao == null)
            accCardDao = getRuntimeExceptionDao(AccCard.class);
        return accCardDao;
    }

    public RuntimeExceptionDao<AppInfo, Integer> getAppInfoDao() {
        if (appInfoDao == null)
            appInfoDao = getRuntimeExceptionDao(AppInfo.class);
        return appInfoDao;
    }

    public RuntimeExceptionDao<BranchInfo, Integer> getBranchInfoDao() {
        if(branchInfoDao == null)
            branchInfoDao = getRuntimeExceptionDao(BranchInfo.class);
        return branchInfoDao;
    }

    public RuntimeExceptionDao<Shortcut, Integer> getShortcutDao() {
        if (shortcutDao == null)
            shortcutDao = getRuntimeExceptionDao(Shortcut.class);
        return shortcutDao;
    }

    public RuntimeExceptionDao<Transaction, Integer> getTransactionDao() {
        if (transactionDao == null)
            transactionDao = getRuntimeExceptionDao(Transaction.class);
        return transactionDao;
    }

    public RuntimeExceptionDao<UsefulInput, Integer> getUsefulInputDao(){
        if(usefulInputDao == null)
            usefulInputDao = getRuntimeExceptionDao(UsefulInput.class);
        return usefulInputDao;
    }


    /**
     * Tables are created only if missing, which lets onUpgrade reuse this method. A SQLException
     * here is rethrown so that opening the database fails.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, Transaction.class);
            TableUtils.createTableIfNotExists(connectionSource, Shortcut.class);
            TableUtils.createTableIfNotExists(connectionSource, UsefulInput.class);
            TableUtils.createTableIfNotExists(connectionSource, BranchInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, AppInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, AccCard.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        //do upgrade related operations
        if(newVer > oldVer) {
            // The two pairs sit in separate try blocks. If adding type fails, for example because
            // the column already exists, bank_id is skipped too, but ex_mm and ex_yy are still
            // attempted.
            try{
                sqLiteDatabase.execSQL("ALTER TABLE acc_card ADD COLUMN type TEXT;");
                sqLiteDatabase.execSQL("ALTER TABLE acc_card ADD COLUMN bank_id TEXT;");

            }catch (Exception ex){
                //ignore
            }
            try{
                sqLiteDatabase.execSQL("ALTER TABLE acc_card ADD COLUMN ex_mm TEXT;");
                sqLiteDatabase.execSQL("ALTER TABLE acc_card ADD COLUMN ex_yy TEXT;");

            }catch (Exception ex){
                //ignore
            }
            // Because onCreate only creates tables that don't exist, running it again here adds
            // tables introduced after the old version and leaves existing data alone.
            this.onCreate(sqLiteDatabase, connectionSource);
        }
    }


}
