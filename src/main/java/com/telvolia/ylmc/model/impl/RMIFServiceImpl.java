/*
 * Wraps the RMIF server methods the app uses: recommendations, callback services, share records,
 * knowledge-base questions, suppliers, GPS updates, dictionary, products, the current user,
 * orders, schedules, message counts and advice. Each method may put its arguments into an ArrayMap
 * serialized with Gson, names the remote method, and passes HttpRequestImpl a CallSubscriber
 * holding the caller's callback and the type to decode the reply into. Methods without arguments
 * send an empty string instead of a JSON object. Replies arrive through the callback together with
 * the caller's requestCode, so one callback can tell several requests apart.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.KBArticle;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.Nominate;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.entity.Product;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.util.ArrayList;

/**
 * 内容:RMIF相关Service的实现类
 */

public class RMIFServiceImpl {
    private static RMIFServiceImpl INSTANCE;

    private RMIFServiceImpl() {
    }

    /**
     * 获取SingleObject
     *
     * @return INSTANCE
     */
    public static RMIFServiceImpl getInstance() {

        // The outer check avoids the lock once the instance exists; the inner check keeps two
        // racing threads from each creating one.
        if (INSTANCE == null) {
            synchronized (RMIFServiceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RMIFServiceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 我要推荐
     *
     * @param requestCode    请求码
     * @param CMLinkManID    推荐人编号
     * @param RecommendName  被推荐人姓名
     * @param RecommendMobil 被推荐人手机
     * @param RecommendEmail 被推荐人邮件
     * @param callback
     */
    public void RecommendInfoAddJson(int requestCode, int CMLinkManID, String RecommendName, String RecommendMobil, String RecommendEmail, IWebServiceCallback<String> callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        tempHashMap.put("CMLinkManID", CMLinkManID);
        tempHashMap.put("RecommendName", RecommendName);
        // The parameter RecommendMobil is sent under the key "RecommendMobile".
        tempHashMap.put("RecommendMobile", RecommendMobil);
        tempHashMap.put("RecommendEmail", RecommendEmail);
        // Source is always sent as 3; callers cannot change it.
        tempHashMap.put("Source", 3);
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.CM_RecommendInfoAddJson", new Gson().toJson(tempHashMap), true);
    }

    public void SV_GetAppServiceClassify(int requestCode, IWebServiceCallback<String> callback) {
        // No arguments, so an empty payload is sent; the reply is decoded into a list of
        // DicDataItem.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<DicDataItem>>() {
        }.getType(), callback), requestCode, "RMIF.SV_GetAppServiceClassifyJson", "");
    }

    public void SV_AddCallBackService(int requestCode, int CustomerID, String PreCompleteDate, int Classify, String Topic, IWebServiceCallback<String> callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        tempHashMap.put("CustomerID", CustomerID);
        // The date is sent as the caller's text, with no formatting or check here, so the caller
        // must supply a form the server accepts.
        tempHashMap.put("PreCompleteDate", PreCompleteDate);
        tempHashMap.put("Classify", Classify);
        tempHashMap.put("Topic", Topic);
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.SV_AddCallBackServiceJson", new Gson().toJson(tempHashMap), true);
    }

    public void ShareRecord(int requestCode, String Title, String PageUrl, String Content, String Sharetype, IWebServiceCallback<String> callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        // These keys are lowercase, unlike the other methods here, so the server receives title,
        // pageurl, content and sharetype.
        tempHashMap.put("title", Title);
        tempHashMap.put("pageurl", PageUrl);
        tempHashMap.put("content", Content);
        tempHashMap.put("sharetype", Sharetype);
        // The reply is decoded into a list of ClientInfo.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<ClientInfo>>() {
        }.getType(), callback), requestCode, "RMIF.ShareRecord", new Gson().toJson(tempHashMap),true);
    }

    public void KBQuestionJson(int requestCode, IWebServiceCallback<String> callback) {
        // The reply is decoded into a list of KBArticle.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<KBArticle>>() {
        }.getType(), callback), requestCode, "RMIF.KBQuestionJson", "");
    }


    /**
     * 获取所有供应商
     *
     * @param requestCode
     * @param callback
     */
    public void Client_GetSupplierListJson(int requestCode, IWebServiceCallback<String> callback) {
        // The trailing argument is false here and in Login_GetCurrentUserJson, while most calls
        // with a JSON payload pass true.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<ClientInfo>>() {
        }.getType(), callback), requestCode, "RMIF.Client_GetSupplierListJson", "",false);
    }

    /**
     * 修改用户的定位信息
     *
     * @param requestCode 请求码
     * @param ClientID    机构编号
     * @param Latitude    纬度
     * @param Longitude   经度
     * @param Address     地址
     */
    public void SetClientGPSJson(int requestCode, int ClientID, double Latitude, double Longitude, String Address, IWebServiceCallback<String> callback) {
        ArrayMap<String, Object> paramMap = new ArrayMap<String, Object>();
        paramMap.put("ClientID", ClientID);
        // The doubles become JSON numbers. With Gson's default settings, a NaN or infinite
        // coordinate makes toJson throw IllegalArgumentException before any request is sent.
        paramMap.put("Latitude", Latitude);
        paramMap.put("Longitude", Longitude);
        paramMap.put("Address", Address);
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.SetClientGPSJson", new Gson().toJson(paramMap), true);
    }

    /**
     * 获取数据字典
     *
     * @param requestCode 请求码
     * @param TablesName  数据表名称
     */
    public void GetDicByTableNameJson(int requestCode, String TablesName, IWebServiceCallback<String> callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        // The Java parameter TablesName is sent under the key "TableName"; the reply is a list of
        // DicDataItem.
        tempHashMap.put("TableName", TablesName);
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<DicDataItem>>() {
        }.getType(), callback), requestCode, "RMIF.GetDicByTableNameJson", new Gson().toJson(tempHashMap),true);
    }


    /**
     * 所有产品
     *
     * @param requestCode
     * @param callback
     */
    public void GetAllProductList(int requestCode, IWebServiceCallback<String> callback) {
        // No arguments; the reply is decoded into a list of Product.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<Product>>() {
        }.getType(), callback), requestCode, "RMIF.GetAllProductListJson", "");
    }

    /**
     * 获取当前用户信息
     *
     * @param requestCode 请求码
     */
    public void Login_GetCurrentUserJson(int requestCode, IWebServiceCallback<LoginUser> callback) {
        // The reply is decoded into one LoginUser, not a list.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<LoginUser>() {
        }.getType(), callback), requestCode, "RMIF.Login_GetCurrentUserJson", "",false);
    }

    /**
     * 取消兑换单
     *
     * @param requestCode 请求码
     * @param OrderID     订单编号
     */
    public void CancelExchangeOrderJson_New(int requestCode, String OrderID, IWebServiceCallback<String> callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        // The order id is sent as a string value, not a number.
        tempHashMap.put("OrderID", OrderID);
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.CancelExchangeOrderJson_New", new Gson().toJson(tempHashMap), true);
    }

    public void WeiXin_Orderquery(int requestCode, String OutTradeNo, IWebServiceCallback<String> callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        // The key uses the snake_case name out_trade_no, not the Java parameter name.
        tempHashMap.put("out_trade_no", OutTradeNo);
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.WeiXin_Orderquery", new Gson().toJson(tempHashMap), true);
    }

    /**
     * 根据日期范围查找订单
     *
     * @param requestCode
     * @param BeginDate
     * @param EndDate
     * @param callback
     */
    public void GetOrderListJson(int requestCode, String BeginDate, String EndDate, IWebServiceCallback<String> callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        tempHashMap.put("BeginDate", BeginDate);
        tempHashMap.put("EndDate", EndDate);
        // The remote method is Order_GetOrderListJson. Both dates are sent as the caller's text,
        // and the reply is a list of Order.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<Order>>() {
        }.getType(), callback), requestCode, "RMIF.Order_GetOrderListJson", new Gson().toJson(tempHashMap), true);
    }

    /**
     * 根据日期获取工作日程
     *
     * @param requestCode
     * @param DayTime
     * @param callback
     */
    public void GetWokingScheduleByDay(int requestCode, String DayTime, IWebServiceCallback callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        tempHashMap.put("DayTime", DayTime);
        // DayTime is sent as given, and the reply is decoded into a list of WorkingScheduleDetail.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<WorkingScheduleDetail>>() {
        }.getType(), callback), requestCode, "RMIF.GetWokingScheduleByDay", new Gson().toJson(tempHashMap), true);
    }

    /**
     * 推荐记录
     *
     * @param requestCode        请求码
     * @param CurrentCMLinkManID 当前患者ID
     * @param BeginDate          开始日期
     * @param EndDate            结束日期
     * @param callback
     */
    public void RecommendInfoAddListJson(int requestCode, int CurrentCMLinkManID, String BeginDate, String EndDate, IWebServiceCallback<String> callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        // CurrentCMLinkManID goes out under "CMLinkManID", the same key RecommendInfoAddJson uses
        // for the recommender.
        tempHashMap.put("CMLinkManID", CurrentCMLinkManID);
        tempHashMap.put("BeginDate", BeginDate);
        tempHashMap.put("EndDate", EndDate);
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<Nominate>>() {
        }.getType(), callback), requestCode, "RMIF.CM_RecommendInfoAddListJson", new Gson().toJson(tempHashMap), true);
    }

    /**
     * 获取该用户的模块消息数量
     *
     * @param requestCode 请求码
     */
    public void GetModuleMsgCountJson(int requestCode, IWebServiceCallback<String> callback) {
        // Sends an empty payload but uses the five-argument overload with true, unlike the other
        // no-argument calls; the reply is decoded into a list of DicDataItem.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<DicDataItem>>() {
        }.getType(), callback), requestCode, "RMIF.GetModuleMsgCountJson", "",true);
    }

    public void AdviceAddJson(int requestCode, int Classify, String AdviceContent, IWebServiceCallback<String> callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        // Classify is sent as a JSON number and AdviceContent as a string; a null AdviceContent is
        // left out of the JSON.
        tempHashMap.put("Classify", Classify);
        tempHashMap.put("AdviceContent", AdviceContent);
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>() {
        }.getType(), callback), requestCode, "RMIF.AdviceAddJson", new Gson().toJson(tempHashMap), true);
    }

}
