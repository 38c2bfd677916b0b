/*
 * Serializable description of one uploaded file: its name with extension, the extension alone, a
 * GUID, an upload time, a size and a first-picture flag. toString lists every field, equals keeps
 * Object's identity comparison, and hashCode mixes the fields with the usual multiply-by-31
 * scheme.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class Attachment implements Serializable {
    private String AttName;//文件名,有后缀
    private String ExtName;//扩展名
    private String GUID;
    private String UploadTime;
    private int FileSize;
    private boolean IsFirstPicture;

    public String getAttName() {
        return AttName;
    }

    public void setAttName(String attName) {
        AttName = attName;
    }

    public String getExtName() {
        return ExtName;
    }

    public void setExtName(String extName) {
        ExtName = extName;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public String getUploadTime() {
        return UploadTime;
    }

    public void setUploadTime(String uploadTime) {
        UploadTime = uploadTime;
    }

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public boolean getIsFirstPicture() {
        return IsFirstPicture;
    }

    public void setIsFirstPicture(boolean isFirstPicture) {
        IsFirstPicture = isFirstPicture;
    }

    @Override
    public String toString() {
        return "Attachment{" +
                "AttName='" + AttName + '\'' +
                ", ExtName='" + ExtName + '\'' +
                ", GUID='" + GUID + '\'' +
                ", UploadTime='" + UploadTime + '\'' +
                ", FileSize=" + FileSize +
                ", IsFirstPicture=" + IsFirstPicture +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Two attachments are equal only when they are the same object; field values are not
        // compared.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Starts from the GUID hash, or 0 when GUID is null. For each further term it multiplies
        // the running result by 31 and adds the term, so the order of the terms changes the
        // result.
        int result = GUID != null ? GUID.hashCode() : 0;
        result = 31 * result + AttName.hashCode();
        result = 31 * result + ExtName.hashCode();
        result = 31 * result + (IsFirstPicture ? 1 : 0);
        result = 31 * result + (FileSize ^ (FileSize >>> 32));
        result = 31 * result + GUID.hashCode();
        result = 31 * result + UploadTime.hashCode();
        return result;
    }
}
