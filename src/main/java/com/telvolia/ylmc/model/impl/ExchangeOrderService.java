/*
 * Exposes the RMIF gift-exchange operations as methods on one lazily created instance: listing and
 * searching gifts, and applying for, listing, readdressing and cancelling a member's exchange
 * orders. Each method builds its body in one of three ways: an ArrayMap serialized with Gson, the
 * caller's raw string, or an empty string. It records the expected reply shape with a TypeToken
 * and sends both, with the caller's callback inside a CallSubscriber, through
 * HttpRequestImpl.getInstance().sendRequest. Apart from the instance, no state is kept between
 * calls, so the methods have no required order.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.ExchangeOrder;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ExchangeOrderService {
    /**
     * Stays null until the first getInstance call creates the object.
     */
    private static ExchangeOrderService INSTANCE = null;

    private ExchangeOrderService() {
    }

    /**
     * Uses a check, then a lock on the class, then a second check, so that concurrent first
     * callers cannot create two instances.
     */
    public static ExchangeOrderService getInstance() {
        if (INSTANCE == null) {
            synchronized (ExchangeOrderService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ExchangeOrderService();
                }
            }
        }
        return INSTANCE;
    }

    public void GetGiftsByCatalog(int requestId, int Catalog, IWebServiceCallback callBack) {
        // Catalog goes out as a JSON number, for example {"Catalog":3}. The reply is declared as a
        // list of Gift.
        ArrayMap<String, Object> arrayMap = new ArrayMap();
        arrayMap.put("Catalog", Catalog);
        Type TypeOfReturn = new TypeToken<ArrayList<Gift>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.GetGiftsByCatalogJson", new Gson().toJson(arrayMap), true);
    }

    /**
     * 产品搜索
     */
    public void SearchGiftByName(int requestId, String Name, IWebServiceCallback callBack) {
        Type TypeOfReturn = new TypeToken<ArrayList<Gift>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        // Name is sent as the body as it stands, not wrapped in a JSON object. A search for tea
        // therefore sends the text tea, not {"Name":"tea"}.
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.SearchGiftByNameJson", Name, true);
    }

    /**
     * 消费者兑换订单申请
     */
    public void CustomerExchangeOrderApply(int requestId,
                                           int MemberID,
                                           int OfficialCity,
                                           String Consignee,
                                           String Address,
                                           String Mobile,
                                           String AcceptRemark,
                                           String ProductIDs,
                                           String Quantitys,
                                           int AccountType,
                                           IWebServiceCallback callBack) {
        ArrayMap<String, Object> arrayMap = new ArrayMap();
        arrayMap.put("MemberID", MemberID);
        arrayMap.put("OfficialCity", OfficialCity);
        arrayMap.put("AccountType", AccountType);
        arrayMap.put("Consignee", Consignee);
        arrayMap.put("Address", Address);
        arrayMap.put("Mobile", Mobile);
        arrayMap.put("AcceptRemark", AcceptRemark);
        // ProductIDs and Quantitys are already strings and are put into the map without further
        // encoding, so they appear as ordinary JSON string values.
        arrayMap.put("ProductIDs", ProductIDs);
        arrayMap.put("Quantitys", Quantitys);

        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.CustomerExchangeOrderApplyJson", new Gson().toJson(arrayMap), true);
    }

    /**
     * 获取消费者历史兑换订单
     */
    public void GetExchangeOrderListByCustomerID(int requestId, int MemberID, int AccountType, IWebServiceCallback callBack) {
        ArrayMap<String, Object> arrayMap = new ArrayMap();
        arrayMap.put("MemberID", MemberID);
        // MemberID and AccountType together select the history, and the reply is declared as a
        // list of ExchangeOrder.
        arrayMap.put("AccountType", AccountType);
        Type TypeOfReturn = new TypeToken<ArrayList<ExchangeOrder>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.GetExchangeOrderListByCustomerIDJson", new Gson().toJson(arrayMap), true);
    }

    /**
     * 获取消费者最近一次兑换商品订单的收货信息
     */
    public void GetCustomerLastOrderAddress(int requestId, int MemberID, IWebServiceCallback callBack) {
        ArrayMap<String, Object> arrayMap = new ArrayMap();
        arrayMap.put("MemberID", MemberID);
        // The reply is declared as a string-to-string map rather than an entity class.
        Type TypeOfReturn = new TypeToken<ArrayMap<String,String>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.GetCustomerLastOrderAddressJson", new Gson().toJson(arrayMap), true);
    }

    /**
     * 获取热门兑换商品
     */
    public void GetGiftsWithRecommand(int requestId, IWebServiceCallback callBack) {
        Type TypeOfReturn = new TypeToken<ArrayList<Gift>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        // No parameters are sent, and this calls the four-argument sendRequest overload, without
        // the trailing true.
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.GetGiftsWithRecommandJson", "");
    }

    /**
     * 修改兑换商品订单的收货信息
     */
    public void ChangeExchangeOrderAddress(int requestId,
                                           int ID, int OfficialCity, String Consignee, String Address, String Mobile, String AcceptRemark,
                                           IWebServiceCallback callBack) {
        ArrayMap<String, Object> arrayMap = new ArrayMap();
        // The parameter ID is sent under the key OrderID. The other five fields go out under the
        // same names as the parameters.
        arrayMap.put("OrderID", ID);
        arrayMap.put("OfficialCity", OfficialCity);
        arrayMap.put("Consignee", Consignee);
        arrayMap.put("Address", Address);
        arrayMap.put("Mobile", Mobile);
        arrayMap.put("AcceptRemark", AcceptRemark);
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.ChangeExchangeOrderAddressJson", new Gson().toJson(arrayMap), true);
    }

    /**
     * 取消消费者兑换商品的订单
     */
    public void CancelExchangeOrder(int requestId, int ID, IWebServiceCallback callBack) {
        ArrayMap<String, Object> arrayMap = new ArrayMap();
        // The body is {"OrderID":ID}, the same body CancelExchangeOrderJson_New sends. The two
        // methods differ only in operation name.
        arrayMap.put("OrderID", ID);
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.CancelExchangeOrderJson", new Gson().toJson(arrayMap), true);
    }

    /**
     * 取消消费者兑换商品的订单
     */
    public void CancelExchangeOrderJson_New(int requestId, int ID, IWebServiceCallback callBack) {
        ArrayMap<String, Object> arrayMap = new ArrayMap();
        // Only the operation name, CancelExchangeOrderJson_New, distinguishes this request from
        // CancelExchangeOrder.
        arrayMap.put("OrderID", ID);
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.CancelExchangeOrderJson_New", new Gson().toJson(arrayMap), true);
    }
}
