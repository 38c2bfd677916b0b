/*
 * Holds one visit work item as a mutable bean. It pairs a job key, a job type and a judge mode,
 * the latter two each with a display name, with the visit position as longitude and latitude plus
 * its text address, a remark and a time source. The getters and setters read and write each field
 * with no checks, and toString renders all ten fields for logging.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a primitive or a String, so default Java
 * serialization covers the whole object.
 */
public class VisitWorkItem_JD implements Serializable {
    private int Job;                               //工作主键
    private int JobType;                            //工作类型
    private String JobTypeName = "";                //工作类型名称
    private int JudgeMode;                         //考核方式
    private String JudgeModeName = "";             //考核方式名称
    /**
     * Coordinates are plain doubles that start at 0.0, so an item whose position was never set
     * reports 0,0 rather than an absent value.
     */
    private double Longitude;                       //到访位置的经度
    private double Latitude;                        //到访位置的纬度
    private String Address = "";                    //到访位置的文字表示
    private String Remark = "";                     //描述
    /**
     * Unlike the other text fields, TimeSource has no initial value, so it stays null until
     * setTimeSource is called and toString then prints TimeSource='null'.
     */
    private String TimeSource;

    public String getAddress() {
        return Address;
    }

    public int getJob() {
        return Job;
    }

    public int getJobType() {
        return JobType;
    }

    public String getJobTypeName() {
        return JobTypeName;
    }

    public int getJudgeMode() {
        return JudgeMode;
    }

    public String getJudgeModeName() {
        return JudgeModeName;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getRemark() {
        return Remark;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setJob(int job) {
        Job = job;
    }

    public void setJobType(int jobType) {
        JobType = jobType;
    }

    public void setJobTypeName(String jobTypeName) {
        JobTypeName = jobTypeName;
    }

    public void setJudgeMode(int judgeMode) {
        JudgeMode = judgeMode;
    }

    public void setJudgeModeName(String judgeModeName) {
        JudgeModeName = judgeModeName;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setTimeSource(String timeSource) {
        TimeSource = timeSource;
    }

    public String getTimeSource() {
        return TimeSource;
    }

    @Override
    public String toString() {
        return "VisitWorkItem_JD{" +
                "Job=" + Job +
                ", JobType=" + JobType +
                ", JobTypeName='" + JobTypeName + '\'' +
                ", JudgeMode=" + JudgeMode +
                ", JudgeModeName='" + JudgeModeName + '\'' +
                ", Longitude=" + Longitude +
                ", Latitude=" + Latitude +
                ", Address='" + Address + '\'' +
                ", Remark='" + Remark + '\'' +
                ", TimeSource='" + TimeSource + '\'' +
                '}';
    }
}
