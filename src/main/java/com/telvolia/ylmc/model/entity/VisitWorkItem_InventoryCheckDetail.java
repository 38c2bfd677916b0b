/*
 * Holds one product line of an inventory check. It has a product id and names, two packaging
 * texts, a conversion factor, a quantity, a status, a lot number, a remark and three date strings.
 * The date getters cut their value to its first ten characters, so a stored value may carry extra
 * text, such as a time part, while callers receive only the leading part.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class VisitWorkItem_InventoryCheckDetail implements Serializable {
    private int Product;
    private String CategoryName = "";
    private String ProductName = "";
    private String Packaging_T = "";
    private String Packaging_P = "";
    /**
     * ConvertFactor starts at 0 rather than 1, so an unset factor reads as zero.
     */
    private int ConvertFactor = 0;
    private int Quantity;
    private int Status;
    private String ProduceDate = "1900-01-01";
    private String LotNumber = "";
    private String Remark = "";
    /**
     * BeginDay and EndDay are public, so code can write them directly and bypass the setters; the
     * getters still truncate whatever was written.
     */
    public String BeginDay = "1900-01-01";
    public String EndDay = "1900-01-01";

    public String getBeginDay() {

        // substring(0,10) needs at least ten characters. The defaults have exactly ten, but a
        // shorter string stored through a setter throws StringIndexOutOfBoundsException, and null
        // throws NullPointerException.
        return BeginDay.substring(0,10);
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public int getConvertFactor() {
        return ConvertFactor;
    }

    public String getEndDay() {
        return EndDay.substring(0,10);
    }

    public String getLotNumber() {
        return LotNumber;
    }

    public String getPackaging_P() {
        return Packaging_P;
    }

    public String getPackaging_T() {
        return Packaging_T;
    }

    public String getProduceDate() {
        return ProduceDate.substring(0,10);
    }

    public int getProduct() {
        return Product;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getQuantity() {
        return Quantity;
    }

    public String getRemark() {
        return Remark;
    }

    public int getStatus() {
        return Status;
    }

    public void setBeginDay(String beginDay) {
        BeginDay = beginDay;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setConvertFactor(int convertFactor) {
        ConvertFactor = convertFactor;
    }

    public void setEndDay(String endDay) {
        EndDay = endDay;
    }

    public void setLotNumber(String lotNumber) {
        LotNumber = lotNumber;
    }

    public void setPackaging_P(String packaging_P) {
        Packaging_P = packaging_P;
    }

    public void setPackaging_T(String packaging_T) {
        Packaging_T = packaging_T;
    }

    public void setProduceDate(String produceDate) {
        ProduceDate = produceDate;
    }

    public void setProduct(int product) {
        Product = product;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
