package com.telvolia.ylmc.model.entity;

import android.text.TextUtils;

import com.telvolia.ylmc.common.DeviceInfo;

import java.io.Serializable;

public class Picture implements Serializable {
    /**
     * GUID-shaped default; getUILFilePath appends this value to the download URL when FilePath is
     * empty.
     */
    private String Guid = "00000000-0000-0000-0000-000000000000";
    /** 相关单据类型 */
    private int RelateType = 0;

    public int getRelateType() {
        return RelateType;
    }

    public void setRelateType(int relateType) {
        RelateType = relateType;
    }

    public String getProcessCode() {
        return ProcessCode;
    }

    public void setProcessCode(String processCode) {
        ProcessCode = processCode;
    }



    /** 相关单据ID */
    private int RelateID = 0;

    /** 文件名 */
    private String FillName = "";

    private String FilePath = "";

    /** 是否已上传 */
    private int IsUpload = 0;

    private String Remark = "";

    /** 最后上传错误消息 */
    private String UpError = "";

    /** 拜访Guid */
    private String VisitGuid = "00000000-0000-0000-0000-000000000000";

    /** 经过编码 */
    private String ProcessCode = "";

    public String getFilePath() {
        return FilePath;
    }

    public String getFillName() {
        return FillName;
    }

    public String getGuid() {
        return Guid;
    }

    public int getIsUpload() {
        return IsUpload;
    }

    public int getRelateID() {
        return RelateID;
    }

    public String getRemark() {
        return Remark;
    }

    public String getUILFilePath() {
        // TextUtils.isEmpty treats null and an empty string alike, so a picture with either falls
        // back to the server address built from Guid.
        if (TextUtils.isEmpty(FilePath)) {
            return DeviceInfo.getDownloadUrl() + Guid;
        } else {
            if (FilePath.contains(DeviceInfo.getDownloadUrl())) {

                return FilePath;
            } else {
                return "file:///" + FilePath;
            }
        }
    }

    public String getUpError() {
        return UpError;
    }

    public String getVisitGuid() {
        return VisitGuid;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public void setFillName(String fillName) {
        FillName = fillName;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }

    public void setIsUpload(int isUpload) {
        IsUpload = isUpload;
    }

    public void setRelateID(int relateID) {
        RelateID = relateID;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setUpError(String upError) {
        UpError = upError;
    }

    public void setVisitGuid(String visitGuid) {
        VisitGuid = visitGuid;
    }

    @Override
    public String toString() {
        return "Picture{" + "Guid='" + Guid + '\'' + ", RelateType=" + RelateType + ", RelateID=" + RelateID + ", FillName='" + FillName + '\'' + ", FilePath='" + FilePath + '\'' + ", IsUpload=" + IsUpload + ", Remark='" + Remark + '\'' + ", UpError='" + UpError + '\'' + ", VisitGuid='" + VisitGuid + '\'' + ", ProcessCode='" + ProcessCode + '\'' + '}';
    }
}
