/*
 * Wraps two city-lookup calls. Each puts one integer city id into a Gson-serialized JSON object
 * and passes it to the shared HttpRequestImpl, together with a CallSubscriber that names the reply
 * type and carries the caller's callback.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.OfficialCity;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.util.ArrayList;

public class OfficialCityService {
    private static OfficialCityService INSTANCE;

    private OfficialCityService() {

    }

    /**
     * 获取SinglentObject
     */
    public static OfficialCityService getInstance() {

        // The outer check avoids the lock once the instance exists; the inner check keeps two
        // racing threads from each creating one.
        if (INSTANCE == null) {
            synchronized (OfficialCityService.class) {
                if (INSTANCE == null) {

                    INSTANCE = new OfficialCityService();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 根据上级城市Id获取下级城市
     *
     * @param requestCode
     * @param CityID
     * @param callback
     */
    public void GetSubCitysBySuper(int requestCode, int CityID, IWebServiceCallback callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        // The reply is decoded into a list of OfficialCity entities for the child cities.
        tempHashMap.put("CityID", CityID);
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<OfficialCity>>() {
        }.getType(), callback), requestCode, "RMIF.GetSubCitysBySuperJson", new Gson().toJson(tempHashMap),true);
    }

    /**
     * 根据城市得到上级城市列表
     *
     * @param requestCode
     * @param OfficialCity
     * @param callback
     */
    public void GetSuperOfficialCity(int requestCode, int OfficialCity, IWebServiceCallback callback) {
        ArrayMap<String, Object> tempHashMap = new ArrayMap<String, Object>();
        tempHashMap.put("OfficialCity", OfficialCity);
        // Unlike the child lookup, the reply here is decoded as a string-to-string ArrayMap, not
        // as entities, so callers read it by key.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayMap<String, String>>() {
        }.getType(), callback), requestCode, "RMIF.GetSuperOfficialCityJson", new Gson().toJson(tempHashMap),true);
    }
}
