/*
 * Plain serializable record for one equipment check. It holds integer job, equipment and state
 * codes, an identification code, purity, a remark, and a location given as longitude, latitude and
 * address strings. There is no logic: getters return the stored values, setters overwrite them
 * without validation, and toString lists every field in declaration order.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class VisitWorkItem_EQ implements Serializable {
    private int Job;
    private int Equipment;
    private String IDCode = "";
    /**
     * CheckState and UnCheckReason are independent ints that default to 0. Nothing here ties a
     * reason to a particular state, so callers must keep the two consistent.
     */
    private int CheckState;
    private int UnCheckReason;
    private String FreezerPurity = "";
    private String Remark = "";
    /**
     * Coordinates are kept as text and start empty, so this class does no numeric parsing or range
     * check. An unset location reads as empty strings, not as zero.
     */
    private String Longitude = "";
    private String Latitude = "";
    private String Address = "";

    public String getAddress() {
        return Address;
    }

    public int getCheckState() {
        return CheckState;
    }

    public int getEquipment() {
        return Equipment;
    }

    public String getFreezerPurity() {
        return FreezerPurity;
    }

    public String getIDCode() {
        return IDCode;
    }

    public int getJob() {
        return Job;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getRemark() {
        return Remark;
    }

    public int getUnCheckReason() {
        return UnCheckReason;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCheckState(int checkState) {
        CheckState = checkState;
    }

    public void setEquipment(int equipment) {
        Equipment = equipment;
    }

    public void setFreezerPurity(String freezerPurity) {
        FreezerPurity = freezerPurity;
    }

    public void setIDCode(String IDCode) {
        this.IDCode = IDCode;
    }

    public void setJob(int job) {
        Job = job;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setUnCheckReason(int unCheckReason) {
        UnCheckReason = unCheckReason;
    }

    @Override
    public String toString() {
        return "VisitWorkItem_EQ{" +
                "Job=" + Job +
                ", Equipment=" + Equipment +
                ", IDCode='" + IDCode + '\'' +
                ", CheckState=" + CheckState +
                ", UnCheckReason=" + UnCheckReason +
                ", FreezerPurity='" + FreezerPurity + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Address='" + Address + '\'' +
                '}';
    }
}
