/*
 * Serializable record of a client terminal: ID and code, full and short names, official and
 * organize city IDs, phone, address, postcode, activity, supplier ID and name, type, coordinates,
 * and lists of attachments and warehouses. The constructor sets every field to 0, an empty string
 * or a new empty list, so a fresh instance has no null fields. The list accessors hand out and
 * take in the list objects themselves, so edits through a returned list change this record.
 * toString prints every field, including both lists.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ClientInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int ID;// 编号
    private String ClientCode;// 终端编码
    private String FullName;// 终端全名
    private String ShortName;// 终端简称
    private int OfficialCity;// 所在城市
    private int OrganizeCity;// 学术城市
    private String TeleNum;// 联系电话
    private String Address;// 联系地址
    private String PostCode;// 邮编
    private int ActiveFlag;// 活跃度
    private int Supplier;// 供货商
    private String SupplierName;// 供货商名称
    private int ClientType;// 终端类型
    /**
     * These coordinates are floats, not doubles as in Attendance, so they keep about seven
     * significant digits; both start at 0.
     */
    private float Latitude;// 纬度
    private float Longitude;// 经度
    /**
     * Private, so it is reachable only through getAtts and setAtts.
     */
    private ArrayList<Attachment> Atts;// 客户详情的图片
    /**
     * Public, and also exposed through getWareHouses and setWareHouses, so callers can read or
     * replace the list either way.
     */
    public ArrayList<WareHouse> WareHouses;// 库房

    /**
     * Both lists are created empty here, so callers can add to getAtts() or WareHouses on a fresh
     * instance without a null check; a later setter call with null stores null.
     */
    public ClientInfo() {
        super();
        ID = 0;
        ClientCode = "";
        FullName = "";
        ShortName = "";
        OfficialCity = 0;
        OrganizeCity = 0;
        TeleNum = "";
        Address = "";
        PostCode = "";
        ActiveFlag = 0;
        Supplier = 0;
        SupplierName = "";
        ClientType = 0;
        Latitude = 0;
        Longitude = 0;
        Atts = new ArrayList<Attachment>();
        WareHouses = new ArrayList<WareHouse>();
    }

    public int getActiveFlag() {
        return ActiveFlag;
    }

    public String getAddress() {
        return Address;
    }

    public ArrayList<Attachment> getAtts() {
        return Atts;
    }

    public String getClientCode() {
        return ClientCode;
    }

    public int getClientType() {
        return ClientType;
    }

    public String getFullName() {
        return FullName;
    }

    public int getID() {
        return ID;
    }

    public float getLatitude() {
        return Latitude;
    }

    public float getLongitude() {
        return Longitude;
    }

    public int getOfficialCity() {
        return OfficialCity;
    }

    public int getOrganizeCity() {
        return OrganizeCity;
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

    public ArrayList<WareHouse> getWareHouses() {
        return WareHouses;
    }

    public void setActiveFlag(int activeFlag) {
        ActiveFlag = activeFlag;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Stores the given list itself, so later changes to that list show up in this record.
     */
    public void setAtts(ArrayList<Attachment> atts) {
        Atts = atts;
    }

    public void setClientCode(String clientCode) {
        ClientCode = clientCode;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setID(int iD) {
        ID = iD;
    }

    public void setLatitude(float latitude) {
        Latitude = latitude;
    }

    public void setLongitude(float longitude) {
        Longitude = longitude;
    }

    public void setOfficialCity(int officialCity) {
        OfficialCity = officialCity;
    }

    public void setOrganizeCity(int organizeCity) {
        OrganizeCity = organizeCity;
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
     * Replaces the public WareHouses field, the same field that other code may also assign
     * directly.
     */
    public void setWareHouses(ArrayList<WareHouse> wareHouses) {
        WareHouses = wareHouses;
    }

    @Override
    public String toString() {
        // Atts and WareHouses are printed through ArrayList's own toString, which calls toString
        // on each element, so Attachment entries appear in their Attachment{...} form.
        return "ClientInfo{" +
                "ID=" + ID +
                ", ClientCode='" + ClientCode + '\'' +
                ", FullName='" + FullName + '\'' +
                ", ShortName='" + ShortName + '\'' +
                ", OfficialCity=" + OfficialCity +
                ", OrganizeCity=" + OrganizeCity +
                ", TeleNum='" + TeleNum + '\'' +
                ", Address='" + Address + '\'' +
                ", PostCode='" + PostCode + '\'' +
                ", ActiveFlag=" + ActiveFlag +
                ", Supplier=" + Supplier +
                ", SupplierName='" + SupplierName + '\'' +
                ", ClientType=" + ClientType +
                ", Latitude=" + Latitude +
                ", Longitude=" + Longitude +
                ", Atts=" + Atts +
                ", WareHouses=" + WareHouses +
                '}';
    }
}
