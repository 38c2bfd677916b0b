/*
 * Requests and checks verification codes for a mobile number through the shared HttpRequestImpl.
 * Each method packs its arguments into an Object-valued ArrayMap, so int ids stay JSON numbers,
 * and serializes it with Gson. It sends the result under a remote method name with the trailing
 * true. Every reply is decoded as a plain String and handed to the caller's callback through
 * CallSubscriber.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

/**
 * 获取验证码
 */

public class VCIFServiceImpl {

    /**
     * Single instance, set lazily by getInstance.
     */
    private static VCIFServiceImpl INSTANCE;

    private VCIFServiceImpl() {

    }

    /**
     * The lock is entered only while INSTANCE is null, and the inner check stops a second
     * creation.
     */
    public static VCIFServiceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (VCIFServiceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VCIFServiceImpl();
                }
            }
        }
        return INSTANCE;
    }


    //异常-语音呼叫
    public void ExtCallVerifyCode(int requestCode, String Mobile, IWebServiceCallback callback) {

        // Only Mobile is sent; no VerifyID or Classify is part of this request.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("Mobile", Mobile);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.ExtCallVerifyCodeJson", new Gson().toJson(map),true);
    }


    //重新发送短信
    public void ReSendVerifyCode(int requestCode, int VerifyID, IWebServiceCallback callback) {

        // Only the id is sent, e.g. VerifyID 15 gives the body {"VerifyID":15}.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("VerifyID", VerifyID);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.ReSendVerifyCodeJson", new Gson().toJson(map),true);
    }


    //发送短信
    public void SendVerifyCodeJson(int requestCode, int Classify, String Mobile, String AccountType, IWebServiceCallback callback) {

        // Classify is an int and AccountType a String, so the body mixes a JSON number with
        // strings.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("Classify", Classify);
        map.put("Mobile", Mobile);
        map.put("AccountType", AccountType);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.SendVerifyCodeJson", new Gson().toJson(map),true);
    }


    //发送带参数短信
    public void SendVerifyCodeWithParam(int requestCode, int Classify, String Mobile, String MessageParam, IWebServiceCallback callback) {

        // Same as SendVerifyCodeJson except that MessageParam replaces AccountType and the remote
        // method name differs; MessageParam is sent as an unchanged string.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("Classify", Classify);
        map.put("Mobile", Mobile);
        map.put("MessageParam", MessageParam);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.SendVerifyCodeWithParamJson", new Gson().toJson(map),true);
    }


    //短信验证
    public void VerifyCode(int requestCode, int VerifyID, String Mobile, String Code, String AccountType, IWebServiceCallback callback) {

        // Sends the id, mobile number and entered code together with AccountType; no comparison is
        // made locally, and the result comes back only as the String reply.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("VerifyID", VerifyID);
        map.put("Mobile", Mobile);
        map.put("Code", Code);
        map.put("AccountType", AccountType);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.VerifyCodeJson", new Gson().toJson(map),true);
    }
}
