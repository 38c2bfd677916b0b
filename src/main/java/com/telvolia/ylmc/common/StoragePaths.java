/*
 * File paths built from string resources, under external storage and under the app's documents
 * folder. The device id file paths are used by DeviceInfo.
 */
package com.telvolia.ylmc.common;

import android.os.Environment;

import com.telvolia.mcsappframework.BaseApplication;
import com.telvolia.ylnmc.R;

import java.io.File;

public class StoragePaths {
    /**
     * 日志保存路径
     */
    public static final String logFilePath = Environment.getExternalStorageDirectory() + File.separator + BaseApplication.getInstance().getResources().getString(R.string.Txt) + ".log";
    public static final String txtFilePath = Environment.getExternalStorageDirectory() + File.separator + BaseApplication.getInstance().getResources().getString(R.string.Txt);
    public static final String deviceIdFilePath = Environment.getExternalStorageDirectory() + File.separator + BaseApplication.getInstance().getResources().getString(R.string.deviceId);
    /**
     * 应用专属文档目录下的路径
     */
    public static final String documentsTxtPath = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + BaseApplication.getInstance().getResources().getString(R.string.Txt);
    public static final String documentsDeviceIdPath = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + BaseApplication.getInstance().getResources().getString(R.string.deviceId);

    static {
        BaseApplication.getInstance().getResources().getString(R.string.FilePath);
    }

}
