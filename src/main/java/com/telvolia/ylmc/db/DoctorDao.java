/*
 * Stores Doctor records in the Doctor table through DatabaseManager and maps them back to objects.
 * A lazily created singleton sets the static manager reference in its constructor. save writes one
 * row and keeps the attachment list as a Gson JSON string in Atts, and cursorToList parses that
 * string back, so both must agree on column names and types. The static getters expose some column
 * names that callers can pass to findBy, findByTwoFields or updateField.
 */
package com.telvolia.ylmc.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.database.DatabaseManager;
import com.telvolia.ylmc.model.entity.Attachment;
import com.telvolia.ylmc.model.entity.Doctor;

import java.util.ArrayList;

/**
 * 描述: 医生数据DAO
 */
public class DoctorDao {
    private static DoctorDao instance;

    /**
     * Static but assigned in the private constructor, so it is only set once getInstance has run.
     */
    private static DatabaseManager db;

    private DoctorDao() {
        db = DatabaseManager.getInstance();
    }

    public static DoctorDao getInstance() {
        if (null == instance)
            instance = new DoctorDao();
        return instance;
    }

    public static String getApproveFlagColumn() {
        return "ApproveFlag";
    }

    public static String getAttsColumn() {
        return "Atts";
    }

    public static String getClientColumn() {
        return "Client";
    }

    public synchronized void save(Doctor doctor) {
        ContentValues values = new ContentValues();
        values.put("ID", doctor.getID());
        values.put("Client", doctor.getClient());
        values.put("ClientName", doctor.getClientName());
        values.put("Name", doctor.getName());
        values.put("Mobile", doctor.getMobile());
        values.put("OfficeTeleNum", doctor.getOfficeTeleNum());
        values.put("DCClass", doctor.getDCClass());
        values.put("DCClassName", doctor.getDCClassName());
        values.put("Section", doctor.getSection());
        values.put("SectionName", doctor.getSectionName());
        values.put("Job", doctor.getJob());
        values.put("JobName", doctor.getJobName());
        values.put("CooperateState", doctor.getCooperateState());
        values.put("CooperateStateName", doctor.getCooperateStateName());
        values.put("PrescriptionCompetingRate", doctor.getPrescriptionCompetingRate());
        values.put("ApproveFlag", doctor.getApproveFlag());
        // Gson turns a null attachment list into the text "null". cursorToList parses that back to
        // null and then replaces it with an empty list.
        values.put("Atts", new Gson().toJson(doctor.getAtts()));

        db.insert("Doctor", values);
    }

    public void saveAll(ArrayList<Doctor> list) {
        // A null list is skipped, and each doctor is inserted through its own save call.
        if (null != list) {
            for (Doctor doctor : list) {
                save(doctor);
            }
        }
    }

    /**
     * Sets one column to a string value on the row whose ID matches. For example, updateField(5,
     * "ApproveFlag", "1") targets only the row with ID 5.
     */
    public void updateField(int id,String fieldName,String fieldValuel){
        ContentValues values = new ContentValues();
        values.put(fieldName, fieldValuel);
        db.update("Doctor",values,new String[]{"ID"},new String[]{String.valueOf(id)});
    }
    public ArrayList<Doctor> findBy(String fieldName, String fieldValue) {
        // Matches one column against one value. Null is returned only when no cursor comes back,
        // and no match gives an empty list.
        Cursor cursor = db.query("Doctor", new String[]{fieldName}, new String[]{fieldValue}, null, null);
        if (null == cursor)
            return null;
        return cursorToList(cursor);
    }

    public ArrayList<Doctor> findByTwoFields(String fieldName, String fieldValue, String secondFieldName, String secondFieldValue) {
        // Both names and both values are passed in the same order, so each field name lines up
        // with its value by position.
        Cursor cursor = db.query("Doctor", new String[]{fieldName, secondFieldName}, new String[]{fieldValue, secondFieldValue}, null, null);
        if (null == cursor)
            return null;
        return cursorToList(cursor);
    }

    public synchronized ArrayList<Doctor> cursorToList(Cursor cursor) {
        ArrayList<Doctor> list = new ArrayList<>();
        // An empty cursor skips the loop, because isAfterLast is already true after moveToFirst
        // fails.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Doctor doctor = new Doctor();
            doctor.setID(cursor.getInt(cursor.getColumnIndex("ID")));
            // Client, PrescriptionCompetingRate and ApproveFlag are read as ints; the other non-ID
            // columns are read as strings.
            doctor.setClient(cursor.getInt(cursor.getColumnIndex("Client")));
            doctor.setClientName(cursor.getString(cursor.getColumnIndex("ClientName")));
            doctor.setName(cursor.getString(cursor.getColumnIndex("Name")));
            doctor.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
            doctor.setOfficeTeleNum(cursor.getString(cursor.getColumnIndex("OfficeTeleNum")));
            doctor.setDCClass(cursor.getString(cursor.getColumnIndex("DCClass")));
            doctor.setDCClassName(cursor.getString(cursor.getColumnIndex("DCClassName")));
            doctor.setSection(cursor.getString(cursor.getColumnIndex("Section")));
            doctor.setSectionName(cursor.getString(cursor.getColumnIndex("SectionName")));
            doctor.setJob(cursor.getString(cursor.getColumnIndex("Job")));
            doctor.setJobName(cursor.getString(cursor.getColumnIndex("JobName")));
            doctor.setCooperateState(cursor.getString(cursor.getColumnIndex("CooperateState")));
            doctor.setCooperateStateName(cursor.getString(cursor.getColumnIndex("CooperateStateName")));
            doctor.setPrescriptionCompetingRate(cursor.getInt(cursor.getColumnIndex("PrescriptionCompetingRate")));
            doctor.setApproveFlag(cursor.getInt(cursor.getColumnIndex("ApproveFlag")));
            String jattsString = cursor.getString(cursor.getColumnIndex("Atts"));
            // Parses the Atts JSON written by save; a null column value also gives null here,
            // which the check below handles.
            ArrayList<Attachment> arrayList = new Gson().fromJson(jattsString, new TypeToken<ArrayList<Attachment>>() {
            }.getType());
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            doctor.setAtts(arrayList);
            list.add(doctor);
            cursor.moveToNext();
        }
        // Closes the cursor it was given, so the caller must not use it afterwards.
        cursor.close();
        return list;
    }

    public void deleteAll() {
        // Passes a null selection and null arguments to the manager's delete for the Doctor table.
        db.delete("Doctor", null, null);
    }
}
