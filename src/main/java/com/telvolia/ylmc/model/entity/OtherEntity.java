/*
 * Holds one picture GUID string with a getter and setter; toString renders it as
 * OtherEntity{PicGUID='value'}.
 */
package com.telvolia.ylmc.model.entity;

public class OtherEntity {
    private String PicGUID = "00000000-0000-0000-0000-000000000000";

    public String getPicGUID() {
        return PicGUID;
    }

    public void setPicGUID(String picGUID) {
        PicGUID = picGUID;
    }


    @Override
    public String toString() {
        return "OtherEntity{" + "PicGUID='" + PicGUID + '\'' + '}';
    }
}
