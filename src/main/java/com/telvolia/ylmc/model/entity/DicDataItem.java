/*
 * Holds one dictionary entry with an attached InspectResult and defines equality by ID, Name,
 * Value and DicTableName, so entries can be compared and used as hash keys. The remaining fields,
 * including the check flag and result, do not affect identity.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class DicDataItem implements Serializable {
    private int ID = 0;
    private String Name;
    private String Value;
    /**
     * Because the field is transient, Java serialization skips it and it reads back as false. It
     * is also left out of equals and hashCode, so toggling it does not move an item within a
     * HashSet.
     */
    public transient boolean IsCheck = false;
    private String Remark;
    private String DicTableName;
    private String Topic;
    /**
     * Starts as a fresh InspectResult, so getResult is non-null unless setResult(null) is called.
     * It is left out of toString, equals and hashCode.
     */
    private InspectResult result = new InspectResult();
    public String getDicTableName() {
        return DicTableName;
    }
    public int getID() {
        return ID;
    }
    public String getName() {
        return Name;
    }
    public String getRemark() {
        return Remark;
    }
    public InspectResult getResult() {
        return result;
    }
    public String getTopic() {
        return Topic;
    }
    public String getValue() {
        return Value;
    }
    public void setDicTableName(String dicTableName) {
        DicTableName = dicTableName;
    }
    public void setID(int ID) {
        this.ID = ID;
    }
    public void setName(String name) {
        Name = name;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }
    public void setResult(InspectResult result) {
        this.result = result;
    }
    public void setTopic(String topic) {
        Topic = topic;
    }
    public void setValue(String value) {
        Value = value;
    }
    @Override
    public String toString() {
        return "DicDataItem{" +
                "ID=" + ID +
                ", Name='" + Name + '\'' +
                ", Value='" + Value + '\'' +
                ", IsCheck=" + IsCheck +
                ", Remark='" + Remark + '\'' +
                ", DicTableName='" + DicTableName + '\'' +
                ", Topic='" + Topic + '\'' +
                '}';
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also rejects null and accepts subclasses.
        if (!(o instanceof DicDataItem)) return false;

        DicDataItem that = (DicDataItem) o;

        // Compares ID first and stops at the first field that differs. A null Name, Value or
        // DicTableName on this item throws NullPointerException, and none of the three has a
        // default.
        if (ID != that.ID) return false;
        if (!Name.equals(that.Name)) return false;
        if (!Value.equals(that.Value)) return false;
        return DicTableName.equals(that.DicTableName);

    }

    /**
     * Built from the fields that equals compares, which must be non-null here as there.
     */
    @Override
    public int hashCode() {
        int result1 = ID;
        result1 = 31 * result1 + Name.hashCode();
        result1 = 31 * result1 + Value.hashCode();
        result1 = 31 * result1 + DicTableName.hashCode();
        return result1;
    }
}
