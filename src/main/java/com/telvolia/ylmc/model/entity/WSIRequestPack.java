/*
 * Holds a request envelope made of a sequence number, service code, device code, auth key and a
 * parameter string. ToJsonString serializes the object with Gson, and ToAesJsonString hands that
 * same JSON text to AesCipher.encrypt, so the plain and encrypted forms always share one JSON
 * layout.
 */
package com.telvolia.ylmc.model.entity;

import com.google.gson.Gson;
import com.telvolia.mcsappframework.crypto.AesCipher;

public class WSIRequestPack {
    private int Sequence = 0;                   //会话验证码
    private String ServiceCode = "";            //动作标识码
    private String DeviceCode = "";            //设备码
    private String AuthKey = "";                //会话认证码
    /**
     * Params is one string, so structured arguments have to be turned into text before setParams.
     */
    private String Params = "";                 //动作参数

    public String ToAesJsonString() {
        return AesCipher.encrypt(ToJsonString());
    }

    /**
     * A default Gson uses the field names as JSON keys, so renaming a field such as ServiceCode
     * changes the produced JSON. A new Gson is built on each call.
     */
    public String ToJsonString() {
        return new Gson().toJson(this);
    }

    public String getAuthKey() {
        return AuthKey;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public String getParams() {
        return Params;
    }

    public int getSequence() {
        return Sequence;
    }

    public String getServiceCode() {
        return ServiceCode;
    }

    public void setAuthKey(String authKey) {
        AuthKey = authKey;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public void setParams(String params) {
        Params = params;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    public void setServiceCode(String serviceCode) {
        ServiceCode = serviceCode;
    }

}
