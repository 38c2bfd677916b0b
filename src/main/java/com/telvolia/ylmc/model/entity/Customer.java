/*
 * Holds one member's profile and purchase history as a Serializable bean with one getter and one
 * setter per field, so callers fill it field by field and read it back the same way. Date fields
 * are strings whose default 1900-01-01 marks an unset date. Only getBirthday trims and blanks that
 * value; every other date getter returns the stored string unchanged. The two current-points
 * balances are stored as doubles and read as formatted strings through NumberUtils, with separate
 * getd getters for the raw numbers. The attachment list is shared by reference between this object
 * and its callers.
 */
package com.telvolia.ylmc.model.entity;

import com.telvolia.mcsappframework.f.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Customer implements Serializable {
    private int ID = 0;
    private String RealName = "";
    /**
     * BabyName is the only string field with no initializer, so it stays null until set and
     * toString prints null for it, while every other string starts as an empty string or
     * 1900-01-01.
     */
    private String BabyName;
    private int MemberType = 0;
    private String MemberCode = "";
    private String Mobile = "";
    private String TeleNum = "";
    private float MemberPoints = 0.0f;
    /**
     * The default 1900-01-01 is the exact value that getBirthday turns into an empty string, so an
     * unset birthday reads back as blank.
     */
    private String Birthday = "1900-01-01";
    private String BabyBirthday = "1900-01-01";
    private int OfficailCity = 0;
    private String Address = "";
    private String Email = "";
    private String Status = "";
    private int OrganizeCity = 0;
    private int RegistRetailer = 0;
    private String RegistRetailerName = "";
    private int CollectProduct = 0;
    private String CollectProductName = "";
    /**
     * FeedMode starts at 1, while every other int field starts at 0.
     */
    private int FeedMode = 1;
    private String FeedModeName = "";
    private int RegistPromotor = 0;
    private String PromotorRemark = "";
    private int CRMID = 0;
    private int MemberBrand = 0;
    private String LastActiveDate = "1900-01-01";
    /**
     * Starting with an empty list means getAtts returns a usable list until setAtts is called with
     * null.
     */
    private ArrayList<Attachment> Atts = new ArrayList<>();

    private String ReferrerMobile = "";
    private String ActiveDate = "1900-01-01";
    private String FirstBuyDate = "1900-01-01";
    private String SecondBuyDate = "1900-01-01";
    private String LastBuyDate = "1900-01-01";
    private String LastExchangeDate = "1900-01-01";
    private String FirstBuyProductName = "";
    private String SecondBuyProductName = "";
    private String LastBuyProductName = "";
    private int LastBuyQuantity = 0;
    private int OneProdcutEatDays = 0;
    private float EatQuantityOneMonth = 0;
    private int EatTimesOneDay = 0;
    private String PreNextBuyDate = "1900-01-01";
    private boolean IsCollectFromYYB = false;
    private String Remark = "";
    /**
     * Both balances have no initializer and so start at 0.0, the Java default. They are doubles,
     * while MemberPoints is a float.
     */
    private double CurrentPoints;
    private double CurrentPoints_Tofer;

    public String getActiveDate() {
        return ActiveDate;
    }
    public String getAddress() {
        return Address;
    }
    /**
     * Returns the live list, not a copy, so adding or removing through it changes this customer's
     * attachments directly.
     */
    public ArrayList<Attachment> getAtts() {
        return Atts;
    }
    public String getBabyBirthday() {
        return BabyBirthday;
    }
    public String getBabyName() {
        return BabyName;
    }
    /**
     * Cuts the stored value to its first 10 characters and reports the 1900-01-01 default as
     * empty. For example, a value in the form yyyy-MM-dd HH:mm:ss keeps only yyyy-MM-dd, and
     * 1900-01-01 00:00:00 returns an empty string.
     */
    public String getBirthday() {
        // A value shorter than 10 characters, including an empty string, returns an empty string
        // instead of reaching substring and throwing. A null Birthday would throw
        // NullPointerException at this length call.
        if (Birthday.length() >= 10) {
            String value = Birthday.substring(0, 10);
            // The comparison runs after trimming, so the default is blanked whether or not a time
            // part follows it.
            if ("1900-01-01".equals(value))
                return "";
            return value;
        }
        return "";
    }
    public int getCRMID() {
        return CRMID;
    }
    public int getCollectProduct() {
        return CollectProduct;
    }
    public String getCollectProductName() {
        return CollectProductName;
    }
    /**
     * Returns a display string built by NumberUtils.formatNumber, not the number itself. The
     * setter takes a double, so the get and set types differ, and code needing the numeric balance
     * must call getdCurrentPoints.
     */
    public String getCurrentPoints() {
        return NumberUtils.formatNumber(CurrentPoints);
    }
    /**
     * Formats the second balance the same way as getCurrentPoints. getdCurrentPoints_Tofer returns
     * the raw double.
     */
    public String getCurrentPoints_Tofer() {
        return NumberUtils.formatNumber(CurrentPoints_Tofer);
    }
    public float getEatQuantityOneMonth() {
        return EatQuantityOneMonth;
    }
    public int getEatTimesOneDay() {
        return EatTimesOneDay;
    }
    public String getEmail() {
        return Email;
    }
    public int getFeedMode() {
        return FeedMode;
    }
    public String getFeedModeName() {
        return FeedModeName;
    }
    public String getFirstBuyDate() {
        return FirstBuyDate;
    }
    public String getFirstBuyProductName() {
        return FirstBuyProductName;
    }
    public int getID() {
        return ID;
    }
    public String getLastActiveDate() {
        return LastActiveDate;
    }
    public String getLastBuyDate() {
        return LastBuyDate;
    }
    public String getLastBuyProductName() {
        return LastBuyProductName;
    }
    public int getLastBuyQuantity() {
        return LastBuyQuantity;
    }
    public String getLastExchangeDate() {
        return LastExchangeDate;
    }
    public int getMemberBrand() {
        return MemberBrand;
    }
    public String getMemberCode() {
        return MemberCode;
    }
    public float getMemberPoints() {
        return MemberPoints;
    }
    public int getMemberType() {
        return MemberType;
    }
    public String getMobile() {
        return Mobile;
    }
    public int getOfficailCity() {
        return OfficailCity;
    }
    public int getOneProdcutEatDays() {
        return OneProdcutEatDays;
    }
    public int getOrganizeCity() {
        return OrganizeCity;
    }
    public String getPreNextBuyDate() {
        return PreNextBuyDate;
    }
    public String getPromotorRemark() {
        return PromotorRemark;
    }
    public String getRealName() {
        return RealName;
    }
    public String getReferrerMobile() {
        return ReferrerMobile;
    }
    public int getRegistPromotor() {
        return RegistPromotor;
    }
    public int getRegistRetailer() {
        return RegistRetailer;
    }
    public String getRegistRetailerName() {
        return RegistRetailerName;
    }
    public String getRemark() {
        return Remark;
    }
    public String getSecondBuyDate() {
        return SecondBuyDate;
    }
    public String getSecondBuyProductName() {
        return SecondBuyProductName;
    }
    public String getStatus() {
        return Status;
    }
    public String getTeleNum() {
        return TeleNum;
    }
    /**
     * Raw counterpart of getCurrentPoints. It returns the stored double with no formatting.
     */
    public double getdCurrentPoints() {
        return CurrentPoints;
    }
    public double getdCurrentPoints_Tofer() {
        return CurrentPoints_Tofer;
    }
    /**
     * The getter keeps the field's Is prefix and so is named isIsCollectFromYYB.
     */
    public boolean isIsCollectFromYYB() {
        return IsCollectFromYYB;
    }
    public void setActiveDate(String activeDate) {
        ActiveDate = activeDate;
    }
    public void setAddress(String address) {
        Address = address;
    }
    /**
     * Stores the caller's list reference without copying, so later changes to that list show up
     * here. Passing null makes getAtts return null.
     */
    public void setAtts(ArrayList<Attachment> atts) {
        Atts = atts;
    }
    public void setBabyBirthday(String babyBirthday) {
        BabyBirthday = babyBirthday;
    }
    public void setBabyName(String babyName) {
        BabyName = babyName;
    }
    /**
     * Stores any string as given. The 10-character trim and the blanking of 1900-01-01 happen only
     * when the value is read through getBirthday.
     */
    public void setBirthday(String birthday) {
        Birthday = birthday;
    }
    public void setCRMID(int CRMID) {
        this.CRMID = CRMID;
    }
    public void setCollectProduct(int collectProduct) {
        CollectProduct = collectProduct;
    }
    public void setCollectProductName(String collectProductName) {
        CollectProductName = collectProductName;
    }
    public void setCurrentPoints(double currentPoints) {
        CurrentPoints = currentPoints;
    }
    public void setCurrentPoints_Tofer(double currentPoints_Tofer) {
        CurrentPoints_Tofer = currentPoints_Tofer;
    }
    public void setEatQuantityOneMonth(float eatQuantityOneMonth) {
        EatQuantityOneMonth = eatQuantityOneMonth;
    }
    public void setEatTimesOneDay(int eatTimesOneDay) {
        EatTimesOneDay = eatTimesOneDay;
    }
    public void setEmail(String email) {
        Email = email;
    }
    public void setFeedMode(int feedMode) {
        FeedMode = feedMode;
    }
    public void setFeedModeName(String feedModeName) {
        FeedModeName = feedModeName;
    }
    public void setFirstBuyDate(String firstBuyDate) {
        FirstBuyDate = firstBuyDate;
    }
    public void setFirstBuyProductName(String firstBuyProductName) {
        FirstBuyProductName = firstBuyProductName;
    }
    public void setID(int ID) {
        this.ID = ID;
    }
    public void setIsCollectFromYYB(boolean isCollectFromYYB) {
        IsCollectFromYYB = isCollectFromYYB;
    }
    public void setLastActiveDate(String lastActiveDate) {
        LastActiveDate = lastActiveDate;
    }
    public void setLastBuyDate(String lastBuyDate) {
        LastBuyDate = lastBuyDate;
    }
    public void setLastBuyProductName(String lastBuyProductName) {
        LastBuyProductName = lastBuyProductName;
    }
    public void setLastBuyQuantity(int lastBuyQuantity) {
        LastBuyQuantity = lastBuyQuantity;
    }
    public void setLastExchangeDate(String lastExchangeDate) {
        LastExchangeDate = lastExchangeDate;
    }
    public void setMemberBrand(int memberBrand) {
        MemberBrand = memberBrand;
    }
    public void setMemberCode(String memberCode) {
        MemberCode = memberCode;
    }
    public void setMemberPoints(float memberPoints) {
        MemberPoints = memberPoints;
    }
    public void setMemberType(int memberType) {
        MemberType = memberType;
    }
    public void setMobile(String mobile) {
        Mobile = mobile;
    }
    public void setOfficailCity(int officailCity) {
        OfficailCity = officailCity;
    }
    public void setOneProdcutEatDays(int oneProdcutEatDays) {
        OneProdcutEatDays = oneProdcutEatDays;
    }
    public void setOrganizeCity(int organizeCity) {
        OrganizeCity = organizeCity;
    }
    public void setPreNextBuyDate(String preNextBuyDate) {
        PreNextBuyDate = preNextBuyDate;
    }
    public void setPromotorRemark(String promotorRemark) {
        PromotorRemark = promotorRemark;
    }
    public void setRealName(String realName) {
        RealName = realName;
    }
    public void setReferrerMobile(String referrerMobile) {
        ReferrerMobile = referrerMobile;
    }
    public void setRegistPromotor(int registPromotor) {
        RegistPromotor = registPromotor;
    }
    public void setRegistRetailer(int registRetailer) {
        RegistRetailer = registRetailer;
    }
    public void setRegistRetailerName(String registRetailerName) {
        RegistRetailerName = registRetailerName;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }
    public void setSecondBuyDate(String secondBuyDate) {
        SecondBuyDate = secondBuyDate;
    }
    public void setSecondBuyProductName(String secondBuyProductName) {
        SecondBuyProductName = secondBuyProductName;
    }
    public void setStatus(String status) {
        Status = status;
    }
    public void setTeleNum(String teleNum) {
        TeleNum = teleNum;
    }
    @Override
    public String toString() {
        // Prints the raw stored fields, so Birthday appears untrimmed and the points appear as
        // plain doubles rather than in the getters' formatted form. Atts is printed through
        // ArrayList's own toString, which calls each attachment's toString.
        return "Customer{" +
                "ID=" + ID +
                ", RealName='" + RealName + '\'' +
                ", BabyName='" + BabyName + '\'' +
                ", MemberType=" + MemberType +
                ", MemberCode='" + MemberCode + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", TeleNum='" + TeleNum + '\'' +
                ", MemberPoints=" + MemberPoints +
                ", Birthday='" + Birthday + '\'' +
                ", BabyBirthday='" + BabyBirthday + '\'' +
                ", OfficailCity=" + OfficailCity +
                ", Address='" + Address + '\'' +
                ", Email='" + Email + '\'' +
                ", Status='" + Status + '\'' +
                ", OrganizeCity=" + OrganizeCity +
                ", RegistRetailer=" + RegistRetailer +
                ", RegistRetailerName='" + RegistRetailerName + '\'' +
                ", CollectProduct=" + CollectProduct +
                ", CollectProductName='" + CollectProductName + '\'' +
                ", FeedMode=" + FeedMode +
                ", FeedModeName='" + FeedModeName + '\'' +
                ", RegistPromotor=" + RegistPromotor +
                ", PromotorRemark='" + PromotorRemark + '\'' +
                ", CRMID=" + CRMID +
                ", MemberBrand=" + MemberBrand +
                ", LastActiveDate='" + LastActiveDate + '\'' +
                ", Atts=" + Atts +
                ", ReferrerMobile='" + ReferrerMobile + '\'' +
                ", ActiveDate='" + ActiveDate + '\'' +
                ", FirstBuyDate='" + FirstBuyDate + '\'' +
                ", SecondBuyDate='" + SecondBuyDate + '\'' +
                ", LastBuyDate='" + LastBuyDate + '\'' +
                ", LastExchangeDate='" + LastExchangeDate + '\'' +
                ", FirstBuyProductName='" + FirstBuyProductName + '\'' +
                ", SecondBuyProductName='" + SecondBuyProductName + '\'' +
                ", LastBuyProductName='" + LastBuyProductName + '\'' +
                ", LastBuyQuantity=" + LastBuyQuantity +
                ", OneProdcutEatDays=" + OneProdcutEatDays +
                ", EatQuantityOneMonth=" + EatQuantityOneMonth +
                ", EatTimesOneDay=" + EatTimesOneDay +
                ", PreNextBuyDate='" + PreNextBuyDate + '\'' +
                ", IsCollectFromYYB=" + IsCollectFromYYB +
                ", Remark='" + Remark + '\'' +
                ", CurrentPoints=" + CurrentPoints +
                ", CurrentPoints_Tofer=" + CurrentPoints_Tofer +
                '}';
    }
}
