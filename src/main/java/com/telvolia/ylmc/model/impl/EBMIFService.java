/*
 * Wraps RMIF remote operations for delivery sign-in, loading and cancelling, client lookups, order
 * publishing, ordering, sell-out and inventory queries as methods on one lazily created instance.
 * Every method follows the same path. It packs its arguments into an ArrayMap, or uses an empty
 * string or a serialized Order, and turns that into a JSON string with Gson. It builds a Gson Type
 * for the expected reply and wraps that Type and the caller's IWebServiceCallback in a
 * CallSubscriber. It then passes this to the shared HttpRequestImpl instance along with requestId
 * and an operation name. The class holds no state apart from the instance, so the methods can be
 * called in any order.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.Delivery;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.Inventory;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.entity.PublishDetail;
import com.telvolia.ylmc.model.entity.RMSellOut;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the static instance is held, so every caller goes through getInstance and shares one
 * object.
 */
public class EBMIFService {

    /**
     * Stays null until the first getInstance call creates the object.
     */
    private static EBMIFService INSTANCE = null;

    private EBMIFService() {
    }

    /**
     * Uses a check, then a lock on the class, then a second check. Two threads that both see null
     * on the first check cannot both construct an instance: the second one to enter the lock finds
     * INSTANCE already set.
     */
    public static EBMIFService getInstance() {
        if (INSTANCE == null) {
            synchronized (EBMIFService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EBMIFService();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 签收
     *
     * @param callBack
     */
    public void GetNeedSignInJson(int requestId, IWebServiceCallback callBack) {
        // The anonymous TypeToken subclass keeps the generic argument ArrayList<Delivery> at
        // runtime, which a plain ArrayList.class could not express because of erasure.
        Type TypeOfReturn = new TypeToken<ArrayList<Delivery>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        // The operation takes no arguments, so an empty string is sent as the body.
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.Delivery_GetRetailerNeedSignInJson", "", true);
    }

    /**
     * 查询待确认签收
     */
    public void GethadConfirmPutin(int requestId, IWebServiceCallback callBack) {
        Type TypeOfReturn = new TypeToken<ArrayList<Delivery>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.Delivery_GetConfirmSignInJson", "", true);
    }

    /**
     * 签收
     */
    public void GetBatPutInByCode(int requestId, int DeliveryID, ArrayList<String> Codes, IWebServiceCallback callBack) {
        ArrayMap<String, Object> arrayMap = new ArrayMap();
        arrayMap.put("DeliveryID", DeliveryID);
        // Codes is serialized on its own first and stored as a string, so it is encoded twice. For
        // example, codes A and B give the map value ["A","B"] as text, and the outer body then
        // holds "Codes":"[\"A\",\"B\"]" rather than a nested JSON array.
        arrayMap.put("Codes", new Gson().toJson(Codes));

        Type TypeOfReturn = new TypeToken<ArrayList<String>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        // The reply is declared as a list of strings. It reaches the caller only through callBack,
        // not as a return value.
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.Delivery_BatSignInByCodeJson", new Gson().toJson(arrayMap), true);
    }

    /**
     * 查询签收信息
     */
    public void TraceQueryByPieceCode(int requestId, String PieceCode, IWebServiceCallback callBack) {
        // The variable is typed SimpleArrayMap but holds an ArrayMap. Gson's toJson(Object) works
        // from the runtime class, and ArrayMap implements Map, so the body comes out as a JSON
        // object such as {"PieceCode":"X1"}.
        SimpleArrayMap<String, Object> params = new ArrayMap<>();
        params.put("PieceCode", PieceCode);
        // The reply is declared as a plain String rather than an entity type.
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.TraceQueryByPieceCodeJson", new Gson().toJson(params), true);
    }

    /**
     * 零售运营无配货单签收
     */
    public void SignInnoDeliverySheetJson(int requestId, int WareHouse, int Supplier, int WareHouseCell, ArrayList<String> Codes, IWebServiceCallback callBack) {
        SimpleArrayMap<String, Object> params = new ArrayMap<>();
        params.put("WareHouse", WareHouse);
        params.put("WareHouseCell", WareHouseCell);
        // Codes is double-encoded here as in GetBatPutInByCode. WareHouse, WareHouseCell and
        // Supplier stay JSON numbers.
        params.put("Codes", new Gson().toJson(Codes));
        params.put("Supplier", Supplier);
        Type TypeOfReturn = new TypeToken<ArrayList<String>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.SignInNoDeliverySheetJson", new Gson().toJson(params), true);
    }

    /**
     * 修改仓库
     */
    public void UpdateWareHouse(int requestId, int id, String WareHouseKeeper, String PhoneNumber, String address, IWebServiceCallback callBack) {
        SimpleArrayMap<String, Object> params = new ArrayMap<>();
        // The server keys differ from the parameter names: id is sent as WareHouse,
        // WareHouseKeeper as Keeper and PhoneNumber as TeleNum.
        params.put("WareHouse", id);
        params.put("Keeper", WareHouseKeeper);
        params.put("TeleNum", PhoneNumber);
        params.put("Address", address);
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.UpdateWareHouseJson", new Gson().toJson(params), true);
    }

    /**
     * 无配货单零售运营签收
     */
    public void SignInNoAllocationDeliverySheet(int requestId, int Client, int Supplier, List<String> Codes, IWebServiceCallback callBack) {
        SimpleArrayMap<String, Object> params = new ArrayMap<>();
        params.put("Client", Client);
        params.put("Supplier", Supplier);
        // This method accepts any List rather than an ArrayList. Gson serializes it to a JSON
        // array string in the same way, so the body shape matches SignInnoDeliverySheetJson.
        params.put("Codes", new Gson().toJson(Codes));
        Type TypeOfReturn = new TypeToken<ArrayList<String>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.SignInNoAllocationDeliverySheetJson", new Gson().toJson(params), true);
    }

    /**
     * 零售运营获取零售户配货单签收“零售户”“零售区域”--DDL
     */
    public void RetailerQueryActivity(int requestId, IWebServiceCallback callBack) {
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        // This calls the four-argument sendRequest overload, without the trailing true.
        // GetOrderList, GetOrderAccountMonth and Inventory_GetCurrentClientInventory do the same.
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.RetailerQueryActivityJson", "");
    }

    /**
     * 零售运营获取零售户配货单签收“零售户”“零售区域”--DDL
     */
    public void GetRetailerShoppingJson(int requestId, IWebServiceCallback callBack) {
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.GetRetailerShoppingJson", "", true);
    }

    /**
     * 获取卷烟条形清单
     */
    public void Delivery_BatLoadingByCode(int requestId, int DeliveryID, ArrayList<String> Codes, IWebServiceCallback callBack) {
        ArrayMap<String, Object> arrayMap = new ArrayMap();
        arrayMap.put("DeliveryID", DeliveryID);
        // The body is built exactly as in GetBatPutInByCode, with DeliveryID as a number and Codes
        // as an embedded JSON string. Only the operation name differs.
        arrayMap.put("Codes", new Gson().toJson(Codes));

        Type TypeOfReturn = new TypeToken<ArrayList<String>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.Delivery_BatLoadingByCodeJson", new Gson().toJson(arrayMap), true);
    }

    /**
     * 提交修改后的条形信息
     */
    public void UploadCompleteJson(int requestId, String DMSDeliveryID, IWebServiceCallback callBack) {
        SimpleArrayMap<String, Object> params = new ArrayMap<>();
        // DMSDeliveryID is a String, so it is sent as a quoted JSON string, unlike the numeric
        // DeliveryID used by Delivery_Depart.
        params.put("DMSDeliveryID", DMSDeliveryID);
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.UploadCompleteJson", new Gson().toJson(params), true);
    }

    /**
     * Delivery_Depart
     */
    public void Delivery_Depart(int requestId, int DeliveryID, IWebServiceCallback callBack) {
        SimpleArrayMap<String, Object> params = new ArrayMap<>();
        params.put("DeliveryID", DeliveryID);
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.Delivery_DepartJson", new Gson().toJson(params), true);
    }

    /**
     * 零售户信息查询
     */
    public void Client_GetClientInfo(int requestId, int ClientID, IWebServiceCallback callBack) {
        ArrayMap<String, Object> arrayMap = new ArrayMap();
        arrayMap.put("ClientID", ClientID);
        // The reply is a single ClientInfo object, not a list.
        Type TypeOfReturn = new TypeToken<ClientInfo>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.Client_GetClientInfoJson", new Gson().toJson(arrayMap), true);
    }

    /**
     * 分配信息查询
     */
    public void Client_Allocation(int requestId, String Code, IWebServiceCallback callBack) {
        ArrayMap<String, Object> arrayMap = new ArrayMap();
        arrayMap.put("Code", Code);
        // Although the request is keyed by a Code string rather than a ClientID, the reply is
        // declared as a ClientInfo, the same type that Client_GetClientInfo uses.
        Type TypeOfReturn = new TypeToken<ClientInfo>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.Client_AllocationJson", new Gson().toJson(arrayMap), true);
    }

    /**
     * 订单拼发获取拼发清单
     */
    public void GetOrderPublish(int requestId, int PayMode, int SupplierID, IWebServiceCallback callBack) {
        ArrayMap<String, Object> arrayMap = new ArrayMap();
        // For PayMode 1 and SupplierID 5 the body is {"PayMode":1,"SupplierID":5}. ArrayMap keeps
        // its keys ordered by hash, so the key order in the JSON need not follow the put order.
        arrayMap.put("PayMode", PayMode);
        arrayMap.put("SupplierID", SupplierID);

        Type TypeOfReturn = new TypeToken<ArrayList<DicDataItem>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.GetOrderPublishJson", new Gson().toJson(arrayMap), true);
    }

    /**
     * 获取拼发明细
     */
    public void GetOrderPublishDetail(int requestId, int PublishID, int Client, int AccountMonth, int Classify, IWebServiceCallback callBack) {
        // All four filters are ints and go out as JSON numbers.
        ArrayMap<String, Object> arrayMap = new ArrayMap();
        arrayMap.put("PublishID", PublishID);
        arrayMap.put("Client", Client);
        arrayMap.put("AccountMonth", AccountMonth);
        arrayMap.put("Classify", Classify);

        Type TypeOfReturn = new TypeToken<ArrayList<PublishDetail>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.GetOrderPublishDetailJson", new Gson().toJson(arrayMap), true);
    }


    /**
     * 订单查询
     */
    public void GetOrderList(int requestId, IWebServiceCallback callBack) {
        Type TypeOfReturn = new TypeToken<ArrayList<Order>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.GetOrderListJson", "");
    }

    /**
     * 订单指标获取
     */
    public void GetRetailerSellOutList(int requestId, int ClientID, String BeginDate, String EndDate, IWebServiceCallback callBack) {
        ArrayMap<String, Object> arrayMap = new ArrayMap();
        // Appending "" turns the int into text, so ClientID 42 goes out as "ClientID":"42" rather
        // than the number 42 that the other methods send.
        arrayMap.put("ClientID", ClientID + "");
        // BeginDate and EndDate are passed through exactly as the caller formatted them. No date
        // parsing or validation happens here.
        arrayMap.put("BeginDate", BeginDate);
        arrayMap.put("EndDate", EndDate);

        Type TypeOfReturn = new TypeToken<ArrayList<RMSellOut>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.GetRetailerSellOutListJson", new Gson().toJson(arrayMap), true);
    }

    /**
     * 查看账期
     */
    public void GetOrderAccountMonth(int requestId, IWebServiceCallback callBack) {
        Type TypeOfReturn = new TypeToken<ArrayList<DicDataItem>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.GetOrderAccountMonthJson", "");
    }

    /**
     * 订单提货申请
     */
    public void SaveOrder(int requestId,
                          Order order,
                          String Supplier,
                          String ClientCode,
                          String Account,
                          String AccountMonth,
                          IWebServiceCallback callBack) {
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        // The body is Gson's serialization of the Order object itself, so its field names become
        // the JSON keys.
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.SaveOrderJson", new Gson().toJson(order), true);
    }

    /**
     * 提交订单
     */
    public void SubmitOrder(int requestId, int ID, IWebServiceCallback callBack) {
        SimpleArrayMap<String, Object> params = new ArrayMap<>();
        // The parameter ID is sent under the key OrderID.
        params.put("OrderID", ID);
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.SubmitOrderJson", new Gson().toJson(params), true);
    }

    /**
     * 取消订单
     */
    public void CancelOrder(int requestId, int ID, IWebServiceCallback callBack) {
        SimpleArrayMap<String, Object> params = new ArrayMap<>();
        // The parameter ID is sent under the key OrderID, as in SubmitOrder.
        params.put("OrderID", ID);
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.CancelOrderJson", new Gson().toJson(params), true);
    }

    /**
     * 电子烟申请
     */
    public void ApplyOrder(int requestId,
                            Order order,
                            String Supplier,
                            String ClientCode,
                            String Account,
                            String AccountMonth,
                            IWebServiceCallback callBack) {
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        // The body is the serialized Order, built the same way as in SaveOrder but sent to a
        // different operation.
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.ApplyOrderJson", new Gson().toJson(order), true);
    }

    /**
     * 提货零售户额度查询
     */
    public void GetRetailerDeductible(int requestId, Order order, IWebServiceCallback callBack) {
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        // The whole Order is serialized as the query body, and the reply is declared as a plain
        // String.
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.GetRetailerDeductibleJson", new Gson().toJson(order), true);
    }

    /**
     * 零售区域查询
     */
    public void Delivery_GetLoading(int requestId, int Classify, IWebServiceCallback callBack) {
        SimpleArrayMap<String, Object> params = new ArrayMap<>();
        // Classify is the only filter. The reply is a list of Delivery records, the same type the
        // sign-in queries return.
        params.put("Classify", Classify);
        Type TypeOfReturn = new TypeToken<ArrayList<Delivery>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.Delivery_GetLoadingJson", new Gson().toJson(params), true);
    }

    /**
     * 配货装车
     */
    public void Delivery_Loading(int requestId, int DeliveryID, IWebServiceCallback callBack) {
        SimpleArrayMap<String, Object> params = new ArrayMap<>();
        // The body holds just the numeric DeliveryID, the same body shape as Delivery_Depart and
        // Delivery_Cancel, which differ only in operation name.
        params.put("DeliveryID", DeliveryID);
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.Delivery_LoadingJson", new Gson().toJson(params), true);
    }

    /**
     * 取消配货
     */
    public void Delivery_Cancel(int requestId, int DeliveryID, IWebServiceCallback callBack) {
        SimpleArrayMap<String, Object> params = new ArrayMap<>();
        params.put("DeliveryID", DeliveryID);
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.Delivery_CancelJson", new Gson().toJson(params), true);
    }

    /**
     * 下道配送
     */
    public void UploadCancelJson(int requestId, String DMSDeliveryID, IWebServiceCallback callBack) {
        SimpleArrayMap<String, Object> params = new ArrayMap<>();
        // The body is the same DMSDeliveryID string body that UploadCompleteJson sends, but it
        // goes to a different operation.
        params.put("DMSDeliveryID", DMSDeliveryID);
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.UploadCancelJson", new Gson().toJson(params), true);
    }

    /**
     * 获取添充库存
     */
    public void Inventory_GetCurrentClientInventory(int requestId, IWebServiceCallback callBack) {
        Type TypeOfReturn = new TypeToken<ArrayList<Inventory>>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        // No parameters are sent, and the four-argument overload is used. The reply is declared as
        // a list of Inventory.
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.Inventory_GetCurrentClientInventoryJson", "");
    }

    /**
     * 卷烟条形无提货单接货
     */
    public void Delivery_LoadingNoOrder(int requestId, int Classify, int Supplier, int Client, IWebServiceCallback callBack) {
        SimpleArrayMap<String, Object> params = new ArrayMap<>();
        // The three ints go out as JSON numbers under the same names as the parameters.
        params.put("Classify", Classify);
        params.put("Supplier", Supplier);
        params.put("Client", Client);
        Type TypeOfReturn = new TypeToken<String>() {
        }.getType();
        CallSubscriber callSubscriber = new CallSubscriber(TypeOfReturn, callBack);
        HttpRequestImpl.getInstance().sendRequest(callSubscriber, requestId, "RMIF.Delivery_LoadingNoOrderJson", new Gson().toJson(params), true);
    }
}
