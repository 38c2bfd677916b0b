/*
 * Describes one warehouse record: an integer ID, code, name, phone, address, keeper and keeper's
 * mobile, all changed through setters that do no checks.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * Serializable with only int and String fields. Every String starts empty and ID starts at 0, so a
 * fresh instance returns no null from a getter until a setter stores one.
 */
public class WareHouse implements Serializable{
    private int ID=0;                    //标识
    private String Code="";              //代码
    private String Name="";              //名称
    private String TeleNum="";           //电话
    private String Address="";           //地址
    private String Keeper="";             //主管人
    private String Mobile="";             //主管手机

    public String getAddress() {
        return Address;
    }

    public String getCode() {
        return Code;
    }

    public int getID() {
        return ID;
    }

    public String getKeeper() {
        return Keeper;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getName() {
        return Name;
    }

    public String getTeleNum() {
        return TeleNum;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setKeeper(String keeper) {
        Keeper = keeper;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setTeleNum(String teleNum) {
        TeleNum = teleNum;
    }
}
