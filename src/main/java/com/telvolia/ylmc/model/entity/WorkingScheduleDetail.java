/*
 * Holds one line of a schedule: its shift class and class name, planned begin and end times, the
 * client served, an attendance state with actual sign-in and sign-out times, card times and a
 * remark. getClientNameClassify is the only derived value, adding a shift label to the client
 * name. Everything else is plain storage.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class WorkingScheduleDetail implements Serializable {
    private int ID;                                 //排班明细主键
    /**
     * Schedule holds a key labelled like WorkingSchedule's ID, linking the line to its parent, and
     * nothing here checks that the two match.
     */
    private int Schedule = 0;                       //排班主键
    /**
     * Starts at -1, outside the 1 to 3 shift codes, so a new line shows no shift label in
     * getClientNameClassify.
     */
    private int Classify = -1;                      //排班的分类：1:早班, 2:中班, 3:晚班
    private String ClassifyName = "";               //排班的分类名称
    /**
     * All time fields are date-time text in the form 1900-01-01T00:00:00 until set, and this class
     * never parses them.
     */
    private String BeginTime = "1900-01-01T00:00:00";      //排班开始
    private String EndTime = "1900-01-01T00:00:00";        //排班结束
    private int Client = 0;                         //客户
    private String ClientName = "";                 //客户名称
    /**
     * ActAttendance is an int starting at 0 with no name field beside it. BeginWorkTime and
     * EndWorkTime hold the recorded sign-in and sign-out times.
     */
    private int ActAttendance = 0;                  //签到状态
    private String BeginWorkTime = "1900-01-01T00:00:00";  //上班签到时间
    private String EndWorkTime = "1900-01-01T00:00:00";    //下班签退时间
    private String Remark = "";                     //描述
    private String CardBeginTime = "1900-01-01T00:00:00";
    private String CardEndTime = "1900-01-01T00:00:00";

    public int getActAttendance() {
        return ActAttendance;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getBeginWorkTime() {
        return BeginWorkTime;
    }

    public String getCardBeginTime() {
        return CardBeginTime;
    }

    public String getCardEndTime() {
        return CardEndTime;
    }

    public int getClassify() {
        return Classify;
    }

    public String getClassifyName() {
        return ClassifyName;
    }

    public int getClient() {
        return Client;
    }

    public String getClientName() {
        return ClientName;
    }

    public String getClientNameClassify() {
        // Maps the shift codes 1, 2 and 3 to 早班, 中班 and 晚班, adding the label in parentheses after
        // a space. Example: ClientName "Store A" with Classify 2 gives "Store A (中班)".
        switch (Classify) {
            case 1:
                return ClientName+" (早班)";
            case 2:
                return ClientName+" (中班)";
            case 3:
                return ClientName+" (晚班)";
        }

        // Any other Classify, including the default -1 and 0, falls through the switch and returns
        // the bare name. A null ClientName comes back as null here but prints as "null" in the
        // labelled cases.
        return ClientName;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getEndWorkTime() {
        return EndWorkTime;
    }

    public int getID() {
        return ID;
    }

    public String getRemark() {
        return Remark;
    }

    public int getSchedule() {
        return Schedule;
    }

    public void setActAttendance(int actAttendance) {
        ActAttendance = actAttendance;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public void setBeginWorkTime(String beginWorkTime) {
        BeginWorkTime = beginWorkTime;
    }

    public void setCardBeginTime(String cardBeginTime) {
        CardBeginTime = cardBeginTime;
    }

    public void setCardEndTime(String cardEndTime) {
        CardEndTime = cardEndTime;
    }

    public void setClassify(int classify) {
        Classify = classify;
    }

    public void setClassifyName(String classifyName) {
        ClassifyName = classifyName;
    }

    public void setClient(int client) {
        Client = client;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setEndWorkTime(String endWorkTime) {
        EndWorkTime = endWorkTime;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSchedule(int schedule) {
        Schedule = schedule;
    }

    @Override
    public String toString() {
        return "WorkingScheduleDetail{" +
                "ID=" + ID +
                ", Schedule=" + Schedule +
                ", Classify=" + Classify +
                ", ClassifyName='" + ClassifyName + '\'' +
                ", BeginTime='" + BeginTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Client=" + Client +
                ", ClientName='" + ClientName + '\'' +
                ", ActAttendance=" + ActAttendance +
                ", BeginWorkTime='" + BeginWorkTime + '\'' +
                ", EndWorkTime='" + EndWorkTime + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}
