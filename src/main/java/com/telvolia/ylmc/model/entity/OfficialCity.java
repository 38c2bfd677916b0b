/*
 * Holds one city record, its ID, name, parent city ID and level, and connects it to local storage
 * in two ways. getChildren loads, through OfficialCityDao on a background task, the cities whose
 * parent ID equals this city's ID, then passes that list to a callback on the main thread.
 * getContentValues packs the four fields into ContentValues for writing a row.
 */
package com.telvolia.ylmc.model.entity;

import android.content.ContentValues;

import com.telvolia.mcsappframework.task.BackgroundTask;
import com.telvolia.mcsappframework.task.TaskExecutor;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.ylmc.db.OfficialCityDao;

import java.io.Serializable;
import java.util.List;

/**
 * 城市基本信息类
 */
public class OfficialCity implements Serializable {
    private int ID;// 标识ID
    private String Name;// 城市名称
    private int SuperID;// 上一级城市ID
    private int Level;// 城市级别

    public int getID() {
        return ID;
    }

    public int getLevel() {
        return Level;
    }

    public String getName() {
        return Name;
    }

    public int getSuperID() {
        return SuperID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSuperID(int superID) {
        SuperID = superID;
    }

    public void getChildren(final ListCallback<Void, List<OfficialCity>> onGetChildren) {
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            // Assigned in doBackground and read in completeOnMain, so the callback receives
            // whatever list the background step stored here.
            List<OfficialCity> cities;
            @Override
            protected void doBackground() {
                // Reads this city's ID when the background step runs, not when getChildren is
                // called, so a setID in between changes which children are loaded.
                cities = new OfficialCityDao().findBySuperId(OfficialCity.this.getID());
            }

            @Override
            protected void completeOnMain() {
                onGetChildren.call(cities);
            }
        });
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // Each key is the field's own name; changing a key here changes the column name the stored
        // row gets.
        values.put("ID", ID);
        values.put("Name", Name);
        values.put("SuperID", SuperID);
        values.put("Level", Level);
        return values;
    }
}
