/*
 * Holds the profile of the signed-in user, covering account identity and type, staff, client,
 * promotor and city details, device code, coordinates, supplier name and role names. Every field
 * is set by its own setter and returned unchanged by its getter; nothing is derived or validated.
 * toString prints the values for logging, and the class is Serializable with only String,
 * primitive and String[] fields.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.Arrays;

public class LoginUser implements Serializable {
    /**
     * The only field with a lower-case first letter; its accessors are getAspnetUserId and
     * setAspnetUserId.
     */
    private String aspnetUserId;
    private String UserName;
    private int AccountType;
    private String RealName;
    private String Mobile;
    private int RelateID;
    /**
     * Kept as a String rather than a boolean; this class does not interpret its value.
     */
    private String IsAnonymous;
    private int StaffID;
    private String StaffName;
    private int StaffPosition;
    private int ClientID;
    private String ClientName;
    private int ClientType;
    private int RTClassify;
    private int PromotorID;
    private String PromotorName;
    private int OrganizeCity;
    /**
     * Fields declared up to here have no initializer, so their strings read null and their numbers
     * 0 until set.
     */
    private String DeviceCode;

    /**
     * From here on the fields start as "", 0 or an empty array, so their getters never return null
     * before a setter runs.
     */
    private String ClientAddress = "";
    private int    OfficialCity = 0;
    private String OfficialCityName = "";
    /**
     * Longitude and Latitude are plain doubles with no range check; an unset pair reads 0.0, 0.0.
     */
    private double Longitude = 0;
    private double Latitude = 0;
    private String ClientCode="";
    private String SupplierName = "";
    /**
     * Starts as a zero-length array, so toString prints "[]" rather than "null" until
     * setUserInRoles stores something else.
     */
    private String[] UserInRoles = new String[0];

    public int getAccountType() {
        return AccountType;
    }

    public String getAspnetUserId() {
        return aspnetUserId;
    }

    public String getClientAddress() {
        return ClientAddress;
    }

    public String getClientCode() {
        return ClientCode;
    }

    public int getClientID() {
        return ClientID;
    }

    public String getClientName() {
        return ClientName;
    }

    public int getClientType() {
        return ClientType;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public String getIsAnonymous() {
        return IsAnonymous;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getMobile() {
        return Mobile;
    }

    public int getOfficialCity() {
        return OfficialCity;
    }

    public String getOfficialCityName() {
        return OfficialCityName;
    }

    public int getOrganizeCity() {
        return OrganizeCity;
    }

    public int getPromotorID() {
        return PromotorID;
    }

    public String getPromotorName() {
        return PromotorName;
    }

    public int getRTClassify() {
        return RTClassify;
    }

    public String getRealName() {
        return RealName;
    }

    public int getRelateID() {
        return RelateID;
    }

    public int getStaffID() {
        return StaffID;
    }

    public String getStaffName() {
        return StaffName;
    }

    public int getStaffPosition() {
        return StaffPosition;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this user's roles.
     */
    public String[] getUserInRoles() {
        return UserInRoles;
    }

    public String getUserName() {
        return UserName;
    }

    public void setAccountType(int accountType) {
        AccountType = accountType;
    }

    public void setAspnetUserId(String aspnetUserId) {
        this.aspnetUserId = aspnetUserId;
    }

    public void setClientAddress(String clientAddress) {
        ClientAddress = clientAddress;
    }

    public void setClientCode(String clientCode) {
        ClientCode = clientCode;
    }

    public void setClientID(int clientID) {
        ClientID = clientID;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public void setIsAnonymous(String isAnonymous) {
        IsAnonymous = isAnonymous;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setOfficialCity(int officialCity) {
        OfficialCity = officialCity;
    }

    public void setOfficialCityName(String officialCityName) {
        OfficialCityName = officialCityName;
    }

    public void setOrganizeCity(int organizeCity) {
        OrganizeCity = organizeCity;
    }

    public void setPromotorID(int promotorID) {
        PromotorID = promotorID;
    }

    public void setPromotorName(String promotorName) {
        PromotorName = promotorName;
    }

    public void setRTClassify(int RTClassify) {
        this.RTClassify = RTClassify;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setRelateID(int relateID) {
        RelateID = relateID;
    }

    public void setStaffID(int staffID) {
        StaffID = staffID;
    }

    public void setStaffName(String staffName) {
        StaffName = staffName;
    }

    public void setStaffPosition(int staffPosition) {
        StaffPosition = staffPosition;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    /**
     * Stores the caller's array reference without copying, so later changes to that array show
     * through here. Passing null makes toString print "null" for the roles.
     */
    public void setUserInRoles(String[] userInRoles) {
        UserInRoles = userInRoles;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    @Override
    public String toString() {
        // Prints 24 of the 26 fields in declaration order; ClientAddress and SupplierName are not
        // included. Roles go through Arrays.toString, so they print as their elements, e.g.
        // "[Admin, Staff]", rather than as an array identity.
        return "LoginUser{" +
                "aspnetUserId='" + aspnetUserId + '\'' +
                ", UserName='" + UserName + '\'' +
                ", AccountType=" + AccountType +
                ", RealName='" + RealName + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", RelateID=" + RelateID +
                ", IsAnonymous='" + IsAnonymous + '\'' +
                ", StaffID=" + StaffID +
                ", StaffName='" + StaffName + '\'' +
                ", StaffPosition=" + StaffPosition +
                ", ClientID=" + ClientID +
                ", ClientName='" + ClientName + '\'' +
                ", ClientType=" + ClientType +
                ", RTClassify=" + RTClassify +
                ", PromotorID=" + PromotorID +
                ", PromotorName='" + PromotorName + '\'' +
                ", OrganizeCity=" + OrganizeCity +
                ", DeviceCode='" + DeviceCode + '\'' +
                ", OfficialCity=" + OfficialCity +
                ", OfficialCityName='" + OfficialCityName + '\'' +
                ", Longitude=" + Longitude +
                ", Latitude=" + Latitude +
                ", ClientCode='" + ClientCode + '\'' +
                ", UserInRoles=" + Arrays.toString(UserInRoles) +
                '}';
    }
}
