/*
 * Holds one work classify entry as a plain data object: an ID, a name, a SuperID and a remark,
 * each with a getter and setter. Unlike the other entity types here, it does not implement
 * Serializable.
 */
package com.telvolia.ylmc.model.entity;

public class VisitWorkClassify {

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getRemark() {
        return Remark;
    }

    public int getSuperID() {
        return SuperID;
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

    public void setSuperID(int superID) {
        SuperID = superID;
    }

    private int ID = 0;
    private String Name = "";
    private int SuperID = 0;
    /**
     * ID : 0
     * Name :
     * SuperID : 0
     * Remark :
     */


    private String Remark = "";

    @Override
    public String toString() {
        // Quotes Name and Remark but prints ID and SuperID bare, giving one line per entry.
        return "VisitWorkClassify{" +
                "ID=" + ID +
                ", Name='" + Name + '\'' +
                ", SuperID=" + SuperID +
                ", Remark='" + Remark +'\'' +
                '}';
    }
}
