/*
 * Holds one inspection result as a serializable bean. It records who and what was inspected, the
 * template used, the improvement dates and staff, and two child lists: Items of
 * InspectResult_Detail rows and Issues of InspectResult_Issue rows. Dates and times are plain
 * strings defaulting to 1900-01-01, and they are never parsed here. isFillComplete is the only
 * method with logic. It walks Items and reads each row's must-fill flag, fill value, fill name,
 * fill mode, NeedExtRemark and remark to decide whether the result counts as filled in.
 */
package com.telvolia.ylmc.model.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class InspectResult implements Serializable {

    private int ID;
    private int Client;
    private String ClientName = "";
    private String ClientImageGUID = "00000000-0000-0000-0000-000000000000";
    private int Promotor;
    private String PromotorName = "";
    private int InspectTemplate;
    /**
     * InspectTemplateName has no initializer, unlike the other name fields, so it is null until
     * set and toString prints it as 'null'.
     */
    private String InspectTemplateName;
    private int VisitJob;
    private String NoticeRole = "";
    private String InspectText = "";
    /**
     * The date fields hold text and default to 1900-01-01. Whatever format a caller sets is kept
     * exactly as given.
     */
    private String PreImproveDate = "1900-01-01";
    private int State;
    private String StateName = "";
    private String ImproveText = "";
    private String ActImproveDate = "1900-01-01";
    private int ActImproveStaff;
    private String ActImproveStaffName = "";
    private String Remark = "";
    private String InsertTime = "1900-01-01";
    private int InsertStaff;
    private String InsertStaffName = "";
    private String PhotosGUID = "";
    private int Dim2KeyMode;
    /**
     * Items and Issues start as empty lists, so a new instance can be iterated without a null
     * check. If setItems is given null, isFillComplete throws when it reads the list.
     */
    private ArrayList<InspectResult_Detail> Items = new ArrayList<>();
    private ArrayList<InspectResult_Issue> Issues = new ArrayList<>();

    public int getID() {
        return ID;
    }

    public int getClient() {
        return Client;
    }

    public String getActImproveDate() {
        return ActImproveDate;
    }

    public int getActImproveStaff() {
        return ActImproveStaff;
    }

    public String getActImproveStaffName() {
        return ActImproveStaffName;
    }

    public String getClientImageGUID() {
        return ClientImageGUID;
    }

    public String getClientName() {
        return ClientName;
    }

    public int getDim2KeyMode() {
        return Dim2KeyMode;
    }

    public String getImproveText() {
        return ImproveText;
    }

    public String getInsertStaffName() {
        return InsertStaffName;
    }

    public String getInsertTime() {
        return InsertTime;
    }

    public int getInspectTemplate() {
        return InspectTemplate;
    }

    public String getInspectTemplateName() {
        return InspectTemplateName;
    }

    public String getInspectText() {
        return InspectText;
    }

    /**
     * Returns the live Items list, so rows added through it are seen by the next isFillComplete
     * call.
     */
    public ArrayList<InspectResult_Detail> getItems() {
        return Items;
    }

    public String getNoticeRole() {
        return NoticeRole;
    }

    public String getPhotosGUID() {
        return PhotosGUID;
    }

    public String getPreImproveDate() {
        return PreImproveDate;
    }

    public int getPromotor() {
        return Promotor;
    }

    public String getPromotorName() {
        return PromotorName;
    }

    public String getRemark() {
        return Remark;
    }

    public int getState() {
        return State;
    }

    public String getStateName() {
        return StateName;
    }

    public int getVisitJob() {
        return VisitJob;
    }

    /**
     * Complete when every must-fill item is filled (fill mode 5 items whose value equals
     * NeedExtRemark also need a remark) and at least one item has a value.
     */
    public boolean isFillComplete()
    {
        // itemCount starts at the total number of rows and drops by one for each optional row left
        // empty. After the loop it equals the number of optional rows that do have a value, and it
        // decides the outcome only when no must-fill row exists.
        int itemCount = Items.size();
        // Becomes true once a must-fill row passes. Any failing must-fill row returns false
        // straight away, so result is still false after the loop only when Items has no must-fill
        // rows at all.
        boolean result = false;
        for(InspectResult_Detail item : Items)
        {
            // Only an IsMustFill value of exactly 1 marks a row as required. Any other number is
            // treated as optional.
            if(item.getIsMustFill() == 1)
            {
                // TextUtils.isEmpty is true for both null and empty text, so a row whose FillValue
                // or FillName was never set counts as unfilled. Both values must be present, not
                // just one of them.
                if(TextUtils.isEmpty(item.getFillValue()) || TextUtils.isEmpty(item.getFillName())){
                    return false;
                }
                else if(item.getFillMode() == 5 && item.getNeedExtRemark().equals(item.getFillValue())
                        && TextUtils.isEmpty(item.getRemark()))
                {
                    // Reached when a fill mode 5 row's value equals its NeedExtRemark text while
                    // Remark is empty. For example, NeedExtRemark "X" with FillValue "X" and
                    // Remark "" rejects the whole result, whereas FillValue "Y" passes without a
                    // remark.
                    return false;
                }
                else
                    result = true;
            }
            else
            {
                // Optional rows never cause a false return. An empty one only lowers itemCount.
                if(TextUtils.isEmpty(item.getFillValue()) || TextUtils.isEmpty(item.getFillName()))
                    itemCount--;
            }
        }
        // Worked cases: an empty Items list gives itemCount 0 and returns false. Two optional rows
        // with one of them empty give 2 - 1 = 1 and return true. One filled must-fill row returns
        // true whatever the optional rows hold.
        if(result)
            return true;
        else
            return (itemCount == 0 ? false : true);
    }

    public int getInsertStaff() {
        return InsertStaff;
    }

    public void setActImproveDate(String actImproveDate) {
        ActImproveDate = actImproveDate;
    }

    public void setActImproveStaff(int actImproveStaff) {
        ActImproveStaff = actImproveStaff;
    }

    public void setActImproveStaffName(String actImproveStaffName) {
        ActImproveStaffName = actImproveStaffName;
    }

    public void setClient(int client) {
        Client = client;
    }

    public void setClientImageGUID(String clientImageGUID) {
        ClientImageGUID = clientImageGUID;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public void setDim2KeyMode(int dim2KeyMode) {
        Dim2KeyMode = dim2KeyMode;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setImproveText(String improveText) {
        ImproveText = improveText;
    }

    public void setInsertStaff(int insertStaff) {
        InsertStaff = insertStaff;
    }

    public void setInsertStaffName(String insertStaffName) {
        InsertStaffName = insertStaffName;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    public void setInspectTemplate(int inspectTemplate) {
        InspectTemplate = inspectTemplate;
    }

    public void setInspectTemplateName(String inspectTemplateName) {
        InspectTemplateName = inspectTemplateName;
    }

    public void setInspectText(String inspectText) {
        InspectText = inspectText;
    }

    /**
     * Replaces the list wholesale, and isFillComplete reads the new list on its next call.
     */
    public void setItems(ArrayList<InspectResult_Detail> items) {
        Items = items;
    }

    public void setNoticeRole(String noticeRole) {
        NoticeRole = noticeRole;
    }

    public void setPhotosGUID(String photosGUID) {
        PhotosGUID = photosGUID;
    }

    public void setPreImproveDate(String preImproveDate) {
        PreImproveDate = preImproveDate;
    }

    public void setPromotor(int promotor) {
        Promotor = promotor;
    }

    public void setPromotorName(String promotorName) {
        PromotorName = promotorName;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setState(int state) {
        State = state;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public void setVisitJob(int visitJob) {
        VisitJob = visitJob;
    }

    public ArrayList<InspectResult_Issue> getIssues() {
        return Issues;
    }

    public void setIssues(ArrayList<InspectResult_Issue> issues) {
        Issues = issues;
    }

    @Override
    public String toString() {
        // Concatenates every field, including Items and Issues through their own toString. The
        // detail class overrides toString, but the issue class does not, so each issue prints as
        // its class name and hash code.
        return "InspectResult{" +
                "ID=" + ID +
                ", Client=" + Client +
                ", ClientName='" + ClientName + '\'' +
                ", ClientImageGUID='" + ClientImageGUID + '\'' +
                ", Promotor=" + Promotor +
                ", PromotorName='" + PromotorName + '\'' +
                ", InspectTemplate=" + InspectTemplate +
                ", InspectTemplateName='" + InspectTemplateName + '\'' +
                ", VisitJob=" + VisitJob +
                ", NoticeRole='" + NoticeRole + '\'' +
                ", InspectText='" + InspectText + '\'' +
                ", PreImproveDate='" + PreImproveDate + '\'' +
                ", State=" + State +
                ", StateName='" + StateName + '\'' +
                ", ImproveText='" + ImproveText + '\'' +
                ", ActImproveDate='" + ActImproveDate + '\'' +
                ", ActImproveStaff=" + ActImproveStaff +
                ", ActImproveStaffName='" + ActImproveStaffName + '\'' +
                ", Remark='" + Remark + '\'' +
                ", InsertTime='" + InsertTime + '\'' +
                ", InsertStaff=" + InsertStaff +
                ", InsertStaffName='" + InsertStaffName + '\'' +
                ", PhotosGUID='" + PhotosGUID + '\'' +
                ", Dim2KeyMode=" + Dim2KeyMode +
                ", Items=" + Items +
                ", Issues=" + Issues +
                '}';
    }
}
