/*
 * Opens the local SQLite file mcspbms.db at schema version 16 and builds or migrates its tables
 * from the statement arrays in DbSchema. On first creation it runs createStatements and then
 * extraCreateStatements inside one transaction. On upgrade it runs the upgradeTables entries,
 * reruns extraCreateStatements, empties clearTables, then adds columns depending on the old
 * version. One shared instance lives in a static field until releaseInstance closes it.
 */
package com.telvolia.ylmc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.bugly.crashreport.CrashReport;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "mcspbms.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices holding an older file,
     * with the stored number passed in as oldVersion.
     */
    private static final int DB_VERSION = 16;
    /**
     * Created lazily by getInstance and reset to null by releaseInstance, so the next getInstance
     * builds a fresh helper.
     */
    private static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The context is used only by the call that creates the instance; later calls return the
     * cached helper and ignore the argument.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All create statements share this transaction: if one throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every table made so far.
        db.beginTransaction();
        try {
            for (String statement : DbSchema.createStatements) {
                db.execSQL(statement);
            }
            for (String statement : DbSchema.extraCreateStatements) {
                db.execSQL(statement);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            String info = "db create fail" + e.getMessage();
            // The exception is reported to Bugly and not rethrown.
            CrashReport.postCatchedException(e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            for (String statement : DbSchema.upgradeTables) {
                db.execSQL(statement);
            }
            //重新建表
            for (String statement : DbSchema.extraCreateStatements) {
                db.execSQL(statement);
            }
            //清除数据
            for (String clearTable : DbSchema.clearTables) {
                db.delete(clearTable, null, null);
            }
            db.setTransactionSuccessful();

            // Files older than 14 get the Doctor and Hospital columns plus the two VisitWorks
            // link-man columns, version 14 gets only the VisitWorks columns, and 15 gets nothing.
            // Example: upgrading from 13 runs all six ALTERs, while upgrading from 14 runs only
            // the last two.
            if (oldVersion < 14) {
                db.execSQL("Alter table Doctor add column Atts text ");
                db.execSQL("Alter table Hospital add column ObstetricsMonthBirthNumbers2 varchar(8) ");
                db.execSQL("Alter table Hospital add column GynecologyMonthPregnantHpCardsNumbers varchar(8) ");
                db.execSQL("Alter table Hospital add column NewbornPediatricsMonthNewBorthLeaveHPNumbers varchar(8) ");
                db.execSQL("Alter table VisitWorks add column LinkMan integer ");
                db.execSQL("Alter table VisitWorks add column LinkManName varchar(10) ");
            } else {
                if (oldVersion < 15) {
                    db.execSQL("Alter table VisitWorks add column LinkMan integer ");
                    db.execSQL("Alter table VisitWorks add column LinkManName varchar(10) ");
                }
            }
        } catch (Exception e) {
            String info = "db create fail" + e.getMessage();
            CrashReport.postCatchedException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Closes and drops the shared helper so the next getInstance opens the file again, then asks
     * SQLite to free what memory it can.
     */
    public void releaseInstance() {
        if (null != instance) {
            instance.close();
            instance = null;
        }
        SQLiteDatabase.releaseMemory();
    }


}
