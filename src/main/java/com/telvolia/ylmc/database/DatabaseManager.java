/*
 * Wraps the shared DatabaseHelper in synchronized query, update, delete and insert calls, each run
 * in its own transaction on one static SQLiteDatabase. getInstance also opens the file once, so
 * creation or upgrade happens before the first operation. Filters are passed as parallel key and
 * value arrays. One key with one value becomes a bound "key= ?" argument, one key with several
 * values becomes an IN list, and several keys become ANDed equality tests with quoted values built
 * in buildWhereClause. Exceptions from the statements are caught, so callers get a null cursor, a
 * zero count or -1 instead.
 */
package com.telvolia.ylmc.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.telvolia.mcsappframework.BaseApplication;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

/**
 * 数据库管理
 */
public class DatabaseManager {

    /**
     * The one connection every method shares; each operation reassigns it through
     * openWritableDatabase, which reopens it when it has been closed.
     */
    private static SQLiteDatabase database;
    private static DatabaseManager instance;


    /**
     * Set by getInstance and used by openWritableDatabase, so operations need getInstance to have
     * run first.
     */
    private static DatabaseHelper helper;

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        // Opening and then closing a readable database makes SQLiteOpenHelper run onCreate or
        // onUpgrade now. The closed handle stays in the field and is reopened later by
        // openWritableDatabase.
        if (helper == null) {
            helper = DatabaseHelper.getInstance(BaseApplication.getContext());
            database = helper.getReadableDatabase();
            database.close();
        }
        return instance;
    }

    /**
     * 数据库查询操作
     *
     * @param tableName
     * @param keys
     * @param values    查询条件
     * @param selectStr 查询字段
     * @return
     */
    public synchronized Cursor query(String tableName, String[] keys, String[] values, String[] selectStr, String lastStr) {
        // Passes an empty extra clause and uses lastStr as the ORDER BY, because queryWithClause
        // takes the extra WHERE text before the sort argument.
        return queryWithClause(tableName, keys, values, selectStr, "", lastStr);
    }

    /**
     * Opens a writable database through the helper only when the field is null or closed;
     * otherwise it returns the same handle.
     */
    public synchronized SQLiteDatabase openWritableDatabase() {
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    /**
     * 数据库查询操作
     *
     * @param tableName
     * @param keys
     * @param values    查询条件
     * @param selectStr 查询字段
     * @param lastStr   附加的查询条件
     * @param linkKey   排序
     * @return
     */
    public synchronized Cursor queryWithClause(String tableName, String[] keys, String[] values, String[] selectStr, String lastStr, String linkKey) {
        // Stays null if the query throws, so callers must check for null before reading.
        Cursor dbCursor = null;

        database = openWritableDatabase();
        database.beginTransaction();
        try {
            // With no keys, lastStr alone becomes the WHERE clause, or none when it is null or
            // empty, and linkKey is the ORDER BY.
            if (keys == null) {
                if (lastStr == null || TextUtils.isEmpty(lastStr))
                    dbCursor = database.query(tableName, selectStr, null, null, null, null, linkKey);
                else
                    dbCursor = database.query(tableName, selectStr, lastStr, null, null, null, linkKey);
            } else if (keys.length == 1) {
                // One key with one value binds the value and appends lastStr directly. For
                // example, keys {"ID"}, values {"5"} and lastStr " and Level=1" give "ID= ? and
                // Level=1" with 5 bound. Several values for one key go to buildWhereClause as an
                // IN list.
                if (values.length == 1)
                    dbCursor = database.query(tableName, selectStr, keys[0] + "= ?" + lastStr, values, null, null, linkKey);
                else
                    dbCursor = database.query(tableName, selectStr, buildWhereClause(keys, values, values.length) + lastStr, null, null, null, linkKey);
            } else {
                // Here the pair count comes from keys.length, unlike update and delete, which use
                // the value count, so values needs at least as many entries as keys.
                dbCursor = database.query(tableName, selectStr, buildWhereClause(keys, values, keys.length) + lastStr, null, null, null, linkKey);
            }
            String info = "::query: " + tableName + "  success";
            database.setTransactionSuccessful();
        } catch (Exception e) {
            String info = "::query: " + tableName + "query error --->>>" + e.getMessage();

        } finally {
            database.endTransaction();
        }
        return dbCursor;
    }

    /**
     * 数据库修改操作
     *
     * @param tableName
     * @param values
     * @param keys
     * @param args
     */
    public synchronized void update(String tableName, ContentValues values, String[] keys, String[] args) {
        database = openWritableDatabase();
        database.beginTransaction();
        try {
            // Uses the same key and value shapes as queryWithClause but takes no extra clause. The
            // row count SQLite returns is not passed back.
            if (keys == null) {
                database.update(tableName, values, null, null);
            } else if (keys.length == 1) {
                if (args.length == 1)
                    database.update(tableName, values, keys[0] + "= ?", args);
                else
                    database.update(tableName, values, buildWhereClause(keys, args, args.length), null);
            } else {
                // The pair count comes from args.length, so keys needs at least as many entries as
                // args.
                database.update(tableName, values, buildWhereClause(keys, args, args.length), null);
            }
            String info = "::update: " + tableName + "  success";
            database.setTransactionSuccessful();
        } catch (Exception e) {
            String info = "::query: " + tableName + "query error --->>>" + e.getMessage();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 数据库删除操作
     *
     * @param tableName
     * @param keys
     * @param args
     */
    public synchronized int delete(String tableName, String[] keys, String[] args) {
        // Delegates with no extra WHERE text and returns the number of rows removed.
        return deleteWithClause(tableName, keys, args, "");
    }

    /**
     * 数据库删除操作
     *
     * @param tableName
     * @param keys
     * @param args
     */
    public synchronized int deleteWithClause(String tableName, String[] keys, String[] args, String lastWhere) {
        // Stays 0 when the delete throws, which looks the same to callers as a delete that matched
        // nothing.
        int i = 0;
        database = openWritableDatabase();
        database.beginTransaction();
        try {
            // With no keys every row of the table is deleted, and lastWhere is not used.
            if (keys == null) {
                i = database.delete(tableName, null, null);
            } else if (keys.length == 1) {
                if (args.length == 1)
                    i = database.delete(tableName, keys[0] + "= ?" + lastWhere, args);
                else
                    i = database.delete(tableName, buildWhereClause(keys, args, args.length) + lastWhere, null);
            } else {
                i = database.delete(tableName, buildWhereClause(keys, args, args.length) + lastWhere, null);
            }
            String info = "::delete: " + tableName + "  success";
            database.setTransactionSuccessful();
        } catch (Exception e) {
            String info = "::delete: " + tableName + "query error --->>>" + e.getMessage();
        } finally {
            database.endTransaction();
        }
        return i;
    }

    /**
     * Writes values as quoted literals instead of bound arguments. One key with {"a","b"} gives "
     * key IN (  'a',  'b')", and keys {"A","B"} with {"1","2"} give " A = '1' and B = '2'". Any
     * other shape, such as a single value, yields just a leading space.
     */
    private synchronized String buildWhereClause(String[] keys, String[] args, int length) {
        StringBuffer sbLowerBody = new StringBuffer(" ");
        if (keys.length == 1 && args.length > 1) {
            sbLowerBody.append(
                    keys[0] + " IN ("
            );
            for (int i = 0; i < length; i++) {
                sbLowerBody.append("  '" + escapeSqlValue(args[i]) + "'");
                if (i < length - 1) {
                    sbLowerBody.append(",");
                }
            }
            sbLowerBody.append(")");
        } else if (keys.length > 1 && args.length > 1) {
            for (int i = 0; i < length; i++) {
                sbLowerBody.append(keys[i] + " = '" + escapeSqlValue(args[i]) + "'");
                if (i < length - 1) {
                    sbLowerBody.append(" and ");
                }
            }
        }
        String signedWhereClause = sbLowerBody.toString();
        return signedWhereClause;
    }

    /**
     * 转义单引号，防止拼接 SQL 时被注入
     */
    private static String escapeSqlValue(String value) {
        // String.valueOf turns a null argument into the text null. Each single quote is doubled,
        // so O'Brien becomes O''Brien inside the quoted literal.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 数据库写入
     *
     * @param tableName
     * @param values
     * @return
     */
    public synchronized long insert(String tableName, ContentValues values) {
        // Stays -1 if the insert throws; SQLiteDatabase.insert also returns -1 on its own
        // failures.
        long result = -1;
        database = openWritableDatabase();
        database.beginTransaction();
        try {
            result = database.insert(tableName, null, values);
            database.setTransactionSuccessful();
            // Each call reports to Bugly as a caught exception: once here with the row id, once in
            // finally, and once more in the catch block when the insert throws.
            CrashReport.postCatchedException(new Exception("同步try\tinsert rowid" + result));
        } catch (Exception e) {
            CrashReport.postCatchedException(new Exception("同步失败\tinsert fail" + e.getMessage()));
        } finally {
            database.endTransaction();
            CrashReport.postCatchedException(new Exception("同步finally\t:insert rowid" + result));
        }
        return result;
    }

    /**
     * 数据库批量插入
     *
     * @param list
     */
    public synchronized void insertAll(String tableName, ArrayList<ContentValues> list) {
        database = openWritableDatabase();
        database.beginTransaction();
        try {
            // All rows share one transaction, so an exception from any insert rolls back the whole
            // batch. The list must not be null.
            for (ContentValues contentValues : list) {
                database.insert(tableName, null, contentValues);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            String info = "db inserttb fail" + e.getMessage();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Acts only when the handle is set but not open; it then clears the field and releases the
     * helper's shared instance.
     */
    public synchronized void close() {
        if (database != null && !database.isOpen()) {
            database.close();
            database = null;
            if (helper != null)
                helper.releaseInstance();
        }
    }
}
