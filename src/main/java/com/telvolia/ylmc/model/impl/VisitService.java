/*
 * Sends visit-planning and visit-work requests, each under a VisitService-prefixed remote method
 * name, through the shared HttpRequestImpl. Every method builds an ArrayMap of wire-named
 * parameters and serializes it with Gson. It passes the JSON to sendRequest with the caller's
 * requestCode and the trailing true. The TypeToken given to each CallSubscriber decides how the
 * reply is decoded: some methods yield typed lists of AssistantStaff, VisitPlan or VisitWork,
 * others only a String the caller must parse. Callbacks are raw IWebServiceCallback, so the
 * compiler never checks that a callback's expected type matches the TypeToken.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.AssistantStaff;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.model.entity.VisitTemplate;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.util.ArrayList;

/**
 * 电子巡访
 */

public class VisitService {
    /**
     * Single instance, created on first use.
     */
    private static VisitService INSTANCE;

    /**
     * Private so that instances come only from getInstance.
     */
    private VisitService() {

    }

    /**
     * The inner null check under the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static VisitService getInstance() {
        if (INSTANCE == null) {
            synchronized (VisitService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VisitService();
                }
            }
        }
        return INSTANCE;
    }

    //得到所有的助理
    public void GetAssistantStaff(int requestCode,IWebServiceCallback callback) {
        // The map stays empty, so Gson sends the body {} rather than an empty string.
        ArrayMap<String, Object> map = new ArrayMap<>();
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<ArrayList<AssistantStaff>>(new TypeToken<ArrayList<AssistantStaff>>(){}.getType(), callback),requestCode, "VisitService.GetAssistantStaff", new Gson().toJson(map),true);
    }

    //得到指定员工的计划列表
    public void GetVisitPlanListByStaff(int requestCode,int Staff,String BeginDate,String EndDate,IWebServiceCallback callback) {
        // Staff is an int id, and both dates are passed as the strings given; their format is not
        // checked here.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("Staff",Staff);
        map.put("BeginDate",BeginDate);
        map.put("EndDate",EndDate);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<ArrayList<VisitPlan>>(new TypeToken<ArrayList<VisitPlan>>(){}.getType(),callback),requestCode, "VisitService.GetVisitPlanListByStaff", new Gson().toJson(map),true);
    }

    //得到巡访模板列表
    public void GetVisitTemplateList(int requestCode,IWebServiceCallback callback) {
        // Same empty-map pattern as GetAssistantStaff; the reply is decoded as a list of
        // VisitTemplate.
        ArrayMap<String, Object> map = new ArrayMap<>();
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<ArrayList<VisitTemplate>>(new TypeToken<ArrayList<VisitTemplate>>(){}.getType(),callback),requestCode, "VisitService.GetVisitTemplateList", new Gson().toJson(map),true);
    }

    //获取巡店分类
    public void GetVisitWorkClassify(int requestCode,IWebServiceCallback callback) {
        // The reply is kept as a String, so the caller parses the classification data itself.
        ArrayMap<String, Object> map = new ArrayMap<>();
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>(){}.getType(), callback),requestCode, "VisitService.GetVisitWorkClassify", new Gson().toJson(map),true);
    }

    //得到指定计划的工作列表信息
    public void GetVisitWorkListByPlanID(int requestCode,int PlanID,IWebServiceCallback callback) {
        // This method and GetVisitWorkListByRetailer both fetch work lists, but their replies are
        // decoded only as String, unlike GetVisitWorkListByStaff, which yields
        // ArrayList<VisitWork>.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("PlanID",PlanID);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>(){}.getType(),callback),requestCode, "VisitService.GetVisitWorkListByPlanID", new Gson().toJson(map),true);
    }

    //得到指定零售户的工作列表信息
    public void GetVisitWorkListByRetailer(int requestCode,int Retailer,IWebServiceCallback callback) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("Retailer",Retailer);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>(){}.getType(),callback),requestCode, "VisitService.GetVisitWorkListByRetailer", new Gson().toJson(map),true);
    }

    //得到员工指定日期的工作列表信息
    public void GetVisitWorkListByStaff(int requestCode,int Staff,String VisitDate,IWebServiceCallback callback) {
        // This is the only work-list query decoded into typed VisitWork objects; Staff and
        // VisitDate are its two filters.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("Staff",Staff);
        map.put("VisitDate",VisitDate);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<ArrayList<VisitWork>>(new TypeToken<ArrayList<VisitWork>>(){}.getType(),callback),requestCode, "VisitService.GetVisitWorkListByStaff", new Gson().toJson(map),true);
    }

    //设置未执行的原因
    public void SetUnableVisit(int requestCode,int Plan,int PlanDetail,int UnVisitReason,String UnVisitReasonInfo,IWebServiceCallback callback) {
        // Plan and PlanDetail identify the entry; UnVisitReason is an int code and
        // UnVisitReasonInfo free text, and both are sent as given.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("Plan",Plan);
        map.put("PlanDetail",PlanDetail);
        map.put("UnVisitReason",UnVisitReason);
        map.put("UnVisitReasonInfo",UnVisitReasonInfo);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>(){}.getType(),callback),requestCode, "VisitService.SetUnableVisit", new Gson().toJson(map),true);
    }

    //新增工作时上传图片等附件
    public void UploadVisitWorkPicture(int requestCode,int VisitWorkID,String ProcessCode,String PicName,String Description,String PicData,String PicGUID,IWebServiceCallback callback) {
        // PicData goes into the JSON as one string, so the picture content must already be in text
        // form when passed in; the whole upload travels in this single body.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("VisitWorkID",VisitWorkID);
        map.put("ProcessCode",ProcessCode);
        map.put("PicName",PicName);
        map.put("Description",Description);
        map.put("PicData",PicData);
        map.put("PicGUID",PicGUID);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>(){}.getType(),callback),requestCode, "VisitService.UploadVisitWorkPicture", new Gson().toJson(map),true);
    }

    //新增一个巡访计划
    public void VisitPlanAdd(int requestCode,String VisiteDate,int Client,int LinkMan,String LinkManName,int AssistantStaff,int WorkingClassify,String Remark,IWebServiceCallback callback) {
        // The key VisiteDate is spelled as shown, and changing it changes the JSON key sent; int
        // fields go out as JSON numbers, e.g. Client 12 becomes "Client":12.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("VisiteDate",VisiteDate);
        map.put("Client",Client);
        map.put("LinkMan",LinkMan);
        map.put("LinkManName",LinkManName);
        map.put("AssistantStaff",AssistantStaff);
        map.put("WorkingClassify",WorkingClassify);
        map.put("Remark",Remark);
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>(){}.getType(), callback),requestCode, "VisitService.VisitPlanAdd", new Gson().toJson(map),true);
    }

    //修改巡访某一天的归属计划
    public void VisitPlanUpdate(int requestCode,String NewVisiteDate,VisitPlan.VisitPlanDetail VisitClientInfo,IWebServiceCallback callback) {
        // VisitClientInfo is serialized to a JSON string first and stored as a string value, so
        // the outer body carries it as a quoted, escaped string rather than a nested JSON object.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("NewVisiteDate",NewVisiteDate);
        map.put("VisitClientInfo",new Gson().toJson(VisitClientInfo));
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<String>(new TypeToken<String>(){}.getType(),callback),requestCode, "VisitService.VisitPlanUpdate", new Gson().toJson(map),true);
    }

    //新增一个巡访工作
    public void VisitWorkAdd(int requestCode,VisitWork Work,IWebServiceCallback callback) {
        // Work is likewise pre-serialized into a string under the key Work, so it reaches the
        // server as escaped JSON text inside the outer object; the reply is decoded back into a
        // VisitWork.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("Work",new Gson().toJson(Work));
        HttpRequestImpl httpRequest = HttpRequestImpl.getInstance();
        httpRequest.sendRequest(new CallSubscriber<VisitWork>(new TypeToken<VisitWork>(){}.getType(),callback),requestCode, "VisitService.VisitWorkAdd", new Gson().toJson(map),true);
    }
}
