/*
 * Singleton that asks the server for the client APK version matching an app code and device model,
 * sending the request through HttpRequestImpl and reporting the reply through CallSubscriber.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

public class AppUpdateServiceImpl {
    private static AppUpdateServiceImpl INSTANCE;

    private AppUpdateServiceImpl() {
    }

    public static AppUpdateServiceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (AppUpdateServiceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppUpdateServiceImpl();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * 获取客户端APK的版本号
     *
     * @param sequence 流水号
     * @param appCode APP代码
     * @param deviceModel 设备型号
     * @param callback 回调
     */
    public void GetRMAPKVersion2Json(int sequence, String appCode, String deviceModel, IWebServiceCallback callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("AppCode", appCode);
        map.put("DeviceModel", deviceModel);
        // Uses the overload without encryption, so JSON such as {"AppCode":...,"DeviceModel":...}
        // is sent as is; the reply is parsed into a string map for the callback.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber<ArrayMap<String, String>>(new TypeToken<ArrayMap<String, String>>() {
        }.getType(), callback), sequence, "RMIF.GetRMAPKVersion2Json", new Gson().toJson(map));
    }
}
