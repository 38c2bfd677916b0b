/*
 * Stores and reads visit records in the VisitWorks table through the shared DatabaseManager, one
 * flat row per VisitWork. insert flattens each field into ContentValues, writing the item list as
 * Gson JSON and the completion flag as text, and readFromCursor reverses that mapping, so the two
 * must name the same columns. The query methods map only the first matching row through
 * readFromCursor and close the cursor; queryPendingAsync does the same inside a Flowable. Updates
 * and deletes pass column names with matching values to DatabaseManager.
 */
package com.telvolia.ylmc.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.database.DatabaseManager;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.entity.VisitWorkItem;

import java.util.ArrayList;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class VisitWorkDao {
    /**
     * Lazily created by getInstance; that first call runs the constructor, which fills the shared
     * db field.
     */
    private static VisitWorkDao instance = null;
    private static DatabaseManager db = null;

    private VisitWorkDao() {
        db = DatabaseManager.getInstance();
    }

    public static VisitWorkDao getInstance() {
        if (instance == null) {
            instance = new VisitWorkDao();
        }
        return instance;
    }

    /**
     * Synchronized, so concurrent inserts through this instance run one at a time; insertAll goes
     * through here too.
     */
    public synchronized void insert(VisitWork item) {
        ContentValues values = new ContentValues();
        values.put("GUID", item.getGUID());
        values.put("ID", item.getID());
        values.put("RelateStaff", item.getRelateStaff());
        values.put("RelateStaffName", item.getRelateStaffName());
        values.put("Route", item.getRoute());
        values.put("RouteName", item.getRouteName());
        values.put("Client", item.getClient());
        values.put("ClientName", item.getClientName());
        values.put("VisitTemplate", item.getVisitTemplate());
        values.put("OrganizeCityName", item.getOrganizeCityName());
        values.put("VisitTemplateName", item.getVisitTemplateName());
        values.put("WorkingClassify", item.getWorkingClassify());
        values.put("WorkingClassifyName", item.getWorkingClassifyName());
        // Stored as text: true becomes "true" and false becomes "false". queryPendingAsync matches
        // the literal "true", and readFromCursor parses it back with Boolean.parseBoolean.
        values.put("IsComplete", item.getIsComplete() + "");
        values.put("BeginTime", item.getBeginTime());
        values.put("EndTime", item.getEndTime());
        values.put("PlanID", item.getPlanID());
        values.put("Remark", item.getRemark());
        values.put("InsertTime", item.getInsertTime());
        // The nested item list goes into one column as a JSON string, which readFromCursor
        // decodes.
        values.put("Items", new Gson().toJson(item.getItems()));
        values.put("IsUpload", item.getIsUpload());
        values.put("UpError", item.getUpError());
        values.put("Mobile", item.getMobile());
        values.put("Address", item.getAddress());
        values.put("ImageGUID", item.getImageGUID());
        values.put("AssistStaff", item.getAssistStaff());
        values.put("EnableEdit", item.getEnableEdit());
        values.put("AssistStaffName", item.getAssistStaffName());
        values.put("LinkMan", item.getLinkMan());
        values.put("LinkManName", item.getLinkManName());
        db.insert("VisitWorks", values);
    }


    /**
     * Matches rows whose column key equals value and returns only the first one, or null when
     * nothing matches; the cursor is closed on both paths.
     */
    public VisitWork queryByField(String key, String value) {

        Cursor c = db.query("VisitWorks", new String[]{key}, new String[]{value}, null, null);

        if (c != null && c.moveToFirst()) {
            VisitWork data = readFromCursor(c);
            c.close();
            return data;
        }
        if (c != null)
            c.close();

        return null;
    }

    /**
     * Queries with no condition, so this returns the table's first row, or null when the table is
     * empty.
     */
    public VisitWork queryFirst() {
        Cursor c = db.query("VisitWorks", null, null, null, null);

        if (c != null && c.moveToFirst()) {

            VisitWork data = readFromCursor(c);
            c.close();
            return data;
        }
        if (c != null)
            c.close();

        return null;
    }

    /**
     * 异步查询ID为0且已完成的第一条拜访记录
     *
     * @return 发出该记录的 Flowable
     */
    public  Flowable<VisitWork> queryPendingAsync() {
        // Nothing runs until a subscriber arrives, and each subscription queries again. It emits
        // at most one record and then completes, so an empty result ends the stream with no item.
        return  Flowable.create(new FlowableOnSubscribe<VisitWork>() {
            @Override
            public void subscribe(FlowableEmitter<VisitWork> emitter) throws Exception {

                // Pairs ID with "0" and IsComplete with "true", the text form insert writes for a
                // completed record.
                Cursor c = db.query("VisitWorks", new String[]{"ID","IsComplete"},
                        new String[]{String.valueOf(0),"true"}, null, null);
                VisitWork data = null;
                if (c != null && c.moveToFirst()) {
                    data = readFromCursor(c);
                }
                c.close();
                if (data != null) {
                    emitter.onNext(data);
                }
                emitter.onComplete();
            }
        },  BackpressureStrategy.BUFFER);
    }

    /**
     * Calls insert once per element, in list order; an empty list writes nothing.
     */
    public void insertAll(ArrayList<VisitWork> datas) {
        for (VisitWork item : datas) {
            insert(item);
        }
    }

    /**
     * Sets two columns in one update on the rows whose GUID column equals guid. If key and field
     * name the same column, the later put (field) wins, because ContentValues keeps one value per
     * key.
     */
    public void updateFieldByGuid(String key, String value, String field, String fieldValue, String guid) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        values.put(field, fieldValue);

        db.update("VisitWorks", values, new String[]{GUID}, new String[]{guid});
    }

    public void deleteAll() {
        db.delete("VisitWorks", null, null);
    }

    public void deleteByField(String key, String value) {
        db.delete("VisitWorks", new String[]{key}, new String[]{value});
    }

    /**
     * Maps the row the cursor currently points at. The caller must position the cursor first and
     * still owns it, since it is neither moved nor closed here.
     */
    public VisitWork readFromCursor(Cursor c) {
        VisitWork item = new VisitWork();
        item.setGUID(c.getString(c.getColumnIndex("GUID")));
        item.setID(c.getInt(c.getColumnIndex("ID")));
        item.setRelateStaff(c.getInt(c.getColumnIndex("RelateStaff")));
        item.setRelateStaffName(c.getString(c.getColumnIndex("RelateStaffName")));
        item.setRoute(c.getInt(c.getColumnIndex("Route")));
        item.setRouteName(c.getString(c.getColumnIndex("RouteName")));
        item.setClient(c.getInt(c.getColumnIndex("Client")));
        item.setClientName(c.getString(c.getColumnIndex("ClientName")));
        item.setVisitTemplate(c.getInt(c.getColumnIndex("VisitTemplate")));
        item.setOrganizeCityName(c.getString(c.getColumnIndex("OrganizeCityName")));
        item.setVisitTemplateName(c.getString(c.getColumnIndex("VisitTemplateName")));
        item.setWorkingClassify(c.getInt(c.getColumnIndex("WorkingClassify")));
        item.setWorkingClassifyName(c.getString(c.getColumnIndex("WorkingClassifyName")));
        item.setIsComplete(Boolean.parseBoolean(c.getString(c.getColumnIndex("IsComplete"))));
        item.setBeginTime(c.getString(c.getColumnIndex("BeginTime")));
        item.setEndTime(c.getString(c.getColumnIndex("EndTime")));
        item.setPlanID(c.getInt(c.getColumnIndex("PlanID")));
        item.setRemark(c.getString(c.getColumnIndex("Remark")));
        item.setInsertTime(c.getString(c.getColumnIndex("InsertTime")));
        // The anonymous TypeToken subclass keeps the generic element type that a plain class
        // literal would lose, so Gson builds VisitWorkItem elements instead of generic maps.
        item.setItems(new Gson().fromJson(c.getString(c.getColumnIndex("Items")), new TypeToken<ArrayList<VisitWorkItem>>() {
        }.getType()));
        item.setIsUpload(c.getInt(c.getColumnIndex("IsUpload")));
        item.setUpError(c.getString(c.getColumnIndex("UpError")));
        item.setMobile(c.getString(c.getColumnIndex("Mobile")));
        item.setAddress(c.getString(c.getColumnIndex("Address")));
        item.setImageGUID(c.getString(c.getColumnIndex("ImageGUID")));
        item.setAssistStaff(c.getInt(c.getColumnIndex("AssistStaff")));
        item.setEnableEdit(c.getInt(c.getColumnIndex("EnableEdit")));
        item.setAssistStaffName(c.getString(c.getColumnIndex("AssistStaffName")));
        item.setLinkMan(c.getInt(c.getColumnIndex("LinkMan")));
        item.setLinkManName(c.getString(c.getColumnIndex("LinkManName")));
        return item;
    }

    /**
     * Column names kept as constants; the getters below let other code build conditions without
     * repeating literals, and updateFieldByGuid uses GUID directly.
     */
    private static final String GUID = "GUID";

    private static final String ID = "ID";

    private static final String IsUpload = "IsUpload";

    private static final String UpError = "UpError";

    public static String getGuidColumn() {return GUID;}

    public static String getIdColumn() {return ID;}

    public static String getIsUploadColumn() {return IsUpload;}

    public static String getUpErrorColumn() {return UpError;}
}
