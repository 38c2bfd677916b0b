/*
 * Wraps the sales-volume remote calls. Each public method packs its arguments into a JSON body and
 * names a remote method string such as RMIF.DeleteSalesVolumeJson. It hands both to the shared
 * HttpRequestImpl together with a CallSubscriber that wraps the caller's callback. The
 * CallSubscriber gets a Gson TypeToken type, which fixes how the reply is decoded, for example as
 * one SalesVolume or as an ArrayList of them. The class holds no state besides its own singleton,
 * so calls can be made in any order, and results arrive only through the callback.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.MemberPointsChangeDetail;
import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.entity.SalesVolumeSubmitRule;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.util.ArrayList;

public class SalesVolumeService {
    /**
     * Lazily created single instance, set once by getInstance.
     */
    private static SalesVolumeService INSTANCE;

    /**
     * Private so that instances come only from getInstance.
     */
    private SalesVolumeService() {

    }

    /**
     * INSTANCE is checked both before and inside the class lock, so the lock is only entered while
     * INSTANCE is still null.
     */
    public static SalesVolumeService getInstance() {
        if (INSTANCE == null) {
            synchronized (SalesVolumeService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SalesVolumeService();
                }
            }
        }
        return INSTANCE;
    }

    //新增乐销量
    public void AddSalesVolume(int requestCode, String json, IWebServiceCallback<String> callback) {
        // The json argument is sent as the body unchanged, so the caller must supply the
        // already-serialized sales-volume record; the reply is read as a plain String.
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.AddSalesVolumeJson", json,true);
    }

    //删除乐销量
    public void DeleteSalesVolume(int requestCode, int VolumeID, IWebServiceCallback<String> callback) {
        // Example: VolumeID 42 becomes the body {"VolumeID":42}; the value is an int, so Gson
        // writes it as a JSON number.
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("VolumeID", VolumeID);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.DeleteSalesVolumeJson", new Gson().toJson(param),true);
    }

    //获得上次提交的乐销量
    public void GetLastSubmitSalesVolume3(int requestCode, IWebServiceCallback<SalesVolume> callback) {
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        // No parameters are sent, and this call uses the sendRequest form without the trailing
        // true that most other calls here pass.
        httpRequest.sendRequest(new CallSubscriber<SalesVolume>(new TypeToken<SalesVolume>() {
        }.getType(), callback), requestCode, "RMIF.GetLastSubmitSalesVolume3Json", "");
    }

    //获得积分明细
    public void GetPointsChangeDetailByCustomerID(int requestCode, int CustomerID, int ClientType, String BeginDate,String EndDate, IWebServiceCallback<ArrayList<MemberPointsChangeDetail>> callback) {
        // CustomerID is sent under the key MemberID and ClientType under AccountType, so the Java
        // parameter names do not match the wire names; the two dates go through as the strings
        // given. Field order in the JSON follows ArrayMap's hash-sorted keys, not the order of
        // these put calls.
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("MemberID", CustomerID);
        param.put("AccountType", ClientType);
        param.put("BeginDate", BeginDate);
        param.put("EndDate", EndDate);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<ArrayList<MemberPointsChangeDetail>>(new TypeToken<ArrayList<MemberPointsChangeDetail>>() {
        }.getType(), callback), requestCode, "RMIF.GetPointsChangeDetailByCustomerIDJson", new Gson().toJson(param),true);
    }

    //获取乐销量提交规则
    public void GetSalesVolume3SubmitRuleList(int requestCode, IWebServiceCallback<ArrayList<SalesVolumeSubmitRule>> callback) {
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        // Like GetLastSubmitSalesVolume3, this sends no parameters and omits the trailing true;
        // the reply is decoded as a list of SalesVolumeSubmitRule.
        httpRequest.sendRequest(new CallSubscriber<ArrayList<SalesVolumeSubmitRule>>(new TypeToken<ArrayList<SalesVolumeSubmitRule>>() {
                                                                                     }.getType(),
                callback), requestCode, "RMIF.GetSalesVolume3SubmitRuleListJson", "");
    }

    //获得一个供应商下的乐销量
    public void GetSalesVolumeBySupplier(int requestCode, int supplierID, int Month, IWebServiceCallback<ArrayList<SalesVolume>> callback) {
        // Both ids go out as JSON numbers, e.g. supplierID 7 and Month 3 give the keys
        // SupplierID:7 and Month:3 in one object.
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("SupplierID", supplierID);
        param.put("Month", Month);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(
                new CallSubscriber<ArrayList<SalesVolume>>(new TypeToken<ArrayList<SalesVolume>>() {
                }.getType(), callback),
                requestCode, "RMIF.GetSalesVolumeBySupplierJson", new Gson().toJson(param),true);
    }

    //提交乐销量[返回 ： SalesVolume]
    public void SubmitSalesVolume(int requestCode, int VolumeID, IWebServiceCallback<SalesVolume> callback) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("VolumeID", VolumeID);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        // Only the id is sent; this remote method name lacks the Json suffix the others carry, and
        // the reply is decoded as a single SalesVolume.
        httpRequest.sendRequest(new CallSubscriber<SalesVolume>(new TypeToken<SalesVolume>() {
        }.getType(), callback), requestCode, "RMIF.SubmitSalesVolume", new Gson().toJson(param),true);
    }

    //修改乐销量
    public void UpdateSalesVolume(int requestCode, String json, IWebServiceCallback<String> callback) {
        // Same shape as AddSalesVolume and differs only in the remote method name, so the caller's
        // json must already describe the record to change.
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.UpdateSalesVolumeJson", json,true);
    }
}
