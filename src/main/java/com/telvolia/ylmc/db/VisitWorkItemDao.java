/*
 * Persists the steps of a visit in the VisitWorkItem table, one row per step, found by the parent
 * visit's GUID and a process code. insert writes scalar fields directly and stores the JD,
 * IssueLog, InspectResults and Atts values as Gson JSON text. The two query methods rebuild those
 * values with the shared Gson instance. queryByGuidAndCode returns a single step, while
 * queryByVisitGuid collects every step of one visit, and both close their cursor in a finally
 * block. Deletes pass caller-chosen column and value pairs to DatabaseManager.
 */
package com.telvolia.ylmc.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.database.DatabaseManager;
import com.telvolia.ylmc.model.entity.Attachment;
import com.telvolia.ylmc.model.entity.InspectResult;
import com.telvolia.ylmc.model.entity.VisitWorkItem;
import com.telvolia.ylmc.model.entity.VisitWorkItem_IssueLog;
import com.telvolia.ylmc.model.entity.VisitWorkItem_JD;

import java.util.ArrayList;

/**
 * @ClassName VisitWorkItemDao
 * @Describe 拜访的具体数据类
 */
public class VisitWorkItemDao {

    private static VisitWorkItemDao instance = null;

    private static DatabaseManager db = null;

    /**
     * Created in getInstance right after the constructor and shared by insert and both queries for
     * JSON encoding and decoding.
     */
    private static Gson gson = null;


    private VisitWorkItemDao() {
        db = DatabaseManager.getInstance();
    }

    public static VisitWorkItemDao getInstance() {
        if (instance == null) {
            instance = new VisitWorkItemDao();
            gson = new Gson();
        }
        return instance;
    }


    /**
     * 插入id、添加时间、结束时间、标识符、名称、附加对象（json格式保存）
     *
     * @param item
     * @Describe VisitWorkItem 对象
     */
    public synchronized void insert(VisitWorkItem item) {
        ContentValues cValue = new ContentValues();
        cValue.put(WorkItemID, item.getWorkItemID());
        cValue.put(ProcessCode, item.getProcessCode());
        cValue.put(ProcessName, item.getProcessName());
        cValue.put("WorkTime", item.getWorkTime());
        cValue.put("EndTime", item.getEndTime());
        cValue.put("InsertTime", item.getInsertTime());
        cValue.put("JD", gson.toJson(item.getJD()));
        cValue.put(VisitGuid, item.getVisitGUID());
        cValue.put("IssueLog", gson.toJson(item.getIssueLog()));
        cValue.put("InspectResults", gson.toJson(item.getInspectResults()));
        cValue.put("Atts", gson.toJson(item.getAtts()));
        cValue.put("Remark", item.getRemark());
        //执行插入操作
        db.insert("VisitWorkItem", cValue);
    }


    /**
     * 根据GUID和ProcessCode查询，返回对象
     *
     * @param guid        GUID
     * @param processCode processCode
     * @return 返回一个对象
     */
    public VisitWorkItem queryByGuidAndCode(String guid, String processCode) {
        // The conditions are paired by position: VisitGUID with guid and ProcessCode with
        // processCode. Only the first matching row is mapped.
        Cursor cursor = db.query("VisitWorkItem", new String[]{VisitGuid, ProcessCode}, new String[]{guid, processCode}, null, null);
        VisitWorkItem item;
        // The finally block closes the cursor whether an item is returned, null is returned or a
        // getter throws.
        try {
        if (cursor != null && cursor.moveToFirst()) {
            item = new VisitWorkItem();
            item.setWorkItemID(cursor.getInt(cursor.getColumnIndex(WorkItemID)));
            item.setProcessCode(cursor.getString(cursor.getColumnIndex(ProcessCode)));
            item.setProcessName(cursor.getString(cursor.getColumnIndex(ProcessName)));
            item.setWorkTime(cursor.getString(cursor.getColumnIndex("WorkTime")));
            item.setEndTime(cursor.getString(cursor.getColumnIndex("EndTime")));
            item.setInsertTime(cursor.getString(cursor.getColumnIndex("InsertTime")));
            item.setJD(gson.fromJson(cursor.getString(cursor.getColumnIndex("JD")), VisitWorkItem_JD.class));
            item.setVisitGUID(cursor.getString(cursor.getColumnIndex(VisitGuid)));
            item.setIssueLog(gson.fromJson(cursor.getString(cursor.getColumnIndex("IssueLog")), VisitWorkItem_IssueLog.class));
            // The text "null", written when the list was null at insert, becomes an empty list
            // here, so callers of this method get a list instead of null.
            if (cursor.getString(cursor.getColumnIndex("InspectResults")).equals("null")) {
                item.setInspectResults(new ArrayList<>());
            } else
                item.setInspectResults(gson.fromJson(cursor.getString(cursor.getColumnIndex("InspectResults")), new TypeToken<ArrayList<InspectResult>>() {
                }.getType()));
            if (cursor.getString(cursor.getColumnIndex("Atts")).equals("null")) {
                item.setAtts(new ArrayList<>());
            } else
                item.setAtts(gson.fromJson(cursor.getString(cursor.getColumnIndex("Atts")), new TypeToken<ArrayList<Attachment>>() {
                }.getType()));
            item.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
            return item;
        }
        return null;
        } finally {
            if (cursor != null) cursor.close();
        }
    }


    /**
     * 根据GUID查询
     *
     * @param guid GUID
     * @return 数据库的数据
     */
    public ArrayList<VisitWorkItem> queryByVisitGuid(String guid) {
        // Returns every step whose VisitGUID equals guid, in cursor order. When nothing matches it
        // returns null, not an empty list.
        Cursor cursor = db.query("VisitWorkItem", new String[]{VisitGuid}, new String[]{guid}, null, null);
        ArrayList<VisitWorkItem> vsItems;
        try {
        if (cursor != null && cursor.moveToFirst()) {
            vsItems = new ArrayList<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                VisitWorkItem item = new VisitWorkItem();
                item.setWorkItemID(cursor.getInt(cursor.getColumnIndex(WorkItemID)));
                item.setProcessCode(cursor.getString(cursor.getColumnIndex(ProcessCode)));
                item.setProcessName(cursor.getString(cursor.getColumnIndex(ProcessName)));
                item.setWorkTime(cursor.getString(cursor.getColumnIndex("WorkTime")));
                item.setEndTime(cursor.getString(cursor.getColumnIndex("EndTime")));
                item.setInsertTime(cursor.getString(cursor.getColumnIndex("InsertTime")));
                item.setJD(gson.fromJson(cursor.getString(cursor.getColumnIndex("JD")), VisitWorkItem_JD.class));
                item.setVisitGUID(cursor.getString(cursor.getColumnIndex(VisitGuid)));
                item.setIssueLog(gson.fromJson(cursor.getString(cursor.getColumnIndex("IssueLog")), VisitWorkItem_IssueLog.class));
                item.setInspectResults(gson.fromJson(cursor.getString(cursor.getColumnIndex("InspectResults")), new TypeToken<ArrayList<InspectResult>>() {
                }.getType()));
                item.setAtts(gson.fromJson(cursor.getString(cursor.getColumnIndex("Atts")), new TypeToken<ArrayList<Attachment>>() {
                }.getType()));
                item.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
                vsItems.add(item);
                // Advancing at the end of each pass ends the loop once the cursor moves past the
                // last row.
                cursor.moveToNext();
            }
            return vsItems;
        }
        return null;
        } finally {
            if (cursor != null) cursor.close();
        }
    }


    public void deleteAll() {
        db.delete("VisitWorkItem", null, null);
    }


    /**
     * Removes the rows whose column key equals value. The column name comes from the caller, for
     * example from the getters below.
     */
    public void deleteByField(String key, String value) {
        db.delete("VisitWorkItem", new String[]{key}, new String[]{value});
    }


    /**
     * 根据两个字段条件删除数据
     *
     * @param key1   字段一
     * @param value1 数据一
     * @param key2   字段二
     * @param value2 数据二
     */
    public void deleteByVisitGuidAndCode(String key1, String value1, String key2, String value2) {
        // Both column and value pairs go into a single delete call, paired by position: key1 with
        // value1 and key2 with value2.
        db.delete("VisitWorkItem", new String[]{key1, key2}, new String[]{value1, value2});
    }


    /**
     * 列名
     */
    private static final String WorkItemID = "WorkItemID";
    private static final String ProcessCode = "ProcessCode";
    private static final String ProcessName = "ProcessName";
    private static final String VisitGuid = "VisitGUID";

    /**
     * These getters expose the column names so callers can build conditions for deleteByField and
     * deleteByVisitGuidAndCode without repeating the literals.
     */
    public static String getWorkItemIdColumn() {
        return WorkItemID;
    }

    public static String getProcessCodeColumn() {
        return ProcessCode;
    }

    public static String getVisitGuidColumn() {
        return VisitGuid;
    }

}
