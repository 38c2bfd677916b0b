/*
 * Carries one product line of a promotion: the product key, its original and promotional prices
 * and a remark. VisitWorkItem_Promotion keeps a list of these and prints them through this
 * toString.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class VisitWorkItem_PromotionInProduct implements Serializable {
    private int Product;                    //产品,Product表主键
    /**
     * Both prices are doubles starting at 0.0, and no setter checks that CurrentPrice is below
     * OriginalPrice or that either price is positive.
     */
    private double OriginalPrice;           //原价格
    private double CurrentPrice;            //促销价
    private String Remark = "";             //描述

    public double getCurrentPrice() {
        return CurrentPrice;
    }

    public double getOriginalPrice() {
        return OriginalPrice;
    }

    public int getProduct() {
        return Product;
    }

    public String getRemark() {
        return Remark;
    }

    public void setCurrentPrice(double currentPrice) {
        CurrentPrice = currentPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        OriginalPrice = originalPrice;
    }

    public void setProduct(int product) {
        Product = product;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    @Override
    public String toString() {
        return "VisitWorkItem_PromotionInProduct{" +
                "Product=" + Product +
                ", OriginalPrice=" + OriginalPrice +
                ", CurrentPrice=" + CurrentPrice +
                ", Remark='" + Remark + '\'' +
                '}';
    }

}
