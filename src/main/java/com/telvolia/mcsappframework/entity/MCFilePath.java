package com.telvolia.mcsappframework.entity;

import com.telvolia.mcsappframework.BaseApplication;

import java.io.File;

/** Where the app keeps its files: the database folder (set at start) and the QR-code pictures. */
public class MCFilePath {

    private static MCFilePath instance;
    private String dbPath;

    public static synchronized MCFilePath getInstance() {
        if (instance == null)
            instance = new MCFilePath();
        return instance;
    }

    public String getDBPath() {
        return dbPath;
    }

    public void setDBPath(String dbPath) {
        this.dbPath = dbPath;
    }

    /** The QR-code folder, ending with a separator. */
    public String getQRCodePath() {
        return BaseApplication.getInstance().getExternalFilesDir("QRCode") + File.separator;
    }
}
