/*
 * Represents one staff schedule with approval data. It holds the staff member, a date range, an
 * approval state and an approver, each numeric key paired with a display name, plus a creation
 * time, a remark and a list of WorkingScheduleDetail lines. The object only stores values. Nothing
 * here keeps a key in step with its name or checks that BeginDate comes before EndDate.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable as a whole, including Items, because ArrayList and WorkingScheduleDetail both
 * implement Serializable.
 */
public class WorkingSchedule implements Serializable {
    private int ID;                                                 //排班主键
    private int RelateStaff;                                        //员工主键
    private String RelateStaffName = "";                            //员工名称
    /**
     * Dates are kept as text and start at 1900-01-01, so code that compares or parses them has to
     * handle that value for a schedule whose range was never set.
     */
    private String BeginDate = "1900-01-01";                        //排班时间 从
    private String EndDate = "1900-01-01";                          //排班时间 到
    /**
     * State and ApproveStaff are bare ints that default to 0. Their display names live in
     * StateName and ApproveStaffName, which the int setters do not touch.
     */
    private int State;                                              //审批状态
    private String StateName = "";                                  //审批状态名称
    private int ApproveStaff;                                       //审批人
    private String ApproveStaffName = "";                           //审批人名称
    /**
     * InsertTime uses the same date-only initial text as the range, unlike the date-time text in
     * the detail lines.
     */
    private String InsertTime = "1900-01-01";                       //创建时间
    private String Remark = "";                                     //描述
    /**
     * Starts as an empty list, so a new schedule prints Items=[] and iterates without a null
     * check.
     */
    private ArrayList<WorkingScheduleDetail> Items = new ArrayList<>();

    public int getApproveStaff() {
        return ApproveStaff;
    }

    public String getApproveStaffName() {
        return ApproveStaffName;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public int getID() {
        return ID;
    }

    public String getInsertTime() {
        return InsertTime;
    }

    /**
     * Returns the live list, so a detail added through it changes this schedule directly and shows
     * up in toString.
     */
    public ArrayList<WorkingScheduleDetail> getItems() {
        return Items;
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

    public int getState() {
        return State;
    }

    public String getStateName() {
        return StateName;
    }

    public void setApproveStaff(int approveStaff) {
        ApproveStaff = approveStaff;
    }

    public void setApproveStaffName(String approveStaffName) {
        ApproveStaffName = approveStaffName;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    /**
     * Replaces the list reference, so passing null leaves getItems returning null and toString
     * printing Items=null.
     */
    public void setItems(ArrayList<WorkingScheduleDetail> items) {
        Items = items;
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

    public void setState(int state) {
        State = state;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    /**
     * Nests each detail's toString inside the list's bracketed form, so a schedule with many lines
     * yields one long string.
     */
    @Override
    public String toString() {
        return "WorkingSchedule{" +
                "ID=" + ID +
                ", RelateStaff=" + RelateStaff +
                ", RelateStaffName='" + RelateStaffName + '\'' +
                ", BeginDate='" + BeginDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", State=" + State +
                ", StateName='" + StateName + '\'' +
                ", ApproveStaff=" + ApproveStaff +
                ", ApproveStaffName='" + ApproveStaffName + '\'' +
                ", InsertTime='" + InsertTime + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Items=" + Items +
                '}';
    }
}
