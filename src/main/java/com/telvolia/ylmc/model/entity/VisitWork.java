/*
 * Records one visit as it was carried out, as a Serializable data object. It holds who made it and
 * who assisted, the route, client and link man, the template and work classify used, begin and end
 * times, and a completion state. It also holds upload status fields and a list of VisitWorkItem
 * entries. Every member is reached through a plain getter and setter with no validation. Most
 * Strings start empty and the three time fields start at a fixed date string, so unset values are
 * not null by default. It defines no toString, so printing it gives Object's default form.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitWork implements Serializable{

    /**
     * Starts empty; nothing here generates a value, so one must come through setGUID.
     */
    private String GUID= "";

    /**
     * EnableEdit has no initialiser, like AssistStaff, Manufacturer and RelateWorkList, so each
     * starts at 0 just as the explicitly zeroed ints do.
     */
    private int EnableEdit;

    private int ID = 0;
    private int RelateStaff = 0;
    private String RelateStaffName = "";
    private int Route = 0;
    private String RouteName = "";
    private int Client = 0;
    private int LinkMan = 0;
    private String LinkManName = "";
    private String SectionName = "";
    private String ClientName = "";
    private int VisitTemplate = 0;
    private String VisitTemplateName = "";
    private int WorkingClassify = 0;
    private String OrganizeCityName="";
    private String WorkingClassifyName = "";
    /**
     * Reached through two getters (getIsComplete, isComplete) and two setters (setComplete,
     * setIsComplete), all of which read or write this one field.
     */
    private boolean IsComplete = false;
    /**
     * BeginTime, EndTime and InsertTime are text, not date types; they share one fixed starting
     * string and are never parsed here.
     */
    private String BeginTime = "1900-01-01";
    private String EndTime = "1900-01-01";
    private int PlanID = 0;
    private String Remark = "";
    private String InsertTime = "1900-01-01";
    private int RelateWorkList;
    /**
     * Starts as an empty list that getItems returns directly, so additions through the result
     * change this visit; setItems keeps the caller's list reference.
     */
    private ArrayList<VisitWorkItem> Items= new ArrayList<VisitWorkItem>();


    /**
     * The upload flag is an int and UpError a message string; each changes only through its own
     * setter, and neither updates the other.
     */
    private int IsUpload =0;
    private String UpError= "";

    public String getUpError() {
        return UpError;
    }

    public void setUpError(String mUpError) {
        UpError = mUpError;
    }

    public int getIsUpload() {
        return IsUpload;
    }

    public void setIsUpload(int mIsUpload) {
        IsUpload = mIsUpload;
    }

    private int AssistStaff;
    private String AssistStaffName = "";

    public int getAssistStaff() {
        return AssistStaff;
    }

    public String getAssistStaffName() {
        return AssistStaffName;
    }

    public void setAssistStaff(int assistStaff) {
        AssistStaff = assistStaff;
    }

    public void setAssistStaffName(String assistStaffName) {
        AssistStaffName = assistStaffName;
    }

    private String Mobile = "";
    private String Address = "";
    private String ImageGUID = "00000000-0000-0000-0000-000000000000";

    public String getAddress() {
        return Address;
    }

    public int getClient() {
        return Client;
    }

    public String getClientName() {
        return ClientName;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getGUID() {
        return GUID;
    }

    public int getID() {
        return ID;
    }

    public String getImageGUID() {
        return ImageGUID;
    }

    public String getInsertTime() {
        return InsertTime;
    }

    public boolean getIsComplete() {
        return IsComplete;
    }

    public ArrayList<VisitWorkItem> getItems() {
        return Items;
    }

    public int getLinkMan() {
        return LinkMan;
    }

    public String getLinkManName() {
        return LinkManName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getOrganizeCityName() {
        return OrganizeCityName;
    }

    public String getWorkingClassifyName() {
        return WorkingClassifyName;
    }

    public int getPlanID() {
        return PlanID;
    }

    public int getRelateStaff() {
        return RelateStaff;
    }

    public String getRelateStaffName() {
        return RelateStaffName;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSectionName() {
        return SectionName;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public int getEnableEdit() {
        return EnableEdit;
    }

    public int getManufacturer() {
        return Manufacturer;
    }

    public int getRoute() {
        return Route;
    }

    public String getRouteName() {
        return RouteName;
    }

    /**
     * An ordinary private int despite sitting among the accessors, read only by getManufacturer
     * and written only by setManufacturer.
     */
    private int Manufacturer;

    public int getVisitTemplate() {
        return VisitTemplate;
    }

    public String getVisitTemplateName() {
        return VisitTemplateName;
    }

    public int getWorkingClassify() {
        return WorkingClassify;
    }

    /**
     * Returns the same field as getIsComplete.
     */
    public boolean isComplete() {
        return IsComplete;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setClient(int client) {
        Client = client;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    /**
     * Has the same effect as setIsComplete.
     */
    public void setComplete(boolean complete) {
        IsComplete = complete;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setImageGUID(String imageGUID) {
        ImageGUID = imageGUID;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    public void setIsComplete(boolean complete) {
        IsComplete = complete;
    }

    public void setItems(ArrayList<VisitWorkItem> items) {
        Items = items;
    }

    public void setLinkMan(int linkMan) {
        LinkMan = linkMan;
    }

    public void setLinkManName(String linkManName) {
        LinkManName = linkManName;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setOrganizeCityName(String organizeCityName) {
        OrganizeCityName = organizeCityName;
    }

    public void setWorkingClassifyName(String workingClassifyName) {
        WorkingClassifyName = workingClassifyName;
    }

    public void setPlanID(int planID) {
        PlanID = planID;
    }

    public void setRelateStaff(int relateStaff) {
        RelateStaff = relateStaff;
    }

    public void setRelateStaffName(String relateStaffName) {
        RelateStaffName = relateStaffName;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public void setEnableEdit(int enableEdit) {
        EnableEdit = enableEdit;
    }

    public void setManufacturer(int manufacturer) {
        Manufacturer = manufacturer;
    }

    public void setRoute(int route) {
        Route = route;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    public void setVisitTemplate(int visitTemplate) {
        VisitTemplate = visitTemplate;
    }

    public void setVisitTemplateName(String visitTemplateName) {
        VisitTemplateName = visitTemplateName;
    }

    public void setWorkingClassify(int workingClassify) {
        WorkingClassify = workingClassify;
    }

    public int getRelateWorkList() {
        return RelateWorkList;
    }

    /**
     * Stores a single int, read back by getRelateWorkList; it does not touch Items.
     */
    public void setRelateWorkList(int relateWorkList) {
        RelateWorkList = relateWorkList;
    }
}
