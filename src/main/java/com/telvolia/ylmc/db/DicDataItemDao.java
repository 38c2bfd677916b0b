/*
 * Reads and writes dictionary entries in the DicDataItem table through DatabaseManager. A lazily
 * created singleton gets the manager in its instance initializer. save and saveAll insert rows,
 * the find methods query by dictionary table name and turn the cursor into DicDataItem objects,
 * and deleteAll clears the table.
 */
package com.telvolia.ylmc.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.telvolia.ylmc.database.DatabaseManager;
import com.telvolia.ylmc.model.entity.DicDataItem;

import java.util.ArrayList;

/**
 * 描述: 字典数据Dao
 */
public class DicDataItemDao {
    private static String idColumn = "ID";
    /**
     * Public and non-final, so an assignment anywhere changes what the matching getter returns to
     * every caller.
     */
    public static String cooperateOfficeKey="TAGKEY-MCS_CM.dbo.CM_Client-CooperateOffice";

    public static String getCooperateItemKey() {
        return cooperateItemKey;
    }

    public static String getCooperateOfficeKey() {
        return cooperateOfficeKey;
    }

    public static  String cooperateItemKey="TAGKEY-MCS_CM.dbo.CM_Client-CooperateItem";

    public static String getValueColumn() {
        return valueColumn;
    }

    private static final String valueColumn = "Value";

    private static DicDataItemDao instance;

    private DicDataItemDao() {
    }

    public static DicDataItemDao getInstance() {
        if (null == instance) {
            instance = new DicDataItemDao();
        }
        return instance;
    }

    private DatabaseManager db;

    {
        db = DatabaseManager.getInstance();
    }
    /**
     * Each item is inserted through its own call to save, so the list must not be null.
     */
    public void saveAll(ArrayList<DicDataItem> list){
        for (DicDataItem item : list) {
            save(item);
        }
    }
    public void deleteAll(){
        db.delete("DicDataItem",null,null);
    }
    /**
     * Writes five columns and leaves Remark out of the insert, although the read methods still
     * read Remark back.
     */
    public synchronized void save(DicDataItem item) {
        ContentValues values = new ContentValues();
        values.put(idColumn, item.getID());
        values.put("Name", item.getName());
        values.put(valueColumn, item.getValue());
        values.put("Topic",item.getTopic());
        values.put("DicTableName",item.getDicTableName());
        db.insert("DicDataItem", values);
    }

    public ArrayList<DicDataItem> findByTableName(String tableName) {
        // The column and value arrays pair up by position. Null comes back only when the manager
        // returns no cursor; no match gives an empty list.
        Cursor cursor = db.query("DicDataItem", new String[]{"DicTableName"}, new String[]{tableName}, null, null);
        if (null == cursor)
            return null;

        return cursorToList(cursor);
    }
    public DicDataItem findFirst(String tableName,String  fieldName,String fieldValue) {
        Cursor cursor = db.query("DicDataItem", new String[]{"DicTableName",fieldName}, new String[]{tableName,fieldValue}, null, null);
        if (null == cursor)
            return null;
        // This object is returned even when no row matches, so the caller gets an item with
        // default field values rather than null.
        DicDataItem dicDataItem =new DicDataItem();
            if(cursor.moveToFirst()){
                dicDataItem.setID(cursor.getInt(cursor.getColumnIndex(idColumn)));
                dicDataItem.setName(cursor.getString(cursor.getColumnIndex("Name")));
                dicDataItem.setValue(cursor.getString(cursor.getColumnIndex("Value")));
                dicDataItem.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
                dicDataItem.setTopic(cursor.getString(cursor.getColumnIndex("Topic")));
                dicDataItem.setDicTableName(cursor.getString(cursor.getColumnIndex("DicTableName")));
            }
        cursor.close();

        return dicDataItem;
    }

    private ArrayList<DicDataItem> cursorToList(Cursor cursor) {
        ArrayList<DicDataItem> list = new ArrayList<>();
        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DicDataItem item = new DicDataItem();
            item.setID(cursor.getInt(cursor.getColumnIndex(idColumn)));
            item.setName(cursor.getString(cursor.getColumnIndex("Name")));
            item.setValue(cursor.getString(cursor.getColumnIndex(valueColumn)));
            item.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            item.setTopic(cursor.getString(cursor.getColumnIndex("Topic")));
            item.setDicTableName(cursor.getString(cursor.getColumnIndex("DicTableName")));
            list.add(item);
            cursor.moveToNext();
        }
        // The cursor is closed here, so callers must not use it after this returns.
        cursor.close();

        return list;
    }
    public void release(){
        // Closes the DatabaseManager this DAO holds, and the singleton keeps the same reference
        // afterwards.
        if(db!=null)
            db.close();
    }
}
