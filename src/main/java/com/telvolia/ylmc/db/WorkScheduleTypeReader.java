/*
 * Reads all work schedule types straight from the mcsbase.db file in the app's database directory,
 * opening its own SQLiteDatabase instead of going through DatabaseManager. queryAll maps each row
 * with the same column names the DAO uses, then closes the cursor and the database before
 * returning the list.
 */
package com.telvolia.ylmc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvolia.mcsappframework.entity.MCFilePath;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;

import java.util.ArrayList;

public class WorkScheduleTypeReader {
    private String typeIdColumn = "TypeId";
    private String typeColumn = "Type";
    private String onDutyTimeColumn = "OnDutyTime";
    private String offDutyTimeColumn = "OffDutyTime";

    private static String getDbPath() {
        return MCFilePath.getInstance().getDBPath() + "/mcsbase.db";
    }

    public synchronized ArrayList<WorkScheduleTpye> queryAll() {
        try {
            // openOrCreateDatabase creates an empty file when none exists. The query on the
            // missing table then throws, and the catch returns null.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDbPath(), null);
            Cursor c = db.query("WorkScheduleTpye", null, null, null, null, null, null, null);
            if (c != null) {
                ArrayList<WorkScheduleTpye> list = new ArrayList<WorkScheduleTpye>();
                while (c.moveToNext()) {
                    WorkScheduleTpye item = new WorkScheduleTpye();
                    item.setTypeId(c.getInt(c.getColumnIndex(typeIdColumn)));
                    item.setType(c.getString(c.getColumnIndex(typeColumn)));
                    item.setOnDutyTime(c.getString(c.getColumnIndex(onDutyTimeColumn)));
                    item.setOffDutyTime(c.getString(c.getColumnIndex(offDutyTimeColumn)));
                    list.add(item);
                }
                c.close();
                db.close();
                return list;
            }
            // A null cursor or any exception yields null, while a readable table with no rows
            // yields an empty list.
            return null;
        } catch (Exception ex) {
            return null;
        }
    }
}
