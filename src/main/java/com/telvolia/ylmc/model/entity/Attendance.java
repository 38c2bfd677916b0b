/*
 * Serializable record of one attendance entry: an ID, a category code and its text, start and end
 * punch times, a remark, and separate coordinates and addresses for the start and end punches. The
 * constructor gives every field except Schedule a non-null default, and the getters and setters
 * pass values through unchanged. Times are held as text, not parsed dates, and toString prints all
 * fields.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class Attendance implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * This ID is a long, unlike the int IDs of the other entities here, and it is 0 on a fresh
     * instance.
     */
    private long ID;//考勤ID
    private int Classify;//上下班分类
    private String ClassifyName;//上下班文本
    /**
     * The constructor stores "1900-01-01T00:00:00" here; setBeginTime accepts any string without
     * parsing or checking it.
     */
    private String BeginTime;//上班打卡时间
    private String EndTime;//下班打卡时间
    private String Remark;//备注

    /**
     * Longitude and Latitude belong to the start punch, while EndWorkLongitude, EndWorkLatitude
     * and EndAddress hold the end punch. All four coordinates start at 0.0.
     */
    private double Longitude;//经度
    private double Latitude;//纬度
    private String Address;//上班考勤地址
    private double EndWorkLongitude;//下班经度
    private double EndWorkLatitude;//下班纬度
    private String EndAddress;//下班考勤地址

    /**
     * Not set by the constructor, so it keeps the int default of 0.
     */
    private int Schedule;//班次

    /**
     * Both times start at the same fixed early timestamp string and both addresses start as empty
     * strings, so an unfilled record reads as text rather than null.
     */
    public Attendance() {
        ID = 0;
        Classify = 0;
        ClassifyName = "";
        BeginTime = "1900-01-01T00:00:00";
        EndTime = "1900-01-01T00:00:00";
        Remark = "";
        Longitude = 0.0d;
        Latitude = 0.0d;
        EndWorkLongitude = 0.0d;
        EndWorkLatitude = 0.0d;
        Address = "";
        EndAddress = "";
    }

    public String getAddress() {
        return Address;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public int getClassify() {
        return Classify;
    }

    public String getClassifyName() {
        return ClassifyName;
    }

    public String getEndAddress() {
        return EndAddress;
    }

    public String getEndTime() {
        return EndTime;
    }

    public double getEndWorkLatitude() {
        return EndWorkLatitude;
    }

    public double getEndWorkLongitude() {
        return EndWorkLongitude;
    }

    public long getID() {
        return ID;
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

    public int getSchedule() {
        return Schedule;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public void setClassify(int classify) {
        Classify = classify;
    }

    public void setClassifyName(String classifyName) {
        ClassifyName = classifyName;
    }

    public void setEndAddress(String endAddress) {
        EndAddress = endAddress;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setEndWorkLatitude(double endWorkLatitude) {
        EndWorkLatitude = endWorkLatitude;
    }

    public void setEndWorkLongitude(double endWorkLongitude) {
        EndWorkLongitude = endWorkLongitude;
    }

    public void setID(long ID) {
        this.ID = ID;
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

    public void setSchedule(int schedule) {
        Schedule = schedule;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are printed bare, so an empty address
        // shows as '' in the output.
        return "Attendance{" +
                "ID=" + ID +
                ", Classify=" + Classify +
                ", ClassifyName='" + ClassifyName + '\'' +
                ", BeginTime='" + BeginTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Longitude=" + Longitude +
                ", Latitude=" + Latitude +
                ", EndWorkLongitude=" + EndWorkLongitude +
                ", EndWorkLatitude=" + EndWorkLatitude +
                ", Address='" + Address + '\'' +
                ", EndAddress='" + EndAddress + '\'' +
                ", Schedule=" + Schedule +
                '}';
    }
}
