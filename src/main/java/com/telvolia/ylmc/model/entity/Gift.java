/*
 * Serializable gift record holding catalog, price, points, stock, recommendation and attachment
 * data through private fields and accessors. Apart from RecommendIndex (-1), the fields have no
 * initializers, so strings and Atts are null and numbers are 0 or false until set. Recommend and
 * localRecommend are separate flags, and neither setter touches the other. The class declares no
 * toString, so printing a Gift gives Object's default form.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * 功能：礼品实体类
 */
public class Gift implements Serializable {
    /**
     * The int ID defaults to 0 when it is never set. Catalog holds an int, while GiftCatalog's ID
     * is a String, so matching a gift to its category needs a conversion.
     */
    private int ID;
    //名称
    private String Name;
    //编码
    private String Code;
    //条形码
    private String BarCode;
    //品牌
    private String Brand;
    //规格
    private String Spec;
    //类别ID
    private int Catalog;
    //库存
    private int Inventory;
    //标准金额
    private float StdPrice;
    //标准积分
    private float StdPoints;
    //活动金额
    private float ActPrice;
    //活动积分
    private float ActPoints;
    //说明
    private String Description;
    //扩展说明
    private String Content;
    //兑换区域
    private String DeliveryArea;
    //附件信息
    private Attachment[] Atts;

    //图片GUID
    private String ImageGUID;
    //是否推荐
    private boolean Recommend;

    // 本地推荐状态(默认false)
    private boolean localRecommend;
    // 推荐优惠动态排序(默认-1)
    private int RecommendIndex = -1;

    // 礼品录入时间
    private String InsertTime;

    // 兑换数量
    private int BuyCounts;

    /**
     * Prices and points are floats, so values such as 0.1 are stored approximately, and comparing
     * totals exactly can fail.
     */
    public float getActPoints() {
        return ActPoints;
    }

    public float getActPrice() {
        return ActPrice;
    }

    /**
     * Returns the stored array itself, so callers writing into it change this Gift's attachments.
     */
    public Attachment[] getAtts() {
        return this.Atts;
    }

    public String getBarCode() {
        return this.BarCode;
    }

    public String getBrand() {
        return this.Brand;
    }

    /**
     * BuyCounts starts at 0 and changes only through setBuyCounts, with no link to Inventory.
     */
    public int getBuyCounts() {
        return BuyCounts;
    }

    public int getCatalog() {
        return this.Catalog;
    }

    public String getCode() {
        return this.Code;
    }

    public String getContent() {
        return this.Content;
    }

    public String getDeliveryArea() {
        return this.DeliveryArea;
    }

    public String getDescription() {
        return this.Description;
    }

    public int getID() {
        return ID;
    }

    public String getImageGUID() {
        return ImageGUID;
    }

    public String getInsertTime() {
        return InsertTime;
    }

    public int getInventory() {
        return this.Inventory;
    }

    public String getName() {
        return Name;
    }

    /**
     * Returns -1 until setRecommendIndex stores another value, so callers sorting by this field
     * see unset gifts as -1.
     */
    public int getRecommendIndex() {
        return RecommendIndex;
    }

    public String getSpec() {
        return this.Spec;
    }

    public float getStdPoints() {
        return StdPoints;
    }

    public float getStdPrice() {
        return StdPrice;
    }

    /**
     * localRecommend defaults to false and is independent of isRecommend, so both flags must be
     * checked where either one matters.
     */
    public boolean isLocalRecommend() {
        return localRecommend;
    }

    public boolean isRecommend() {
        return Recommend;
    }

    public void setActPoints(float actPoints) {
        this.ActPoints = actPoints;
    }

    public void setActPrice(float actPrice) {
        this.ActPrice = actPrice;
    }

    /**
     * Stores the caller's array reference without copying it. Serializing a Gift also needs each
     * Attachment in it to be serializable.
     */
    public void setAtts(Attachment[] atts) {
        this.Atts = atts;
    }

    public void setBarCode(String barCode) {
        this.BarCode = barCode;
    }

    public void setBrand(String brand) {
        this.Brand = brand;
    }

    public void setBuyCounts(int buyCounts) {
        BuyCounts = buyCounts;
    }

    public void setCatalog(int catalog) {
        this.Catalog = catalog;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.DeliveryArea = deliveryArea;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setImageGUID(String imageGUID) {
        ImageGUID = imageGUID;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    public void setInventory(int inventory) {
        this.Inventory = inventory;
    }

    public void setLocalRecommend(boolean localRecommend) {
        this.localRecommend = localRecommend;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setRecommend(boolean recommend) {
        Recommend = recommend;
    }

    public void setRecommendIndex(int recommendIndex) {
        RecommendIndex = recommendIndex;
    }

    public void setSpec(String spec) {
        this.Spec = spec;
    }

    public void setStdPoints(float stdPoints) {
        this.StdPoints = stdPoints;
    }

    public void setStdPrice(float stdPrice) {
        this.StdPrice = stdPrice;
    }
}
