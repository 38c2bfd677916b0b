/*
 * Holds a visit plan as a Serializable data object: a VisitPlan carries a route, the related
 * staff, a planned visit date, an approval flag and a list of VisitPlanDetail rows. Each detail
 * carries its own client, link man, template, visit state and position. Every getter and setter is
 * a plain read or write with no checks, so values come back exactly as they were set. Each String
 * starts empty and each number at zero, so a fresh object returns null only where a setter was
 * given null. toString walks the plan and then each detail through the list's own toString.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Declares no serialVersionUID, so Java serialization derives one from the class shape, and adding
 * or removing members changes that value for stored or sent forms.
 */
public class VisitPlan implements Serializable{
    private int ID = 0;
    private int Route = 0;
    /**
     * Each name field sits beside its numeric ID (Route and RouteName, RelateStaff and
     * RelateStaffName), and no setter derives one from the other, so both must be set to keep them
     * consistent.
     */
    private String RouteName ="";
    private int RelateStaff = 0;
    private String RelateStaffName ="";
    /**
     * The date is held as raw text; nothing here parses it or checks its format.
     */
    private String PlanVisitDate ="";
    /**
     * A String rather than a boolean, starting empty; whatever text the setter receives is stored
     * unchanged.
     */
    private String IsMustSequenceVisit ="";
    private String Remark = "";
    private int ApproveFlag = 0;
    /**
     * Starts as an empty list, so a new plan's getItems result can be added to at once without a
     * null check.
     */
    private ArrayList<VisitPlanDetail> Items = new ArrayList<>();

    public int getApproveFlag() {
        return ApproveFlag;
    }

    public int getID() {
        return ID;
    }

    public String getIsMustSequenceVisit() {
        return IsMustSequenceVisit;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing details through the result
     * changes this plan.
     */
    public ArrayList<VisitPlanDetail> getItems() {
        return Items;
    }

    public String getPlanVisitDate() {
        return PlanVisitDate;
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

    public int getRoute() {
        return Route;
    }

    public String getRouteName() {
        return RouteName;
    }

    public void setApproveFlag(int approveFlag) {
        ApproveFlag = approveFlag;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIsMustSequenceVisit(String isMustSequenceVisit) {
        IsMustSequenceVisit = isMustSequenceVisit;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here; passing null
     * makes getItems return null and toString print Items=null.
     */
    public void setItems(ArrayList<VisitPlanDetail> items) {
        Items = items;
    }

    public void setPlanVisitDate(String planVisitDate) {
        PlanVisitDate = planVisitDate;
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

    public void setRoute(int route) {
        Route = route;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    @Override
    public String toString() {
        // Appends Items through ArrayList.toString, which calls VisitPlanDetail.toString on each
        // entry, so one call prints the plan and all its details on a single line.
        return "VisitPlan{" +
                "ID=" + ID +
                ", Route=" + Route +
                ", RouteName='" + RouteName + '\'' +
                ", RelateStaff=" + RelateStaff +
                ", RelateStaffName='" + RelateStaffName + '\'' +
                ", PlanVisitDate='" + PlanVisitDate + '\'' +
                ", IsMustSequenceVisit='" + IsMustSequenceVisit + '\'' +
                ", Remark='" + Remark + '\'' +
                ", ApproveFlag=" + ApproveFlag +
                ", Items=" + Items +
                '}';
    }

    /**
     * A static nested class, so a detail can be built on its own without an enclosing VisitPlan;
     * it is Serializable by itself and is the element type of VisitPlan.Items.
     */
    public static class VisitPlanDetail implements Serializable{
        private int ID = 0;
        /**
         * A plain field: adding a detail to a plan's Items does not fill it in, and nothing here
         * sets it to match that plan's ID.
         */
        private int PlanID = 0;
        private int Client = 0;
        private String ClientName ="";
        private int LinkMan = 0;
        private String LinkManName ="";
        private String SectionName ="";
        private int WorkingClassify = 0;
        private String WorkingClassifyName ="";
        /**
         * An ordering number kept per detail; nothing here sorts Items by it, so the list keeps
         * the order in which it was given.
         */
        private int VisitSequence = 0;
        private int VisitTemplate = 0;
        private String VisitTemplateName ="";
        /**
         * Each flag or reason ID sits beside its name field (VisitedFlag and VisitedFlagName,
         * UnVisitReason and UnVisitReasonName, UnVisitConfirmStaff and UnVisitConfirmStaffName).
         * These pairs are set separately and never cross-checked.
         */
        private int VisitedFlag = 0;
        private String VisitedFlagName ="";
        private String VisitedTime ="";
        /**
         * Both coordinates start at 0.0, which reads the same here as a position actually set to
         * zero.
         */
        private double Latitude = 0;
        private double Longitude = 0;
        private String Remark = "";
        private int UnVisitReason = 0;
        private String UnVisitReasonName ="";
        private int UnVisitConfirmStaff = 0;
        private String UnVisitConfirmStaffName ="";
        private String Address = "";
        private String Mobile = "";
        private String ImageGUID = "";

        public String getAddress() {
            return Address;
        }

        public int getClient() {
            return Client;
        }

        public String getClientName() {
            return ClientName;
        }

        public int getID() {
            return ID;
        }

        public String getImageGUID() {
            return ImageGUID;
        }

        public double getLatitude() {
            return Latitude;
        }

        public int getLinkMan() {
            return LinkMan;
        }

        public String getLinkManName() {
            return LinkManName;
        }

        public double getLongitude() {
            return Longitude;
        }

        public String getMobile() {
            return Mobile;
        }

        public int getPlanID() {
            return PlanID;
        }

        public String getRemark() {
            return Remark;
        }

        public String getSectionName() {
            return SectionName;
        }

        public int getUnVisitConfirmStaff() {
            return UnVisitConfirmStaff;
        }

        public String getUnVisitConfirmStaffName() {
            return UnVisitConfirmStaffName;
        }

        public int getUnVisitReason() {
            return UnVisitReason;
        }

        public String getUnVisitReasonName() {
            return UnVisitReasonName;
        }

        public int getVisitSequence() {
            return VisitSequence;
        }

        public int getVisitTemplate() {
            return VisitTemplate;
        }

        public String getVisitTemplateName() {
            return VisitTemplateName;
        }

        public int getVisitedFlag() {
            return VisitedFlag;
        }

        public String getVisitedFlagName() {
            return VisitedFlagName;
        }

        public String getVisitedTime() {
            return VisitedTime;
        }

        public int getWorkingClassify() {
            return WorkingClassify;
        }

        public String getWorkingClassifyName() {
            return WorkingClassifyName;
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

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setImageGUID(String imageGUID) {
            ImageGUID = imageGUID;
        }

        public void setLatitude(double latitude) {
            Latitude = latitude;
        }

        public void setLinkMan(int linkMan) {
            LinkMan = linkMan;
        }

        public void setLinkManName(String linkManName) {
            LinkManName = linkManName;
        }

        public void setLongitude(double longitude) {
            Longitude = longitude;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public void setPlanID(int planID) {
            PlanID = planID;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public void setSectionName(String sectionName) {
            SectionName = sectionName;
        }

        public void setUnVisitConfirmStaff(int unVisitConfirmStaff) {
            UnVisitConfirmStaff = unVisitConfirmStaff;
        }

        public void setUnVisitConfirmStaffName(String unVisitConfirmStaffName) {
            UnVisitConfirmStaffName = unVisitConfirmStaffName;
        }

        public void setUnVisitReason(int unVisitReason) {
            UnVisitReason = unVisitReason;
        }

        public void setUnVisitReasonName(String unVisitReasonName) {
            UnVisitReasonName = unVisitReasonName;
        }

        public void setVisitSequence(int visitSequence) {
            VisitSequence = visitSequence;
        }

        public void setVisitTemplate(int visitTemplate) {
            VisitTemplate = visitTemplate;
        }

        public void setVisitTemplateName(String visitTemplateName) {
            VisitTemplateName = visitTemplateName;
        }

        public void setVisitedFlag(int visitedFlag) {
            VisitedFlag = visitedFlag;
        }

        public void setVisitedFlagName(String visitedFlagName) {
            VisitedFlagName = visitedFlagName;
        }

        public void setVisitedTime(String visitedTime) {
            VisitedTime = visitedTime;
        }

        public void setWorkingClassify(int workingClassify) {
            WorkingClassify = workingClassify;
        }

        public void setWorkingClassifyName(String workingClassifyName) {
            WorkingClassifyName = workingClassifyName;
        }

        @Override
        public String toString() {
            // Labels the output ItemsBean rather than VisitPlanDetail, so printed details carry
            // that prefix, including inside a VisitPlan's printed Items.
            return "ItemsBean{" +
                    "ID=" + ID +
                    ", PlanID=" + PlanID +
                    ", Client=" + Client +
                    ", ClientName='" + ClientName + '\'' +
                    ", LinkMan=" + LinkMan +
                    ", LinkManName='" + LinkManName + '\'' +
                    ", SectionName='" + SectionName + '\'' +
                    ", WorkingClassify=" + WorkingClassify +
                    ", WorkingClassifyName='" + WorkingClassifyName + '\'' +
                    ", VisitSequence=" + VisitSequence +
                    ", VisitTemplate=" + VisitTemplate +
                    ", VisitTemplateName='" + VisitTemplateName + '\'' +
                    ", VisitedFlag=" + VisitedFlag +
                    ", VisitedFlagName='" + VisitedFlagName + '\'' +
                    ", VisitedTime='" + VisitedTime + '\'' +
                    ", Latitude=" + Latitude +
                    ", Longitude=" + Longitude +
                    ", Remark='" + Remark + '\'' +
                    ", UnVisitReason=" + UnVisitReason +
                    ", UnVisitReasonName='" + UnVisitReasonName + '\'' +
                    ", UnVisitConfirmStaff=" + UnVisitConfirmStaff +
                    ", UnVisitConfirmStaffName='" + UnVisitConfirmStaffName + '\'' +
                    ", Address='" + Address + '\'' +
                    ", Mobile='" + Mobile + '\'' +
                    ", ImageGUID='" + ImageGUID + '\'' +
                    '}';
        }

    }
}
