/*
 * Serializable record for a doctor, made of private fields with getters and setters plus a
 * toString that prints every field. Numeric fields start at 0 and string fields at the empty
 * string, so the string getters return non-null values unless a setter is passed null. Code fields
 * and their matching name fields (for example DCClass and DCClassName) are stored separately, and
 * setting one never updates the other. Atts is the only field with no initial value.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every field, including the Atts list, so writing a Doctor succeeds
 * only if each Attachment in that list is serializable too.
 */
public class Doctor implements Serializable {
    private int ID = 0;
    private int Client = 0;
    private String ClientName = "";
    private String Name = "";
    private String Mobile = "";
    private String OfficeTeleNum = "";
    private String DCClass = "";
    private String DCClassName = "";
    private String Section = "";
    private String SectionName = "";
    private String Job = "";
    private String JobName = "";
    private String CooperateState = "";
    private String CooperateStateName = "";
    private int PrescriptionCompetingRate = 0;
    private int ApproveFlag = 0; // 审核状态
    /**
     * No initializer, so this stays null until setAtts is called, and callers must handle a null
     * list.
     */
    private ArrayList<Attachment> Atts;

    public int getApproveFlag() {
        return ApproveFlag;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that add to or remove from it change
     * this Doctor's attachments.
     */
    public ArrayList<Attachment> getAtts() {
        return Atts;
    }

    public int getClient() {
        return Client;
    }

    public String getClientName() {
        return ClientName;
    }

    public String getCooperateState() {
        return CooperateState;
    }

    public String getCooperateStateName() {
        return CooperateStateName;
    }

    public String getDCClass() {
        return DCClass;
    }

    public String getDCClassName() {
        return DCClassName;
    }

    public int getID() {
        return ID;
    }

    public String getJob() {
        return Job;
    }

    public String getJobName() {
        return JobName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getName() {
        return Name;
    }

    public String getOfficeTeleNum() {
        return OfficeTeleNum;
    }

    public int getPrescriptionCompetingRate() {
        return PrescriptionCompetingRate;
    }

    public String getSection() {
        return Section;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setApproveFlag(int approveFlag) {
        ApproveFlag = approveFlag;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show up here.
     */
    public void setAtts(ArrayList<Attachment> atts) {
        Atts = atts;
    }

    public void setClient(int client) {
        Client = client;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public void setCooperateState(String cooperateState) {
        CooperateState = cooperateState;
    }

    public void setCooperateStateName(String cooperateStateName) {
        CooperateStateName = cooperateStateName;
    }

    /**
     * The parameter has the same name as the field, so the assignment needs the this. prefix to
     * reach the field.
     */
    public void setDCClass(String DCClass) {
        this.DCClass = DCClass;
    }

    public void setDCClassName(String DCClassName) {
        this.DCClassName = DCClassName;
    }

    /**
     * As with setDCClass, the this. prefix is what separates the field from the parameter of the
     * same name.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public void setJob(String job) {
        Job = job;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOfficeTeleNum(String officeTeleNum) {
        OfficeTeleNum = officeTeleNum;
    }

    public void setPrescriptionCompetingRate(int prescriptionCompetingRate) {
        PrescriptionCompetingRate = prescriptionCompetingRate;
    }

    public void setSection(String section) {
        Section = section;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    @Override
    public String toString() {
        // Concatenates all fields in declaration order and wraps string values in single quotes.
        // Atts is printed through ArrayList.toString, which calls each Attachment's toString, or
        // as "null" while the list is unset.
        return "Doctor{" + "ID=" + ID + ", Client=" + Client + ", ClientName='" + ClientName + '\'' + ", Name='" + Name + '\'' + ", Mobile='" + Mobile + '\'' + ", OfficeTeleNum='" + OfficeTeleNum + '\'' + ", DCClass='" + DCClass + '\'' + ", DCClassName='" + DCClassName + '\'' + ", Section='" + Section + '\'' + ", SectionName='" + SectionName + '\'' + ", Job='" + Job + '\'' + ", JobName='" + JobName + '\'' + ", CooperateState='" + CooperateState + '\'' + ", CooperateStateName='" + CooperateStateName + '\'' + ", PrescriptionCompetingRate=" + PrescriptionCompetingRate + ", ApproveFlag=" + ApproveFlag + ", Atts=" + Atts + '}';
    }
}
