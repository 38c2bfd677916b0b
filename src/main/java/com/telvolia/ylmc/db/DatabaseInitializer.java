/*
 * Sets up local storage for the app: the constructor derives the databases folder from the data
 * directory and package name, hands that path to MCFilePath and creates the folder if it is
 * absent. initWorkSchedule then seeds work schedule types only when needed. It prefers rows
 * already in the database, then rows from WorkScheduleTypeReader, and finally a JSON array read
 * from the WorkScheduleTpye.txt asset, writing everything through WorkScheduleTypeDao.
 */
package com.telvolia.ylmc.db;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.entity.MCFilePath;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 数据库初始化
 */
public class DatabaseInitializer {
    private Context context;

    private String dbPath;
    /**
     * Static, so each new instance overwrites the value seen by every instance.
     */
    private static String packageName;

    public DatabaseInitializer(Context context) {
        this.context = context;
        packageName = context.getPackageName();

        // Puts "/data" in front of the data directory, so a data directory of "/data" and a
        // package "a.b" give "/data/data/a.b/databases".
        dbPath = File.separator + "data" + Environment.getDataDirectory()
                .getAbsolutePath() + File.separator + packageName + File.separator + "databases";

        MCFilePath.getInstance().setDBPath(dbPath);

        File db = new File(dbPath);
        // mkdirs also creates any missing parent folders; an existing folder is left as it is.
        if (!db.exists()) {
            db.mkdirs();
        }

    }

    /**
     * 初始化时候工作安排数据
     */
    public void initWorkSchedule() {
        try {
            ArrayList<WorkScheduleTpye> list = WorkScheduleTypeDao.getInstance().queryAll();
            if (null == list || list.size() == 0) {
                ArrayList<WorkScheduleTpye> localArrayList = new WorkScheduleTypeReader().queryAll();
                if (null == localArrayList || localArrayList.size() == 0) {
                    InputStreamReader localInputStreamReader = new InputStreamReader(this.context.getResources().getAssets().open("WorkScheduleTpye.txt"), "UTF-8");
                    BufferedReader localBufferedReader = new BufferedReader(localInputStreamReader);
                    String str = "";
                    // Lines are joined with no separator, so the asset must still parse as one
                    // JSON array once its line breaks are dropped.
                    while (true) {
                        String str2 = localBufferedReader.readLine();
                        if (null == str2) {
                            ArrayList<WorkScheduleTpye> localList = new Gson().fromJson(str, new TypeToken<ArrayList<WorkScheduleTpye>>() {
                            }.getType());
                            WorkScheduleTypeDao.getInstance().insertAll(localList);
                            localInputStreamReader.close();
                            localBufferedReader.close();
                            return;
                        }
                        str = str + str2;
                    }
                } else {
                    WorkScheduleTypeDao.getInstance().insertAll(localArrayList);
                    // When the reader gives exactly 6 types, two more are added with ids 11 and 6,
                    // for a total of 8 rows.
                    if (localArrayList.size() == 6) {
                        List<WorkScheduleTpye> list1 = new ArrayList<>();
                        list1.add(new WorkScheduleTpye(11, "盘点", "09:00", "17:00"));
                        list1.add(new WorkScheduleTpye(6, "走出去", "09:00", "19:00"));
                        WorkScheduleTypeDao.getInstance().insertAll(list1);
                    }
                }
            } else if (list.size() == 7) {/*是否在
            * 已有的工作安排数据上加盘点
            * */
                WorkScheduleTpye workScheduleTpye = new WorkScheduleTpye(11, "盘点", "09:00", "17:00");
                // When the table already holds exactly 7 types, the id 11 entry is added to reach
                // 8; any other nonempty count is left unchanged.
                WorkScheduleTypeDao.getInstance().insert(workScheduleTpye);
            }
        } catch (Exception localException) {
            // Any failure in the asset read, the JSON parse or an insert is only printed, and the
            // method then returns normally.
            localException.printStackTrace();
        }
    }
}
