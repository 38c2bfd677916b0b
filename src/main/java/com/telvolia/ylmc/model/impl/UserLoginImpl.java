/*
 * Sends login, logout, password and staff-registration requests to the remote service through the
 * shared HttpRequestImpl. Each method puts its arguments into an ArrayMap under fixed wire keys
 * and serializes it with Gson. It then passes the JSON to sendRequest with a remote method name
 * and the caller's requestCode. The reply reaches the caller only through the callback wrapped in
 * a CallSubscriber, and the TypeToken given to it decides whether the reply is decoded as a String
 * or as a string-to-string ArrayMap. No state is kept between calls, so the order in which a
 * caller uses them is not enforced here.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

/**
 * 登陆服务service
 */

public class UserLoginImpl {

    /**
     * Single instance, created on the first getInstance call.
     */
    private static UserLoginImpl INSTANCE;

    /**
     * Private so that instances come only from getInstance.
     */
    private UserLoginImpl() {

    }

    /**
     * The second null check inside the lock keeps two threads that both saw null from each
     * creating an instance.
     */
    public static UserLoginImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (UserLoginImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserLoginImpl();
                }
            }
        }
        return INSTANCE;
    }


    //登录方法
    public void Login(int requestCode, String UserName, String Password, String GUID, String DeviceCode, String ExtPropertys, IWebServiceCallback callback) {
        // Login differs from LoginEX by also sending GUID and by calling RMIF.LoginEx2; its reply
        // is decoded as a string-to-string ArrayMap rather than a String.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("UserName", UserName);
        map.put("Password", Password);
        map.put("GUID", GUID);
        map.put("DeviceCode", DeviceCode);
        map.put("ExtPropertys", ExtPropertys);

        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        // The callback parameter is a raw IWebServiceCallback, so the compiler does not check that
        // it expects the ArrayMap type named in the TypeToken; callers must match it themselves.
        httpRequest.sendRequest(new CallSubscriber<ArrayMap<String, String>>(new TypeToken<ArrayMap<String, String>>() {
        }.getType(), callback), requestCode, "RMIF.LoginEx2", new Gson().toJson(map),true);
    }

    //登录方法
    public void LoginEX(int requestCode, String UserName, String Password, String DeviceCode, String ExtPropertys, IWebServiceCallback callback) {

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("UserName", UserName);
        map.put("Password", Password);
        map.put("DeviceCode", DeviceCode);
        map.put("ExtPropertys", ExtPropertys);

        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        // Here the reply is decoded as a plain String, unlike Login.
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.LoginEx", new Gson().toJson(map),true);
    }

    //退出登录
    public void Logout(int requestCode, IWebServiceCallback<String> callback) {

        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        // Sends no parameters and uses the sendRequest overload without the trailing true.
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.LogoutEx", "");
    }

    //获取新消息
    public void GetNewMsg(int requestCode, IWebServiceCallback<String> callback) {

        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.Login_GetNewMsgJson", "");
    }

    //获取AES秘钥
    public void ApplyAESEncryptKey(int requestCode, String DeviceCode, String Modulus, String Exponent, IWebServiceCallback callback) {

        // The three strings go out unchanged under DeviceCode, Modulus and Exponent. This call
        // uses sendRequest without the trailing true, and the reply is decoded as a
        // string-to-string ArrayMap.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("DeviceCode", DeviceCode);
        map.put("Modulus", Modulus);
        map.put("Exponent", Exponent);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<ArrayMap<String, String>>(new TypeToken<ArrayMap<String, String>>() {
        }.getType(), callback), requestCode, "RMIF.ApplyAESEncryptKeyJson", new Gson().toJson(map));
    }

    //修改当前账户密码
    public void ChangePassword(int requestCode, String OldPassword, String NewPassword, IWebServiceCallback callback) {
        // Both passwords are sent as given in the JSON body; nothing here checks that they differ
        // or are non-empty.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("OldPassword", OldPassword);
        map.put("NewPassword", NewPassword);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<ArrayMap<String, String>>(new TypeToken<ArrayMap<String, String>>() {
        }.getType(), callback), requestCode, "RMIF.ChangePasswordJson", new Gson().toJson(map),true);
    }

    //重置密码
    public void ResetPassword(int requestCode, int verifyID, String VerifyCode, String Mobile, String NewPWD, String AccountType, IWebServiceCallback callback) {

        // The map holds Object values because verifyID is an int, so Gson writes it as a JSON
        // number while the other fields stay strings; AccountType is a String here.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("VerifyID", verifyID);
        map.put("Mobile", Mobile);
        map.put("VerifyCode", VerifyCode);
        map.put("NewPWD", NewPWD);
        map.put("AccountType", AccountType);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<ArrayMap<String, String>>(new TypeToken<ArrayMap<String, String>>() {
        }.getType(), callback), requestCode, "RMIF.ResetPasswordJson", new Gson().toJson(map),true);
    }

    //注册
    public void StaffRegister(int requestCode, String Mobile, String LoginName, String Password, String Email, IWebServiceCallback callback) {
        // Registration fields are sent exactly as passed in, and the reply is decoded as a
        // string-to-string ArrayMap.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("Mobile", Mobile);
        map.put("LoginName", LoginName);
        map.put("Password", Password);
        map.put("Email", Email);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<ArrayMap<String, String>>(new TypeToken<ArrayMap<String, String>>() {
        }.getType(), callback), requestCode, "RMIF.StaffRegisterJson", new Gson().toJson(map),true);
    }

    //注册短信确认
    public void StaffRegister_CheckVerifyCode(int requestCode, int VerifyID, String Mobile, String Code, IWebServiceCallback callback) {

        // VerifyID is sent as a JSON number alongside Mobile and the entered Code, the same keys
        // that VCIFServiceImpl.VerifyCode uses.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("VerifyID", VerifyID);
        map.put("Mobile", Mobile);
        map.put("Code", Code);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<ArrayMap<String, String>>(new TypeToken<ArrayMap<String, String>>() {
        }.getType(), callback), requestCode, "RMIF.StaffRegister_CheckVerifyCodeJson", new Gson().toJson(map),true);
    }

    //注册短信发送
    public void StaffRegister_SendVerifyCode(int requestCode, String StaffName, String Mobile, IWebServiceCallback callback) {

        // Unlike the other registration calls, this one decodes its reply as a plain String.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("StaffName", StaffName);
        map.put("Mobile", Mobile);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.StaffRegister_SendVerifyCodeJson", new Gson().toJson(map),true);
    }
}
