/*
 * Keeps work schedule types in the WorkScheduleTpye table through the shared DatabaseManager. Each
 * type has an id, a type label, and on-duty and off-duty times. insert and insertAll write rows,
 * and queryAll maps every row back into a WorkScheduleTpye object. updateByType changes the duty
 * times of the rows found by their type label. All of these paths share the column-name fields.
 */
package com.telvolia.ylmc.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.telvolia.ylmc.database.DatabaseManager;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;

import java.util.ArrayList;
import java.util.List;

public class WorkScheduleTypeDao {
    private static WorkScheduleTypeDao instance = null;

    private static DatabaseManager db = null;

    private WorkScheduleTypeDao() {
        db = DatabaseManager.getInstance();
    }

    public static WorkScheduleTypeDao getInstance() {
        if (instance == null) {
            instance = new WorkScheduleTypeDao();
        }
        return instance;
    }

    private String typeIdColumn = "TypeId";
    private String typeColumn = "Type";
    private String onDutyTimeColumn = "OnDutyTime";
    private String offDutyTimeColumn = "OffDutyTime";

    public synchronized void insert(WorkScheduleTpye item) {
        ContentValues cValue = new ContentValues();
        cValue.put(typeIdColumn, item.getTypeId());
        cValue.put(typeColumn, item.getType());
        cValue.put(onDutyTimeColumn, item.getOnDutyTime());
        cValue.put(offDutyTimeColumn, item.getOffDutyTime());

        db.insert("WorkScheduleTpye", cValue);
    }


    /**
     * Calls insert once per element through an index loop, so each row is a separate insert call.
     */
    public void insertAll(List<WorkScheduleTpye> items) {
        for (int i = 0; i < items.size(); i++) {
            insert(items.get(i));
        }
    }

    /**
     * Returns null only when the cursor itself is null; an empty table gives an empty list.
     * moveToNext starts from before the first row, so the loop visits every row.
     */
    public ArrayList<WorkScheduleTpye> queryAll() {
        Cursor c = db.query("WorkScheduleTpye", null, null, null, null);
        if (c == null) {
            return null;
        }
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

        return list;
    }

    /**
     * Writes only the two time columns, so TypeId and Type stay unchanged on every row whose Type
     * equals sType.
     */
    public synchronized void updateByType(String sType, String sOnDutyTime, String sOffDutyTime) {
        ContentValues values = new ContentValues();
        values.put(onDutyTimeColumn, sOnDutyTime);
        values.put(offDutyTimeColumn, sOffDutyTime);

        db.update("WorkScheduleTpye", values, new String[]{typeColumn}, new String[]{sType});
    }

}
