/*
 * Builds the requests for hospital, doctor, doctor-picture and retailer operations and hands them
 * to the shared HttpRequestImpl singleton. Each method puts its arguments into an ArrayMap, turns
 * that map into a JSON object string with Gson, and wraps the caller's callback in a
 * CallSubscriber that names the type the reply is decoded into. The class keeps no per-request
 * state; the lazily created instance is the only thing that is shared. Results come back through
 * the callback, tagged with the requestCode the caller chose.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.util.ArrayList;

public class HospitalService {
    private static HospitalService INSTANCE;

    /**
     * Private, so instances come only from getInstance.
     */
    private HospitalService() {
    }

    /**
     * 获取SinglentObject
     */
    public static HospitalService getInstance() {

        // The outer check skips the lock once the instance exists. The inner check, made while
        // holding the class lock, stops two threads that both saw null from each creating an
        // instance.
        if (INSTANCE == null) {
            synchronized (HospitalService.class) {
                if (INSTANCE == null) {

                    INSTANCE = new HospitalService();
                }
            }
        }
        return INSTANCE;
    }

    public void UploadDoctorPicture(int requestCode, int LinkManID, String PicName, String Description, String PicData, String PicGUID, IWebServiceCallback callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        // The int becomes a JSON number and the String arguments become JSON strings. With Gson's
        // default settings, a map entry whose value is null is left out of the JSON instead of
        // being written as null.
        tempHashMap.put("LinkManID", LinkManID);
        tempHashMap.put("PicName", PicName);
        tempHashMap.put("Description", Description);
        tempHashMap.put("PicData", PicData);
        tempHashMap.put("PicGUID", PicGUID);
        // The reply is decoded as a plain String, so the caller parses any structure itself.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(String.class, callback), requestCode, "HospitalService.UploadDoctorPicture", new Gson().toJson(tempHashMap), true);
    }

    public void ResetDoctorPasswordJson(int requestCode, int DoctorId, IWebServiceCallback callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        // The Java parameter DoctorId is sent under the key "ID", and the call goes to an RMIF
        // method name, not a HospitalService one.
        tempHashMap.put("ID", DoctorId);
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(String.class, callback), requestCode, "RMIF.ResetDoctorPasswordJson", new Gson().toJson(tempHashMap), true);
    }


    public void HospitalUpdate(int requestCode, Hospital Hospital, IWebServiceCallback callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        // The Hospital is first turned into its own JSON text, so the outer payload carries it as
        // an escaped string value, not as a nested object. A null Hospital gives the string
        // "null".
        tempHashMap.put("HospitalInfo", new Gson().toJson(Hospital));
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(String.class, callback), requestCode, "HospitalService.HospitalUpdate", new Gson().toJson(tempHashMap), true);
    }

    public void FindRetailerListByCode(int requestCode, String Code, IWebServiceCallback callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        tempHashMap.put("Code", Code);
        // The anonymous TypeToken subclass keeps the generic ArrayList<ClientInfo> type at
        // runtime, so the reply is decoded into ClientInfo objects instead of raw maps.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<ClientInfo>>() {
        }.getType(), callback), requestCode, "HospitalService.FindRetailerListByCode", new Gson().toJson(tempHashMap), true);
    }

    /**
     * @param requestCode
     * @param Staff
     * @param FindKey     关键字
     * @param ApproveState
     * @param PageSize
     * @param PageIndex
     * @param callback
     */
    public void GetDoctorList(int requestCode, int Staff, String FindKey,int ApproveState, int PageSize, int PageIndex, IWebServiceCallback callback) {
        // PageSize and PageIndex are passed through unchecked, so which index counts as the first
        // page is not fixed here.
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        tempHashMap.put("Staff", Staff);
        tempHashMap.put("ApproveState", ApproveState);
        tempHashMap.put("PageSize", PageSize);
        tempHashMap.put("PageIndex", PageIndex);
        tempHashMap.put("FindKey", FindKey);
        // Replies are decoded into a list of Doctor entities.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<Doctor>>() {
        }.getType(), callback), requestCode, "HospitalService.GetDoctorList", new Gson().toJson(tempHashMap), true);
    }

    public void GetHospitalList(int requestCode, int Staff, String FindKey, int ApproveState, int PageSize, int PageIndex, IWebServiceCallback callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        tempHashMap.put("Staff", Staff);
        tempHashMap.put("ApproveState", ApproveState);//审核状态
        tempHashMap.put("PageSize", PageSize);
        tempHashMap.put("PageIndex", PageIndex);
        tempHashMap.put("FindKey", FindKey);
        // Takes the same arguments as GetDoctorList, but the reply is decoded as a String instead
        // of a typed list.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(String.class, callback), requestCode, "HospitalService.GetHospitalList", new Gson().toJson(tempHashMap), true);
    }

    public void DeleteDoctorPicture(int requestCode, String PicGUID, IWebServiceCallback callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        tempHashMap.put("PicGUID", PicGUID);
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(String.class, callback), requestCode, "HospitalService.DeleteDoctorPicture", new Gson().toJson(tempHashMap), true);
    }

    public void DoctorUpdate(int requestCode, Doctor DoctorInfo, IWebServiceCallback callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        // As in HospitalUpdate, the doctor is double-encoded: its JSON text becomes a string value
        // inside the outer JSON object.
        tempHashMap.put("DoctorInfo", new Gson().toJson(DoctorInfo));
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(String.class, callback), requestCode, "HospitalService.DoctorUpdate", new Gson().toJson(tempHashMap), true);
    }

    public void DoctorAdd(int requestCode, Doctor DoctorInfo, IWebServiceCallback callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        tempHashMap.put("DoctorInfo", new Gson().toJson(DoctorInfo));
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(String.class, callback), requestCode, "HospitalService.DoctorAdd", new Gson().toJson(tempHashMap), true);
    }

    public void HospitalAdd(int requestCode, Hospital HospitalInfo, IWebServiceCallback callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        tempHashMap.put("HospitalInfo", new Gson().toJson(HospitalInfo));
        // Unlike HospitalUpdate, which gets a String back, this reply is decoded into a single
        // Hospital.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<Hospital>() {
        }.getType(), callback), requestCode, "HospitalService.HospitalAdd", new Gson().toJson(tempHashMap), true);
    }
}
