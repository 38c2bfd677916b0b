/*
 * Holds one record with an ID, a name, a remark, a topic and a value, plus the name of the table
 * it came from. Each field is read and written through a plain getter and setter with no checks.
 */
package com.telvolia.ylmc.model.entity;

public  class AccountMonth  {

    private String DicTableName;
    private  int ID;
    private  String Name;
    private  String Remark;
    private  String Topic;
    private  String Value;

    /**
     * No field is assigned here, so every String starts as null and ID starts as 0.
     */
    public AccountMonth() {
    }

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

    public void setTopic(String topic) {
        Topic = topic;
    }

    public void setValue(String value) {
        Value = value;
    }
}
