/*
 * Keeps picture records in the Picture table, keyed by a Guid string, through one lazily created
 * instance that holds the DatabaseManager in a static field. save inserts a row only when its Guid
 * is not yet stored, and saveAll applies that to a list. The find methods turn query rows into
 * Picture objects through toPicture. The update methods write one or two string columns on rows
 * matched by Guid or VisitGuid, and observeFirst wraps a read of the first row in an RxJava
 * Flowable.
 */
package com.telvolia.ylmc.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.telvolia.ylmc.database.DatabaseManager;
import com.telvolia.ylmc.model.entity.Picture;

import java.util.ArrayList;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.BackpressureStrategy;

public class PictureDao {
    /**
     * Column-name getters for callers building the column and value arguments of findFirstBy,
     * findAllBy, the update methods and deleteBy.
     */
    public static String getGuidColumn() {
        return "Guid";
    }

    public static String getIsUploadColumn() {
        return "IsUpload";
    }

    public static String getRelateIdColumn() {
        return "RelateID";
    }

    public static String getUpErrorColumn() {
        return "UpError";
    }

    private static DatabaseManager db;
    private static PictureDao instance;

    /**
     * Created on first call and reused afterwards; the constructor is private, so this is the only
     * way to get an instance.
     */
    public static PictureDao getInstance() {
        if (instance == null) {
            instance = new PictureDao();
        }
        return instance;
    }

    private PictureDao() {
        db = DatabaseManager.getInstance();
    }

    /**
     * An existing row with the same Guid is left untouched, so its old values are kept rather than
     * updated.
     */
    public void save(Picture picture) {
        String[] selection = {"Guid"};
        String[] selectionArgs = {picture.getGuid()};
        //设置要查询的字段（可选，默认查询全部）
        String[] columns = null;
        String gropBy = null;
        Cursor cursor = db.query("Picture", selection, selectionArgs, columns, gropBy);
        // insert only when no row with this Guid exists yet
        if (cursor == null || cursor.isAfterLast()) {
            ContentValues values = new ContentValues();
            values.put("Guid", picture.getGuid());
            values.put("RelateType", picture.getRelateType());
            values.put("RelateID", picture.getRelateID());
            values.put("FillName", picture.getFillName());
            values.put("FilePath", picture.getFilePath());
            values.put("IsUpload", picture.getIsUpload());
            values.put("Remark", picture.getRemark());
            values.put("UpError", picture.getUpError());
            values.put("VisitGuid", picture.getVisitGuid());
            values.put("ProcessCode", picture.getProcessCode());
            db.insert("Picture", values);
        }
        cursor.close();
    }

    /**
     * Returns the first row whose column equals value, or null when there is none or the query
     * yields null.
     */
    public Picture findFirstBy(String column, String value) {
        String[] selection = {column};
        String[] selectionArgs = {value};
        //设置要查询的字段（可选，默认查询全部）
        String[] columns = null;
        String gropBy = null;
        Cursor cursor = db.query("Picture", selection, selectionArgs, columns, gropBy);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                Picture picture = toPicture(cursor);
                cursor.close();
                return picture;
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns every matching row, or an empty list when nothing matches or the query yields null.
     */
    public ArrayList<Picture> findAllBy(String column, String value) {
        String[] selection = {column};
        String[] selectionArgs = {value};
        //设置要查询的字段（可选，默认查询全部）
        String[] columns = null;
        String gropBy = null;
        Cursor cursor = db.query("Picture", selection, selectionArgs, columns, gropBy);

        ArrayList<Picture> pictures = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                pictures.add(toPicture(cursor));
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        return pictures;
    }

    /**
     * Sets one column to a string value on every row whose VisitGuid equals whereValue, which may
     * be more than one row.
     */
    public void updateByVisitGuid(String key, String value, String whereValue) {
        ContentValues cv = new ContentValues();
        cv.put(key, value);
        String[] where = {"VisitGuid"};
        String[] whereArgs = {whereValue};
        db.update("Picture", cv, where, whereArgs);
    }

    /**
     * The query runs on each subscription, not when the Flowable is built. It emits at most one
     * Picture, the first row of the whole table, and then completes; an empty table yields only
     * completion.
     */
    public Flowable<Picture> observeFirst() {
        return Flowable.create(new FlowableOnSubscribe<Picture>() {
            @Override
            public void subscribe(FlowableEmitter<Picture> emitter) throws Exception {
                String[] selection = null;
                String[] selectionArgs = null;
                //设置要查询的字段（可选，默认查询全部）
                String[] columns = null;
                String gropBy = null;
                Cursor cursor = db.query("Picture", selection, selectionArgs, columns, gropBy);
                Picture picture = null;
                if (cursor == null || !cursor.moveToFirst()) {
                    picture = null;
                } else {
                    picture = toPicture(cursor);
                }
                cursor.close();
                if (picture != null) {
                    emitter.onNext(picture);
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Goes through save, so items whose Guid is already stored, including repeats earlier in the
     * same list, are skipped.
     */
    public void saveAll(ArrayList<Picture> pictures) {
        for (Picture picture : pictures) {
            save(picture);
        }
    }

    /**
     * Reads columns by name, so the cursor must include all seven; the callers here pass null
     * columns to get every column. IsUpload, Remark and UpError are not read and stay at the
     * Picture defaults.
     */
    public synchronized Picture toPicture(Cursor cursor) {
        Picture picture = new Picture();
        picture.setGuid(cursor.getString(cursor.getColumnIndex("Guid")));
        picture.setRelateType(cursor.getInt(cursor.getColumnIndex("RelateType")));
        picture.setRelateID(cursor.getInt(cursor.getColumnIndex("RelateID")));
        picture.setFillName(cursor.getString(cursor.getColumnIndex("FillName")));
        picture.setFilePath(cursor.getString(cursor.getColumnIndex("FilePath")));
        picture.setVisitGuid(cursor.getString(cursor.getColumnIndex("VisitGuid")));
        picture.setProcessCode(cursor.getString(cursor.getColumnIndex("ProcessCode")));
        return picture;
    }

    public void updateByGuid(String key, String value, String whereValue) {
        ContentValues cv = new ContentValues();
        cv.put(key, value);
        String[] where = {"Guid"};
        String[] whereArgs = {whereValue};
        db.update("Picture", cv, where, whereArgs);
    }

    /**
     * Both columns change in a single update call on the rows matched by Guid.
     */
    public void updateTwoByGuid(String key1, String value1, String key2, String value2, String whereValue) {
        ContentValues cv = new ContentValues();
        cv.put(key1, value1);
        cv.put(key2, value2);
        String[] where = {"Guid"};
        String[] whereArgs = {whereValue};
        db.update("Picture", cv, where, whereArgs);
    }

    public void deleteAll() {
        db.delete("Picture", null, null);
    }

    /**
     * Deletes the rows where the named column equals value.
     */
    public void deleteBy(String key, String value) {
        db.delete("Picture", new String[]{key}, new String[]{value});
    }
}
