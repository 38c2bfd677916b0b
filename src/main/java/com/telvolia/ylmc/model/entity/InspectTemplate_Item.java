/*
 * Holds one item of an inspection template: the wrapped InspectItem, its sort position, a
 * must-fill flag, a group, a remark, and a filled value with its display name. FillValue and
 * FillName start null and are filled lazily. The first call to getFillValue or getFillName that
 * finds its field null runs setDefaultValue, which derives both from the item's default value and
 * fill mode. Values stored through setFillValue and setFillName come back unchanged as long as
 * they are non-null.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class InspectTemplate_Item implements Serializable {
    private InspectItem Item = new InspectItem();
    private int SortID;
    private int IsMustFill;
    private String ItemGroup = "";
    private String FillValue;
    private String FillName;
    private String Remark = "";

    /**
     * Overwrites both FillValue and FillName. So a getFillName call made while FillName is still
     * null also replaces any FillValue set earlier through setFillValue.
     */
    private void setDefaultValue() {
        FillValue = Item.getDefaultValue();
        FillName = FillValue;
        // Outside fill mode 5 the name is looked up among the item's options by code, stopping at
        // the first match. With no match FillName stays equal to the raw value: default "A" with
        // options coded "B" and "C" gives the name "A".
        if (Item.getFillMode() != 5) {
            for (InspectItem.InspectItemOption option : Item.getOptions())
                if (FillValue.equals(option.getCode())) {
                    FillName = option.getName();
                    break;
                }
        } else {
            // In fill mode 5 anything other than "Y", including null, is normalised to "N". The
            // name is "是" for Y and "否" otherwise.
            FillValue = "Y".equals(FillValue) ? "Y" : "N";
            FillName = "Y".equals(FillValue) ? "是" : "否";
        }
    }

    public String getFillName() {
        if (FillName == null) setDefaultValue();
        return FillName;
    }

    public String getFillValue() {
        if (FillValue == null) setDefaultValue();
        return FillValue;
    }

    public int getIsMustFill() {
        return IsMustFill;
    }

    public InspectItem getItem() {
        return Item;
    }

    public String getItemGroup() {
        return ItemGroup;
    }

    public String getRemark() {
        return Remark;
    }

    public int getSortID() {
        return SortID;
    }

    public void setFillName(String value) {
        this.FillName = value;
    }

    public void setFillValue(String value) {
        this.FillValue = value;
    }

    public void setIsMustFill(int value) {
        this.IsMustFill = value;
    }

    public void setItem(InspectItem value) {
        this.Item = value;
    }

    public void setItemGroup(String value) {
        this.ItemGroup = value;
    }

    public void setRemark(String value) {
        this.Remark = value;
    }

    public void setSortID(int value) {
        this.SortID = value;
    }

    @Override
    public String toString() {
        return "InspectTemplate_Item{" +
                "Item=" + Item +
                ", SortID=" + SortID +
                ", IsMustFill=" + IsMustFill +
                ", ItemGroup='" + ItemGroup + '\'' +
                ", FillValue='" + FillValue + '\'' +
                ", FillName='" + FillName + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}
