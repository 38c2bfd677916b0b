/*
 * Stores and reads a city hierarchy in the OfficialCity table through the DatabaseManager, where
 * each row points to its parent by SuperID. replaceAll clears the table and bulk-inserts a fresh
 * list. findBySuperId lists the children of one parent, exists tests whether a parent has any
 * children, and findById fetches one row. loadParentChain repeats findById on a background task to
 * climb from a city toward the top, then hands the ordered chain to a callback on the main thread.
 */
package com.telvolia.ylmc.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.task.BackgroundTask;
import com.telvolia.mcsappframework.task.TaskExecutor;
import com.telvolia.ylmc.database.DatabaseManager;
import com.telvolia.ylmc.model.entity.OfficialCity;

import java.util.ArrayList;

public class OfficialCityDao {
    private DatabaseManager db;

    /**
     * Column names used by every query in this class; the order of columns in the read queries
     * decides the positional indexes used to read rows back.
     */
    public static class DbHelper {
        public static String idColumn = "ID";
        public static String nameColumn = "Name";
        public static String superIdColumn = "SuperID";
        public static String levelColumn = "Level";
    }

    /**
     * The field is always null on a new instance, so the check always passes and each instance
     * takes the DatabaseManager from getInstance.
     */
    public OfficialCityDao() {
        if (db == null) {
            db = DatabaseManager.getInstance();
        }
    }

    /**
     * Deletes first, so an empty list leaves the table empty and rows missing from the new list
     * are gone; all new rows then go to insertAll in one call.
     */
    public void replaceAll(ArrayList<OfficialCity> officialCities) {
        deleteAll();
        ArrayList<ContentValues> values = new ArrayList<>();
        for (OfficialCity officialCity : officialCities) {
            ContentValues value = new ContentValues();
            value.put(DbHelper.idColumn, officialCity.getID());
            value.put(DbHelper.nameColumn, officialCity.getName());
            value.put(DbHelper.superIdColumn, officialCity.getSuperID());
            value.put(DbHelper.levelColumn, officialCity.getLevel());
            values.add(value);
        }
        db.insertAll("OfficialCity", values);
    }

    /**
     * Returns the rows whose SuperID equals superId, or an empty list when nothing matches or the
     * query yields null; Level is passed as the gropBy argument and is not read back.
     */
    public ArrayList<OfficialCity> findBySuperId(int superId) {
        ArrayList<OfficialCity> cities = new ArrayList<>();
        String[] selection = {DbHelper.superIdColumn};
        String[] selectionArgs = {superId + ""};
        //设置要查询的字段（可选，默认查询全部）
        String[] columns = new String[]{DbHelper.idColumn, DbHelper.nameColumn, DbHelper.superIdColumn};
        String gropBy = DbHelper.levelColumn;
        Cursor cursor = db.query("OfficialCity", selection, selectionArgs, columns, gropBy);
        // An empty cursor is closed here so the isClosed test below skips the read loop.
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                OfficialCity city = new OfficialCity();
                // Indexes 0, 1 and 2 follow the order of the columns array, so reordering that
                // array means changing these reads too.
                city.setID(cursor.getInt(0));
                city.setName(cursor.getString(1));
                city.setSuperID(cursor.getInt(2));
                cursor.moveToNext();
                cities.add(city);
            }
            cursor.close();
        }
        return cities;
    }
    /**
     * True only when at least one row has this value as its SuperID; a null cursor gives false,
     * and moveToFirst returns false on an empty cursor.
     */
    public boolean exists(int superId) {
        String[] selection = {DbHelper.superIdColumn};
        String[] selectionArgs = {String.valueOf(superId)};
        //设置要查询的字段（可选，默认查询全部）
        String[] columns = null;
        String gropBy = null;
        Cursor cursor = db.query("OfficialCity", selection, selectionArgs, columns, gropBy);
        if (cursor == null)
            return false;
        boolean found = cursor.moveToFirst() && cursor.getCount() != 0;
        cursor.close();
        return found;
    }
    /**
     * Never returns null: with no match, or a null cursor, it returns a new OfficialCity with
     * default fields, and with several matches it returns the first row read. loadParentChain
     * calls getSuperID on the result without a null check.
     */
    public OfficialCity findById(int id) {
        ArrayList<OfficialCity> cities = new ArrayList<>();
        String[] selection = {DbHelper.idColumn};
        String[] selectionArgs = {id + ""};
        //设置要查询的字段（可选，默认查询全部）

        String[] columns = new String[]{DbHelper.idColumn, DbHelper.nameColumn, DbHelper.superIdColumn};

        String gropBy = DbHelper.levelColumn;
        Cursor cursor = db.query("OfficialCity", selection, selectionArgs, columns, gropBy);
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                OfficialCity city = new OfficialCity();
                city.setID(cursor.getInt(0));
                city.setName(cursor.getString(1));
                city.setSuperID(cursor.getInt(2));
                cursor.moveToNext();
                cities.add(city);
            }
            cursor.close();
            if (cities.size() > 0) {
                return cities.get(0);
            } else {
                return new OfficialCity();
            }
        } else {
            return new OfficialCity();
        }
    }
    /**
     * Runs on the TaskExecutor: the list is built in doBackground and passed to the callback from
     * completeOnMain. A cityId of zero or less delivers an empty list.
     */
    public void loadParentChain(final int cityId, final ListCallback<Void, ArrayList<OfficialCity>> callback) {
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            ArrayList<OfficialCity> cities = new ArrayList<>();

            @Override
            protected void doBackground() {
                if (cityId <= 0) {
                    return;
                }
                // walk up the SuperID chain, putting each ancestor in front
                OfficialCity city = findById(cityId);
                // Each pass prepends the current city, so the list runs from the highest ancestor
                // added down to cityId; the city whose SuperID is 0 ends the loop and is not
                // added. Example: 30 with SuperID 20, 20 with SuperID 10, 10 with SuperID 0 gives
                // [20, 30].
                while (city.getSuperID() != 0) {
                    // Entries whose ID is not positive are still walked through but left out of
                    // the chain.
                    if (city.getID() > 0) {
                        cities.add(0, city);
                    }
                    city = findById(city.getSuperID());
                }
            }

            @Override
            protected void completeOnMain() {
                callback.call(cities);
            }
        });
    }

    /**
     * Returns the count reported by DatabaseManager.delete; replaceAll ignores it.
     */
    public int deleteAll() {
        int result = db.delete("OfficialCity",null,null);
        return result;
    }
    /**
     * Closes the DatabaseManager obtained from getInstance in the constructor.
     */
    public void close(){
        if(db!=null) db.close();
    }
}
