/*
 * Serializable product catalog entry with names, codes, brand and class, several price figures,
 * and packaging names with a conversion factor. It also holds points values and a list of
 * attachments. Most fields are public and also have a getter and setter, so direct field access
 * and the accessors read and write the same storage. No member computes anything; each accessor
 * returns or stores its field as it is.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Product implements Serializable {
    /**
     * Public like most fields here, so the ID can be changed without going through setID.
     */
    public int ID = 0;
    public String FullName = "";
    public String ShortName = "";
    public String Code = "";
    public String BarCode = "";
    public String BrandName = "";
    public String ClassifyName = "";
    /**
     * The only private field. It is a float, so a caller passing a double to setIntegralPoints
     * must cast it and loses precision beyond what a float holds.
     */
    private float IntegralPoints = 0;//产品积分

    /**
     * Boxed Boolean with no accessors; it can be set to null, and unboxing a null into a boolean
     * throws NullPointerException.
     */
    public Boolean IsCheck = false;

    public String GradeName = "";
    public String TrafficPackagingName = "";
    public String PackagingName = "";
    public int ConvertFactor = 1;
    public double FactoryPrice = 0;
    public double TradePrice = 0;
    public double NetPrice = 0;
    public double StdPrice = 0;
    /**
     * Stored as a string with default "1", not as a boolean, so callers compare its text.
     */
    public String IsOpponent = "1";
    public String Spec = "";
    public String Description = "";
    /**
     * A double kept apart from the float IntegralPoints; nothing here keeps the two in step.
     */
    public double PNTPoints = 0;
    /**
     * 附件
     */
    public List<Attachment> Atts = new ArrayList<Attachment>();


    public List<Attachment> getAtts() {
        return Atts;
    }

    public String getBarCode() {
        return BarCode;
    }

    public String getBrandName() {
        return BrandName;
    }

    public String getClassifyName() {
        return ClassifyName;
    }

    public String getCode() {
        return Code;
    }

    public int getConvertFactor() {
        return ConvertFactor;
    }

    public String getDescription() {
        return Description;
    }

    public double getFactoryPrice() {
        return FactoryPrice;
    }

    public String getFullName() {
        return FullName;
    }

    public String getGradeName() {
        return GradeName;
    }

    public int getID() {
        return ID;
    }

    /**
     * Returns the float as stored; widening it to double in a caller shows float error, as 0.1f
     * becomes 0.10000000149011612.
     */
    public float getIntegralPoints() {
        return IntegralPoints;
    }

    public String getIsOpponent() {
        return IsOpponent;
    }

    public double getNetPrice() {
        return NetPrice;
    }

    public double getPNTPoints() {
        return PNTPoints;
    }

    public String getPackagingName() {
        return PackagingName;
    }

    public String getShortName() {
        return ShortName;
    }

    public String getSpec() {
        return Spec;
    }

    public double getStdPrice() {
        return StdPrice;
    }

    public double getTradePrice() {
        return TradePrice;
    }

    public String getTrafficPackagingName() {
        return TrafficPackagingName;
    }

    public void setAtts(List<Attachment> atts) {
        Atts = atts;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public void setClassifyName(String classifyName) {
        ClassifyName = classifyName;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setConvertFactor(int convertFactor) {
        ConvertFactor = convertFactor;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setFactoryPrice(double factoryPrice) {
        FactoryPrice = factoryPrice;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIntegralPoints(float integralPoints) {
        IntegralPoints = integralPoints;
    }

    public void setIsOpponent(String isOpponent) {
        IsOpponent = isOpponent;
    }

    public void setNetPrice(double netPrice) {
        NetPrice = netPrice;
    }

    public void setPNTPoints(double PNTPoints) {
        this.PNTPoints = PNTPoints;
    }

    public void setPackagingName(String packagingName) {
        PackagingName = packagingName;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public void setSpec(String spec) {
        Spec = spec;
    }

    public void setStdPrice(double stdPrice) {
        StdPrice = stdPrice;
    }

    public void setTradePrice(double tradePrice) {
        TradePrice = tradePrice;
    }

    public void setTrafficPackagingName(String trafficPackagingName) {
        TrafficPackagingName = trafficPackagingName;
    }
}
