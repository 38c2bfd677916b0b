/*
 * Holds one filled-in row of an inspection result: the product and inspection item it refers to,
 * how the value is filled, the chosen value and its display name, a must-fill flag, a score, a
 * remark and a second key triple. It is a plain serializable bean with getters, setters and a
 * toString. InspectResult.isFillComplete reads its IsMustFill, FillValue, FillName, FillMode,
 * NeedExtRemark and Remark to judge whether a result is complete.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class InspectResult_Detail implements Serializable {

    /**
     * Product and InspectItem are int ids. Each has its own name string, which is set
     * independently and never looked up here.
     */
    private int Product;
    private int InspectItem;
    private String ProductName = "";
    private String InspectItemName = "";
    private int FillMode;
    /**
     * FillValue and FillName have no initializer, so a new row holds null in both and counts as
     * unfilled wherever TextUtils.isEmpty is applied.
     */
    private String FillValue;
    private String FillName;
    /**
     * IsMustFill is an int rather than a boolean. InspectResult.isFillComplete treats only the
     * value 1 as required, so 0 and every other value mean optional.
     */
    private int IsMustFill;
    /**
     * Score defaults to 0.0 and is only stored here. Nothing in this bean computes it.
     */
    private double Score;
    private String Remark = "";
    /**
     * Dim2KeyID, Dim2KeyValue and Dim2KeyText are set through separate setters, and nothing checks
     * that the three agree.
     */
    private int Dim2KeyID;
    private String Dim2KeyValue = "";
    private String Dim2KeyText = "";
    private String Unit = "";
    private String ItemGroup= "";
    private String SubTitle= "";
    /**
     * Starts empty. isFillComplete compares it only with a non-empty FillValue, so an empty
     * NeedExtRemark never demands a remark.
     */
    private String NeedExtRemark= "";

    public int getProduct() {
        return Product;
    }

    public int getFillMode() {
        return FillMode;
    }

    public int getInspectItem() {
        return InspectItem;
    }

    public int getIsMustFill() {
        return IsMustFill;
    }

    public int getDim2KeyID() {
        return Dim2KeyID;
    }

    public double getScore() {
        return Score;
    }

    public String getFillName() {
        return FillName;
    }

    public String getFillValue() {
        return FillValue;
    }

    public String getDim2KeyText() {
        return Dim2KeyText;
    }

    public String getDim2KeyValue() {
        return Dim2KeyValue;
    }

    public String getInspectItemName() {
        return InspectItemName;
    }

    public String getItemGroup() {
        return ItemGroup;
    }

    public String getNeedExtRemark() {
        return NeedExtRemark;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getUnit() {
        return Unit;
    }

    public void setDim2KeyID(int dim2KeyID) {
        Dim2KeyID = dim2KeyID;
    }

    public void setDim2KeyText(String dim2KeyText) {
        Dim2KeyText = dim2KeyText;
    }

    public void setDim2KeyValue(String dim2KeyValue) {
        Dim2KeyValue = dim2KeyValue;
    }

    public void setFillMode(int fillMode) {
        FillMode = fillMode;
    }

    public void setFillName(String fillName) {
        FillName = fillName;
    }

    public void setFillValue(String fillValue) {
        FillValue = fillValue;
    }

    public void setInspectItem(int inspectItem) {
        InspectItem = inspectItem;
    }

    public void setInspectItemName(String inspectItemName) {
        InspectItemName = inspectItemName;
    }

    public void setIsMustFill(int isMustFill) {
        IsMustFill = isMustFill;
    }

    public void setItemGroup(String itemGroup) {
        ItemGroup = itemGroup;
    }

    public void setNeedExtRemark(String needExtRemark) {
        NeedExtRemark = needExtRemark;
    }

    public void setProduct(int product) {
        Product = product;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setScore(double score) {
        Score = score;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    @Override
    public String toString() {
        // Wraps the string fields in single quotes, so a FillValue or FillName that was never set
        // prints as 'null' in quotes.
        return "InspectResult_Detail{" +
                "Product=" + Product +
                ", ProductName='" + ProductName + '\'' +
                ", InspectItem=" + InspectItem +
                ", InspectItemName='" + InspectItemName + '\'' +
                ", FillMode=" + FillMode +
                ", FillValue='" + FillValue + '\'' +
                ", FillName='" + FillName + '\'' +
                ", IsMustFill=" + IsMustFill +
                ", Score=" + Score +
                ", Remark='" + Remark + '\'' +
                ", Dim2KeyID=" + Dim2KeyID +
                ", Dim2KeyValue='" + Dim2KeyValue + '\'' +
                ", Dim2KeyText='" + Dim2KeyText + '\'' +
                ", Unit='" + Unit + '\'' +
                ", ItemGroup='" + ItemGroup + '\'' +
                ", SubTitle='" + SubTitle + '\'' +
                ", NeedExtRemark='" + NeedExtRemark + '\'' +
                '}';
    }
}
