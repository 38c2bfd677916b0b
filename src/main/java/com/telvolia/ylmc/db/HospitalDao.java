/*
 * Persists Hospital records in the Hospital table through DatabaseManager and rebuilds them from
 * query cursors. A lazily created singleton stores the manager in a static field from its instance
 * initializer. save and saveAll insert rows; findAll, findListBy and findBy run queries whose
 * cursors all pass through cursorToList; and deleteAll clears the table. Each column written by
 * save is read back in cursorToList under the same name, so adding a field means changing both.
 * cursorToList also sends two caught-exception reports to Bugly's CrashReport on every call, one
 * before reading the rows and one after.
 */
package com.telvolia.ylmc.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.telvolia.ylmc.database.DatabaseManager;
import com.telvolia.ylmc.model.entity.Hospital;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

/**
 * 描述: 机构数据Dao
 */
public class HospitalDao {
    /**
     * These column names can be passed by callers as the field name for findBy and findListBy.
     */
    public static String getApproveFlagColumn() {
        return "ApproveFlag";
    }

    public static String getIdColumn() {
        return "ID";
    }

    /**
     * Created by getInstance on first use and reused after that.
     */
    private static HospitalDao instance;

    private HospitalDao() {
    }

    public static HospitalDao getInstance() {
        if (null == instance) {
            instance = new HospitalDao();
        }
        return instance;
    }

    /**
     * Static, and reassigned by the instance initializer each time an instance is built, which
     * getInstance limits to the first call.
     */
    private static DatabaseManager db;

    {
        // An instance initializer runs on each construction, before the constructor body.
        db = DatabaseManager.getInstance();
    }

    /**
     * Synchronized on the singleton, so concurrent saves through this DAO insert one row at a
     * time.
     */
    public synchronized void save(Hospital hospital) {
        ContentValues values = new ContentValues();
        values.put("ID", hospital.getID());
        values.put("Code", hospital.getCode());
        values.put("FullName", hospital.getFullName());
        values.put("ShortName", hospital.getShortName());
        values.put("OfficialCity", hospital.getOfficialCity());
        values.put("OrganizeCity", hospital.getOrganizeCity());
        values.put("TeleNum", hospital.getTeleNum());
        values.put("Address", hospital.getAddress());
        values.put("PostCode", hospital.getPostCode());
        values.put("ActiveFlag", hospital.getActiveFlag());
        values.put("ActiveFlagName", hospital.getActiveFlagName());
        values.put("Supplier", hospital.getSupplier());
        values.put("SupplierName", hospital.getSupplierName());
        values.put("ClientType", hospital.getClientType());
        // Latitude and Longitude are read back as doubles, while Distance is read back with
        // getInt.
        values.put("Latitude", hospital.getLatitude());
        values.put("Longitude", hospital.getLongitude());
        values.put("Distance", hospital.getDistance());
        values.put("HPLevel", hospital.getHPLevel());
        values.put("HPLevelName", hospital.getHPLevelName());
        values.put("HPClassify", hospital.getHPClassify());
        values.put("HPClassifyName", hospital.getHPClassifyName());
        values.put("CooperateOffice", hospital.getCooperateOffice());
        values.put("CooperateOfficeName", hospital.getCooperateOfficeName());
        values.put("CooperateRetailer", hospital.getCooperateRetailer());
        values.put("CooperateRetailerName", hospital.getCooperateRetailerName());
        values.put("CooperateItem", hospital.getCooperateItem());
        values.put("CooperateItemName", hospital.getCooperateItemName());
        values.put("PaediatricsDoctorNumbers", hospital.getPaediatricsDoctorNumbers());
        values.put("PaediatricsNurseNumbers", hospital.getPaediatricsNurseNumbers());
        values.put("PaediatricsBedNumbers", hospital.getPaediatricsBedNumbers());
        values.put("PaediatricsOccupancyRate", hospital.getPaediatricsOccupancyRate());
        values.put("ObstetricsDoctorNumbers", hospital.getObstetricsDoctorNumbers());
        values.put("ObstetricsNurseNumbers", hospital.getObstetricsNurseNumbers());
        values.put("ObstetricsBedNumbers", hospital.getObstetricsBedNumbers());
        values.put("ObstetricsMonthBirthNumbers", hospital.getObstetricsMonthBirthNumbers());
        values.put("ObstetricsMonthBirthNumbers2", hospital.getObstetricsMonthBirthNumbers2());
        values.put("GynecologyMonthPregnantHpCardsNumbers", hospital.getGynecologyMonthPregnantHpCardsNumbers());
        values.put("NewbornPediatricsMonthNewBorthLeaveHPNumbers", hospital.getNewbornPediatricsMonthNewBorthLeaveHPNumbers());
        values.put("ApproveFlag", hospital.getApproveFlag());

        // The assembled values become one insert into the Hospital table.
        db.insert("Hospital", values);
    }

    /**
     * Null columns and null values ask the manager for the whole table. Null is returned only when
     * no cursor comes back.
     */
    public ArrayList<Hospital> findAll() {
        Cursor cursor = db.query("Hospital", null, null, null, null);
        if (null == cursor)
            return null;
        return cursorToList(cursor);
    }

    /**
     * The column and value are passed as one-element arrays; no match gives an empty list rather
     * than null.
     */
    public ArrayList<Hospital> findListBy(String fieldName, String fieldValuel) {
        Cursor cursor = db.query("Hospital", new String[]{fieldName}, new String[]{fieldValuel}, null, null);
        if (null == cursor)
            return null;
        return cursorToList(cursor);
    }

    /**
     * Runs the same query as findListBy and keeps only the first row. For example, two hospitals
     * sharing a Code value return whichever one the cursor lists first.
     */
    public Hospital findBy(String fieldName, String fieldValuel) {
        Cursor cursor = db.query("Hospital", new String[]{fieldName}, new String[]{fieldValuel}, null, null);
        if (null == cursor)
            return null;
        ArrayList<Hospital> list = cursorToList(cursor);
        // no matching row
        if (list.isEmpty())
            return null;
        // Only the first of the matching rows is returned; all of them were still read into the
        // list.
        return list.get(0);
    }

    /**
     * The list must not be null, and each hospital goes through the synchronized save separately.
     */
    public void saveAll(ArrayList<Hospital> list) {
        for (Hospital hospital : list) {
            save(hospital);
        }
    }

    private synchronized ArrayList<Hospital> cursorToList(Cursor cursor) {
        ArrayList<Hospital> list = new ArrayList<>();
        // Sends a caught exception to Bugly as a marker that a cursor arrived. The exception is
        // not thrown, and reading continues.
        CrashReport.postCatchedException(new Exception("我的拜访,机构获取，游标不为空"));
        // With no rows, moveToFirst fails and isAfterLast is true, so the loop is skipped and an
        // empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Hospital hospital = new Hospital();
            // getColumnIndex returns -1 for a column the cursor lacks, so every column named here
            // must be present in the query result.
            hospital.setID(cursor.getInt(cursor.getColumnIndex("ID")));
            hospital.setCode(cursor.getString(cursor.getColumnIndex("Code")));
            hospital.setFullName(cursor.getString(cursor.getColumnIndex("FullName")));
            hospital.setShortName(cursor.getString(cursor.getColumnIndex("ShortName")));
            hospital.setOfficialCity(cursor.getInt(cursor.getColumnIndex("OfficialCity")));
            hospital.setOrganizeCity(cursor.getInt(cursor.getColumnIndex("OrganizeCity")));
            hospital.setTeleNum(cursor.getString(cursor.getColumnIndex("TeleNum")));
            hospital.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
            hospital.setPostCode(cursor.getString(cursor.getColumnIndex("PostCode")));
            hospital.setActiveFlag(cursor.getInt(cursor.getColumnIndex("ActiveFlag")));
            hospital.setActiveFlagName(cursor.getString(cursor.getColumnIndex("ActiveFlagName")));
            hospital.setSupplier(cursor.getInt(cursor.getColumnIndex("Supplier")));
            hospital.setSupplierName(cursor.getString(cursor.getColumnIndex("SupplierName")));
            hospital.setClientType(cursor.getInt(cursor.getColumnIndex("ClientType")));
            hospital.setLatitude(cursor.getDouble(cursor.getColumnIndex("Latitude")));
            hospital.setLongitude(cursor.getDouble(cursor.getColumnIndex("Longitude")));
            hospital.setDistance(cursor.getInt(cursor.getColumnIndex("Distance")));
            hospital.setHPLevel(cursor.getString(cursor.getColumnIndex("HPLevel")));
            hospital.setHPLevelName(cursor.getString(cursor.getColumnIndex("HPLevelName")));
            hospital.setHPClassify(cursor.getString(cursor.getColumnIndex("HPClassify")));
            hospital.setHPClassifyName(cursor.getString(cursor.getColumnIndex("HPClassifyName")));
            hospital.setCooperateOffice(cursor.getString(cursor.getColumnIndex("CooperateOffice")));
            hospital.setCooperateOfficeName(cursor.getString(cursor.getColumnIndex("CooperateOfficeName")));
            hospital.setCooperateRetailer(cursor.getInt(cursor.getColumnIndex("CooperateRetailer")));
            hospital.setCooperateRetailerName(cursor.getString(cursor.getColumnIndex("CooperateRetailerName")));
            hospital.setCooperateItem(cursor.getString(cursor.getColumnIndex("CooperateItem")));
            hospital.setCooperateItemName(cursor.getString(cursor.getColumnIndex("CooperateItemName")));
            // The paediatric, obstetric, gynecology and newborn figures are all read back as
            // strings.
            hospital.setPaediatricsDoctorNumbers(cursor.getString(cursor.getColumnIndex("PaediatricsDoctorNumbers")));
            hospital.setPaediatricsNurseNumbers(cursor.getString(cursor.getColumnIndex("PaediatricsNurseNumbers")));
            hospital.setPaediatricsBedNumbers(cursor.getString(cursor.getColumnIndex("PaediatricsBedNumbers")));
            hospital.setPaediatricsOccupancyRate(cursor.getString(cursor.getColumnIndex("PaediatricsOccupancyRate")));
            hospital.setObstetricsDoctorNumbers(cursor.getString(cursor.getColumnIndex("ObstetricsDoctorNumbers")));
            hospital.setObstetricsNurseNumbers(cursor.getString(cursor.getColumnIndex("ObstetricsNurseNumbers")));
            hospital.setObstetricsBedNumbers(cursor.getString(cursor.getColumnIndex("ObstetricsBedNumbers")));
            hospital.setObstetricsMonthBirthNumbers(cursor.getString(cursor.getColumnIndex("ObstetricsMonthBirthNumbers")));
            hospital.setObstetricsMonthBirthNumbers2(cursor.getString(cursor.getColumnIndex("ObstetricsMonthBirthNumbers2")));
            hospital.setGynecologyMonthPregnantHpCardsNumbers(cursor.getString(cursor.getColumnIndex("GynecologyMonthPregnantHpCardsNumbers")));
            hospital.setNewbornPediatricsMonthNewBorthLeaveHPNumbers(cursor.getString(cursor.getColumnIndex("NewbornPediatricsMonthNewBorthLeaveHPNumbers")));
            hospital.setApproveFlag(cursor.getInt(cursor.getColumnIndex("ApproveFlag")));
            list.add(hospital);
            cursor.moveToNext();
        }
        // The cursor passed in is closed here, so the find methods hand back only the built list.
        cursor.close();
        // A second Bugly report marks that all rows were read without an exception being thrown
        // before this point.
        CrashReport.postCatchedException(new Exception("我的拜访,机构获取完成，配置数据未发生异常"));
        return list;
    }

    /**
     * Passes a null selection and null arguments to the manager's delete for the Hospital table.
     */
    public void deleteAll() {
        db.delete("Hospital", null, null);
    }
}
