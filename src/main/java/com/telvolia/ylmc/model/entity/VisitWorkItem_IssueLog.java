/*
 * Serializable record of one issue logged for a client during a job. It holds classification,
 * urgency, content and state, the feedback reply with its staff and time, the inserting staff and
 * time, and attached files. Several integer codes have a companion name string (classification,
 * urgency, state, feedback staff, insert staff) that is stored and set separately, so nothing here
 * keeps a code and its name in agreement. The class defines no toString, so VisitWorkItem's
 * toString shows it in Object's default class-name-and-hash form.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitWorkItem_IssueLog implements Serializable {
    private int ID;
    private int Job;
    private int Client;
    private String ClientName = "";
    /**
     * ClientImageGUID is public, so code can change it directly without going through
     * setClientImageGUID.
     */
    public String ClientImageGUID = "00000000-0000-0000-0000-000000000000";
    private int IssueClassify;
    private String IssueClassifyName = "";
    private int UrgentFlag;
    private String UrgentFlagName = "";
    private String Content = "";
    /**
     * State is an int code with StateName as separate text; setState does not touch StateName, so
     * callers set both.
     */
    private int State;
    private String StateName = "";
    /**
     * FeedBack, FeedStaff and FeedTime start as empty text, zero and the placeholder time, and an
     * unanswered issue keeps these defaults until feedback is recorded.
     */
    private String FeedBack="";
    private int FeedStaff;
    private String FeedStaffName = "";
    private String FeedTime = "1900-01-01";
    private String Remark = "";
    private int InsertStaff;
    private String InsertStaffName = "";
    private String InsertTime = "1900-01-01";

    /**
     * Atts is created empty and returned by reference, so attachments can be added through
     * getAtts. setAtts swaps in the caller's list, and passing null makes getAtts return null.
     */
    private ArrayList<Attachment> Atts = new ArrayList<>();

    public ArrayList<Attachment> getAtts() {
        return Atts;
    }

    public int getClient() {
        return Client;
    }

    public String getClientImageGUID() {
        return ClientImageGUID;
    }

    public String getClientName() {
        return ClientName;
    }

    public String getContent() {
        return Content;
    }

    public String getFeedBack() {
        return FeedBack;
    }

    public int getFeedStaff() {
        return FeedStaff;
    }

    public String getFeedStaffName() {
        return FeedStaffName;
    }

    public String getFeedTime() {
        return FeedTime;
    }

    public int getID() {
        return ID;
    }

    public int getInsertStaff() {
        return InsertStaff;
    }

    public String getInsertStaffName() {
        return InsertStaffName;
    }

    public String getInsertTime() {
        return InsertTime;
    }

    public int getIssueClassify() {
        return IssueClassify;
    }

    public String getIssueClassifyName() {
        return IssueClassifyName;
    }

    public int getJob() {
        return Job;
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

    public int getUrgentFlag() {
        return UrgentFlag;
    }

    public String getUrgentFlagName() {
        return UrgentFlagName;
    }

    public void setAtts(ArrayList<Attachment> atts) {
        Atts = atts;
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

    public void setContent(String content) {
        Content = content;
    }

    public void setFeedBack(String feedBack) {
        FeedBack = feedBack;
    }

    public void setFeedStaff(int feedStaff) {
        FeedStaff = feedStaff;
    }

    public void setFeedStaffName(String feedStaffName) {
        FeedStaffName = feedStaffName;
    }

    public void setFeedTime(String feedTime) {
        FeedTime = feedTime;
    }

    public void setID(int ID) {
        this.ID = ID;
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

    public void setIssueClassify(int issueClassify) {
        IssueClassify = issueClassify;
    }

    public void setIssueClassifyName(String issueClassifyName) {
        IssueClassifyName = issueClassifyName;
    }

    public void setJob(int job) {
        Job = job;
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

    public void setUrgentFlag(int urgentFlag) {
        UrgentFlag = urgentFlag;
    }

    public void setUrgentFlagName(String urgentFlagName) {
        UrgentFlagName = urgentFlagName;
    }
}
