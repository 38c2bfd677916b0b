/*
 * Holds one work item of a visit as a plain serializable bean. It carries an integer id, a process
 * code and name, three time strings and a remark, a nested VisitWorkItem_JD and
 * VisitWorkItem_IssueLog, and lists of inspect results and attachments. Getters hand back the
 * stored objects and setters replace them, so a list taken from an item and changed by a caller
 * changes the item itself. toString joins every field and calls toString on the nested objects and
 * lists.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitWorkItem implements Serializable {
    private int WorkItemID = 0;
    private String ProcessCode = "";
    private String ProcessName = "";
    /**
     * Time fields start as a fixed placeholder string rather than null, so reading an unset time
     * gives text instead of a NullPointerException.
     */
    private String WorkTime = "1900-01-01";
    private String EndTime = "1900-01-01";
    private String InsertTime = "1900-01-01";
    /**
     * JD is the only reference field left null by default, unlike IssueLog and the lists below.
     * Callers must check it before use, and toString prints it as null until setJD is called.
     */
    private VisitWorkItem_JD JD;
    private String VisitGUID = "";
    /**
     * IssueLog and both lists are created eagerly, so a fresh item can be filled through its
     * getters without calling any setter.
     */
    private VisitWorkItem_IssueLog IssueLog = new VisitWorkItem_IssueLog();
    private ArrayList<InspectResult> InspectResults = new ArrayList<>();
    private ArrayList<Attachment> Atts = new ArrayList<>();
    private String Remark = "";
    public ArrayList<Attachment> getAtts() {
        return Atts;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getInsertTime() {
        return InsertTime;
    }

    public ArrayList<InspectResult> getInspectResults() {
        return InspectResults;
    }

    public VisitWorkItem_IssueLog getIssueLog() {
        return IssueLog;
    }

    public VisitWorkItem_JD getJD() {
        return JD;
    }

    public String getProcessCode() {
        return ProcessCode;
    }

    public String getProcessName() {
        return ProcessName;
    }

    public String getRemark() {
        return Remark;
    }

    public String getVisitGUID() {
        return VisitGUID;
    }

    public int getWorkItemID() {
        return WorkItemID;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    /**
     * Setters keep the given reference as is. Passing null replaces the default list, and later
     * getAtts calls then return null.
     */
    public void setAtts(ArrayList<Attachment> atts) {
        Atts = atts;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    public void setInspectResults(ArrayList<InspectResult> inspectResults) {
        InspectResults = inspectResults;
    }

    public void setIssueLog(VisitWorkItem_IssueLog issueLog) {
        IssueLog = issueLog;
    }

    public void setJD(VisitWorkItem_JD JD) {
        this.JD = JD;
    }

    public void setProcessCode(String processCode) {
        ProcessCode = processCode;
    }

    public void setProcessName(String processName) {
        ProcessName = processName;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setVisitGUID(String visitGUID) {
        VisitGUID = visitGUID;
    }

    public void setWorkItemID(int workItemID) {
        WorkItemID = workItemID;
    }

    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }

    @Override
    public String toString() {
        return "VisitWorkItem{" +
                "WorkItemID=" + WorkItemID +
                ", ProcessCode='" + ProcessCode + '\'' +
                ", ProcessName='" + ProcessName + '\'' +
                ", WorkTime='" + WorkTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", InsertTime='" + InsertTime + '\'' +
                ", JD=" + JD +
                ", VisitGUID='" + VisitGUID + '\'' +
                ", IssueLog=" + IssueLog +
                ", InspectResults=" + InspectResults +
                ", Atts=" + Atts +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}
