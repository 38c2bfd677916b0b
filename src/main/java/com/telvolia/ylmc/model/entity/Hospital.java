/*
 * Holds one hospital record as a serializable bean. Every field is private and is reached only
 * through its matching getter and setter, and toString renders all of them on one line, nested
 * lists included. No method validates or converts its input, so whatever a setter receives is
 * stored and later returned unchanged. Scalar fields start at 0, 0.0 or an empty string. The
 * WareHouses and Doctors lists start as null until their setters run, so callers must check them
 * before iterating.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, so the whole object can be written with Java serialization. That
 * succeeds with non-null lists only if every WareHouse and Doctor element is serializable too,
 * because ArrayList writes each element it holds.
 */
public class Hospital implements Serializable {

    /**
     * Has the int default of 0. Nothing in this class assigns it except setID, so a fresh instance
     * reports 0 until an ID is supplied.
     */
    private int ID = 0;
    /**
     * The string fields begin as empty strings rather than null, so a new instance can be
     * concatenated or compared without a null check. A setter may still store null, since none of
     * them checks its argument.
     */
    private String Code = "";
    private String FullName = "";
    private String ShortName = "";
    /**
     * OfficialCity and OrganizeCity are separate int codes. This class never relates them to each
     * other or resolves them to names.
     */
    private int OfficialCity = 0;
    private int OrganizeCity = 0;
    private String TeleNum = "";
    private String Address = "";
    private String PostCode = "";
    /**
     * ActiveFlag and ActiveFlagName are set independently. Nothing here keeps the name in step
     * with the code, and the same holds for Supplier with SupplierName.
     */
    private int ActiveFlag = 0;
    private String ActiveFlagName = "";
    private int Supplier = 0;
    private String SupplierName = "";
    private int ClientType = 0;
    /**
     * Latitude and Longitude default to 0.0, which this class cannot tell apart from a coordinate
     * that really is 0.0. No range check is applied to either value.
     */
    private double Latitude = 0.0;
    private double Longitude = 0.0;
    /**
     * Distance is held next to the coordinates but is never computed from them here. It is only
     * the int that setDistance last stored.
     */
    private int Distance = 0;
    /**
     * Each code here (HPLevel, HPClassify, CooperateOffice, CooperateItem) has a Name field beside
     * it, set on its own without any lookup.
     */
    private String HPLevel = "";
    private String HPLevelName  = "";
    private String HPClassify = "";
    private String HPClassifyName = "";
    private String CooperateOffice = "";
    private String CooperateOfficeName = "";
    /**
     * Unlike the other Cooperate codes, which are strings, CooperateRetailer is an int code, so
     * its default is 0 rather than empty text.
     */
    private int CooperateRetailer = 0;
    private String CooperateRetailerName = "";
    private String CooperateItem = "";
    private String CooperateItemName = "";
    /**
     * The department figures from here down are kept as strings, not numbers, so no arithmetic or
     * range check happens in this class. A caller that needs a number must parse the text and
     * handle empty or non-numeric values itself.
     */
    private String PaediatricsDoctorNumbers = "";
    private String PaediatricsNurseNumbers = "";
    private String PaediatricsBedNumbers = "";
    private String PaediatricsOccupancyRate  = "";
    private String ObstetricsDoctorNumbers = "";
    private String ObstetricsNurseNumbers = "";
    private String ObstetricsBedNumbers = "";
    private String ObstetricsMonthBirthNumbers = "";
    /**
     * A second birth-count string kept beside ObstetricsMonthBirthNumbers. The two fields are
     * stored and returned independently of each other.
     */
    private String ObstetricsMonthBirthNumbers2 = "";
    private String GynecologyMonthPregnantHpCardsNumbers = "";
    private String NewbornPediatricsMonthNewBorthLeaveHPNumbers = "";
    private int ApproveFlag = 0;
    /**
     * Left null by default, unlike the empty-string fields, so getWareHouses returns null until
     * setWareHouses is called.
     */
    private ArrayList<WareHouse> WareHouses;
    /**
     * Also null by default, so getDoctors returns null until setDoctors supplies a list.
     */
    private ArrayList<Doctor> Doctors;


    public int getActiveFlag() {
        return ActiveFlag;
    }

    public String getActiveFlagName() {
        return ActiveFlagName;
    }

    public String getAddress() {
        return Address;
    }

    public int getApproveFlag() {
        return ApproveFlag;
    }

    public int getClientType() {
        return ClientType;
    }

    public String getCode() {
        return Code;
    }

    public String getCooperateItem() {
        return CooperateItem;
    }

    public String getCooperateItemName() {
        return CooperateItemName;
    }

    public String getCooperateOffice() {
        return CooperateOffice;
    }

    public String getCooperateOfficeName() {
        return CooperateOfficeName;
    }

    public int getCooperateRetailer() {
        return CooperateRetailer;
    }

    public String getCooperateRetailerName() {
        return CooperateRetailerName;
    }

    public int getDistance() {
        return Distance;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing doctors through the result
     * changes this hospital. The result is null if setDoctors was never called.
     */
    public ArrayList<Doctor> getDoctors() {
        return Doctors;
    }

    public String getFullName() {
        return FullName;
    }

    public String getGynecologyMonthPregnantHpCardsNumbers() {
        return GynecologyMonthPregnantHpCardsNumbers;
    }

    public String getHPClassify() {
        return HPClassify;
    }

    public String getHPClassifyName() {
        return HPClassifyName;
    }

    public String getHPLevel() {
        return HPLevel;
    }

    public String getHPLevelName() {
        return HPLevelName;
    }

    public int getID() {
        return ID;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getNewbornPediatricsMonthNewBorthLeaveHPNumbers() {
        return NewbornPediatricsMonthNewBorthLeaveHPNumbers;
    }

    public String getObstetricsBedNumbers() {
        return ObstetricsBedNumbers;
    }

    public String getObstetricsDoctorNumbers() {
        return ObstetricsDoctorNumbers;
    }

    public String getObstetricsMonthBirthNumbers() {
        return ObstetricsMonthBirthNumbers;
    }

    public String getObstetricsMonthBirthNumbers2() {
        return ObstetricsMonthBirthNumbers2;
    }

    public String getObstetricsNurseNumbers() {
        return ObstetricsNurseNumbers;
    }

    public int getOfficialCity() {
        return OfficialCity;
    }

    public int getOrganizeCity() {
        return OrganizeCity;
    }

    public String getPaediatricsBedNumbers() {
        return PaediatricsBedNumbers;
    }

    public String getPaediatricsDoctorNumbers() {
        return PaediatricsDoctorNumbers;
    }

    public String getPaediatricsNurseNumbers() {
        return PaediatricsNurseNumbers;
    }

    public String getPaediatricsOccupancyRate() {
        return PaediatricsOccupancyRate;
    }

    public String getPostCode() {
        return PostCode;
    }

    public String getShortName() {
        return ShortName;
    }

    public int getSupplier() {
        return Supplier;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public String getTeleNum() {
        return TeleNum;
    }

    /**
     * Returns the same list reference that setWareHouses stored, so changes made through it are
     * visible on this object and in its toString output.
     */
    public ArrayList<WareHouse> getWareHouses() {
        return WareHouses;
    }

    public void setActiveFlag(int activeFlag) {
        ActiveFlag = activeFlag;
    }

    public void setActiveFlagName(String activeFlagName) {
        ActiveFlagName = activeFlagName;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setApproveFlag(int approveFlag) {
        ApproveFlag = approveFlag;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCooperateItem(String cooperateItem) {
        CooperateItem = cooperateItem;
    }

    public void setCooperateItemName(String cooperateItemName) {
        CooperateItemName = cooperateItemName;
    }

    public void setCooperateOffice(String cooperateOffice) {
        CooperateOffice = cooperateOffice;
    }

    public void setCooperateOfficeName(String cooperateOfficeName) {
        CooperateOfficeName = cooperateOfficeName;
    }

    public void setCooperateRetailer(int cooperateRetailer) {
        CooperateRetailer = cooperateRetailer;
    }

    public void setCooperateRetailerName(String cooperateRetailerName) {
        CooperateRetailerName = cooperateRetailerName;
    }

    public void setDistance(int distance) {
        Distance = distance;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getDoctors. Passing null restores the unset state.
     */
    public void setDoctors(ArrayList<Doctor> doctors) {
        Doctors = doctors;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setGynecologyMonthPregnantHpCardsNumbers(String gynecologyMonthPregnantHpCardsNumbers) {
        GynecologyMonthPregnantHpCardsNumbers = gynecologyMonthPregnantHpCardsNumbers;
    }

    /**
     * The parameter has the field's exact name, so this. is required here. A bare HPClassify =
     * HPClassify would assign the parameter to itself and leave the field unchanged.
     */
    public void setHPClassify(String HPClassify) {
        this.HPClassify = HPClassify;
    }

    public void setHPClassifyName(String HPClassifyName) {
        this.HPClassifyName = HPClassifyName;
    }

    /**
     * Same shadowing as setHPClassify: without this., the HPLevel field would keep its previous
     * value.
     */
    public void setHPLevel(String HPLevel) {
        this.HPLevel = HPLevel;
    }

    public void setHPLevelName(String HPLevelName) {
        this.HPLevelName = HPLevelName;
    }

    /**
     * The parameter shadows the ID field, so the assignment goes through this. to reach the field.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setNewbornPediatricsMonthNewBorthLeaveHPNumbers(String newbornPediatricsMonthNewBorthLeaveHPNumbers) {
        NewbornPediatricsMonthNewBorthLeaveHPNumbers = newbornPediatricsMonthNewBorthLeaveHPNumbers;
    }

    public void setObstetricsBedNumbers(String obstetricsBedNumbers) {
        ObstetricsBedNumbers = obstetricsBedNumbers;
    }

    public void setObstetricsDoctorNumbers(String obstetricsDoctorNumbers) {
        ObstetricsDoctorNumbers = obstetricsDoctorNumbers;
    }

    public void setObstetricsMonthBirthNumbers(String obstetricsMonthBirthNumbers) {
        ObstetricsMonthBirthNumbers = obstetricsMonthBirthNumbers;
    }

    public void setObstetricsMonthBirthNumbers2(String obstetricsMonthBirthNumbers2) {
        ObstetricsMonthBirthNumbers2 = obstetricsMonthBirthNumbers2;
    }

    public void setObstetricsNurseNumbers(String obstetricsNurseNumbers) {
        ObstetricsNurseNumbers = obstetricsNurseNumbers;
    }

    public void setOfficialCity(int officialCity) {
        OfficialCity = officialCity;
    }

    public void setOrganizeCity(int organizeCity) {
        OrganizeCity = organizeCity;
    }

    public void setPaediatricsBedNumbers(String paediatricsBedNumbers) {
        PaediatricsBedNumbers = paediatricsBedNumbers;
    }

    public void setPaediatricsDoctorNumbers(String paediatricsDoctorNumbers) {
        PaediatricsDoctorNumbers = paediatricsDoctorNumbers;
    }

    public void setPaediatricsNurseNumbers(String paediatricsNurseNumbers) {
        PaediatricsNurseNumbers = paediatricsNurseNumbers;
    }

    public void setPaediatricsOccupancyRate(String paediatricsOccupancyRate) {
        PaediatricsOccupancyRate = paediatricsOccupancyRate;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public void setSupplier(int supplier) {
        Supplier = supplier;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public void setTeleNum(String teleNum) {
        TeleNum = teleNum;
    }

    /**
     * Stores the given list by reference, so the hospital and the caller share one list
     * afterwards.
     */
    public void setWareHouses(ArrayList<WareHouse> wareHouses) {
        WareHouses = wareHouses;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation. String fields are wrapped in single quotes and numbers
        // are not. The two lists print through ArrayList.toString, which calls toString on each
        // WareHouse and Doctor, or print as null when unset. ObstetricsMonthBirthNumbers2 is
        // printed ahead of ObstetricsMonthBirthNumbers, opposite to the order in which the fields
        // are declared.
        return "Hospital{" +
                "ID=" + ID +
                ", Code='" + Code + '\'' +
                ", FullName='" + FullName + '\'' +
                ", ShortName='" + ShortName + '\'' +
                ", OfficialCity=" + OfficialCity +
                ", OrganizeCity=" + OrganizeCity +
                ", TeleNum='" + TeleNum + '\'' +
                ", Address='" + Address + '\'' +
                ", PostCode='" + PostCode + '\'' +
                ", ActiveFlag=" + ActiveFlag +
                ", ActiveFlagName='" + ActiveFlagName + '\'' +
                ", Supplier=" + Supplier +
                ", SupplierName='" + SupplierName + '\'' +
                ", ClientType=" + ClientType +
                ", Latitude=" + Latitude +
                ", Longitude=" + Longitude +
                ", Distance=" + Distance +
                ", HPLevel='" + HPLevel + '\'' +
                ", HPLevelName='" + HPLevelName + '\'' +
                ", HPClassify='" + HPClassify + '\'' +
                ", HPClassifyName='" + HPClassifyName + '\'' +
                ", CooperateOffice='" + CooperateOffice + '\'' +
                ", CooperateOfficeName='" + CooperateOfficeName + '\'' +
                ", CooperateRetailer=" + CooperateRetailer +
                ", CooperateRetailerName='" + CooperateRetailerName + '\'' +
                ", CooperateItem='" + CooperateItem + '\'' +
                ", CooperateItemName='" + CooperateItemName + '\'' +
                ", PaediatricsDoctorNumbers='" + PaediatricsDoctorNumbers + '\'' +
                ", PaediatricsNurseNumbers='" + PaediatricsNurseNumbers + '\'' +
                ", PaediatricsBedNumbers='" + PaediatricsBedNumbers + '\'' +
                ", PaediatricsOccupancyRate='" + PaediatricsOccupancyRate + '\'' +
                ", ObstetricsDoctorNumbers='" + ObstetricsDoctorNumbers + '\'' +
                ", ObstetricsNurseNumbers='" + ObstetricsNurseNumbers + '\'' +
                ", ObstetricsBedNumbers='" + ObstetricsBedNumbers + '\'' +
                ", ObstetricsMonthBirthNumbers2='" + ObstetricsMonthBirthNumbers2 + '\'' +
                ", ObstetricsMonthBirthNumbers='" + ObstetricsMonthBirthNumbers + '\'' +
                ", GynecologyMonthPregnantHpCardsNumbers='" + GynecologyMonthPregnantHpCardsNumbers + '\'' +
                ", NewbornPediatricsMonthNewBorthLeaveHPNumbers='" + NewbornPediatricsMonthNewBorthLeaveHPNumbers + '\'' +
                ", ApproveFlag=" + ApproveFlag +
                ", WareHouses=" + WareHouses +
                ", Doctors=" + Doctors +
                '}';
    }
}
