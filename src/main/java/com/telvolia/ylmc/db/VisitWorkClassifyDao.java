/*
 * Keeps work classification rows of ID, Name, SuperID and Remark in the VisitWorkClassify table,
 * behind one lazily created instance with a static DatabaseManager. saveAll inserts a list without
 * clearing the table first. findFirstBy reads rows matching one column, and findAll reads the
 * whole table into a list.
 */
package com.telvolia.ylmc.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.telvolia.ylmc.database.DatabaseManager;
import com.telvolia.ylmc.model.entity.VisitWorkClassify;

import java.util.ArrayList;

public class VisitWorkClassifyDao {
    public static String getIdColumn() {
        return "ID";
    }


    private static DatabaseManager db;
    private static VisitWorkClassifyDao instance;

    /**
     * Created on first call and reused; the private constructor leaves this as the only way to get
     * an instance.
     */
    public static VisitWorkClassifyDao getInstance() {
        if (instance == null) {
            instance = new VisitWorkClassifyDao();
        }
        return instance;
    }

    private VisitWorkClassifyDao() {
        db = DatabaseManager.getInstance();
    }

    /**
     * One ContentValues is reused: each pass overwrites the same four keys before inserting, so
     * every insert carries the current item. Rows already in the table are left in place.
     */
    public void saveAll(ArrayList<VisitWorkClassify> visitWorkClassifies) {
        ContentValues values = new ContentValues();
        for (VisitWorkClassify visitWorkClassify : visitWorkClassifies) {
            values.put("ID", visitWorkClassify.getID());
            values.put("Name", visitWorkClassify.getName());
            values.put("SuperID", visitWorkClassify.getSuperID());
            values.put("Remark", visitWorkClassify.getRemark());
            db.insert("VisitWorkClassify", values);
        }
    }

    /**
     * Returns null only when the query yields null. Each matching row overwrites the same object,
     * so its fields come from the last matching row; with no match it returns a new
     * VisitWorkClassify with no fields set.
     */
    public VisitWorkClassify findFirstBy(String column, String value) {
        String[] selection = {column};
        String[] selectionArgs = {value};
        //设置要查询的字段（可选，默认查询全部）
        String[] columns = null;
        String gropBy = null;
        Cursor cursor = db.query("VisitWorkClassify", selection, selectionArgs, columns, gropBy);
        if (cursor == null) {
            return null;
        }
        VisitWorkClassify visitWorkClassify=new VisitWorkClassify();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            visitWorkClassify.setID(cursor.getInt(cursor.getColumnIndex("ID")));
            visitWorkClassify.setName(cursor.getString(cursor.getColumnIndex("Name")));
            visitWorkClassify.setSuperID(cursor.getInt(cursor.getColumnIndex("SuperID")));
            visitWorkClassify.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            cursor.moveToNext();
        }
        cursor.close();
        return visitWorkClassify;
    }

    /**
     * Returns null when the query yields null, and an empty list for an empty table.
     */
    public ArrayList<VisitWorkClassify> findAll() {
        String[] selection = null;
        String[] selectionArgs = null;
        //设置要查询的字段（可选，默认查询全部）
        String[] columns = null;
        String gropBy = null;
        Cursor cursor = db.query("VisitWorkClassify", selection, selectionArgs, columns, gropBy);
        if (cursor == null) {
            return null;
        }
        ArrayList<VisitWorkClassify> classifies = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            VisitWorkClassify visitWorkClassify = new VisitWorkClassify();
            visitWorkClassify.setID(cursor.getInt(cursor.getColumnIndex("ID")));
            visitWorkClassify.setName(cursor.getString(cursor.getColumnIndex("Name")));
            visitWorkClassify.setSuperID(cursor.getInt(cursor.getColumnIndex("SuperID")));
            visitWorkClassify.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            cursor.moveToNext();
            classifies.add(visitWorkClassify);
        }
        cursor.close();
        return classifies;
    }

    public void deleteAll() {
        db.delete("VisitWorkClassify", null, null);
    }
}
