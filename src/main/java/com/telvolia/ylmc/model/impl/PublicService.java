/*
 * Offers server-time and data-dictionary requests and keeps a local database copy of the
 * dictionary. getDicData reads a table's items through DicDataItemDao. When it finds none, it
 * requests the whole dictionary with request code 3008 and passes itself as the callback.
 * onSucceed then replaces the stored items through insert.
 */
package com.telvolia.ylmc.model.impl;

import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.db.DicDataItemDao;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.util.ArrayList;

/**
 * 内容:公共业务管理层
 */

public class PublicService implements IWebServiceCallback {
    private boolean isFirstGet = true;
    private static PublicService INSTANCE;

    private PublicService() {
    }

    /**
     * 获取SingleObject
     */
    public static PublicService getInstance() {

        if (INSTANCE == null) {
            synchronized (PublicService.class) {
                if (INSTANCE == null) {

                    INSTANCE = new PublicService();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取服务器时间
     *
     * @param requestCode
     * @param callback
     */
    public void GetServerNowTime(int requestCode, IWebServiceCallback callback) {
        // No parameters, so an empty string is sent as the payload, using the shorter sendRequest
        // overload.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>() {
        }.getType(), callback), requestCode, "GetServerNowTime", "");
    }

    /**
     * 获取数据字典
     *
     * @param requestCode
     * @param callback
     */
    public void GetDicByTableNamesJson(int requestCode, IWebServiceCallback callback) {
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<DicDataItem>>() {
        }.getType(), callback), requestCode, "PublicService.GetDicByTableNamesJson", "");
    }

    /**
     * When the cache is empty, this returns null or an empty list at once, and the fetch fills the
     * cache later, so a following call sees the data. Being synchronized orders DAO access across
     * threads, but every call that finds nothing sends another fetch.
     */
    public synchronized ArrayList<DicDataItem> getDicData(String tableName) {
        ArrayList<DicDataItem> dicDataItems = null;
        DicDataItemDao dicDataItemDao = DicDataItemDao.getInstance();
        dicDataItems = dicDataItemDao.findByTableName(tableName);
        dicDataItemDao.release();
        if (dicDataItems == null || dicDataItems.size() == 0) {//如果本地没有字典信息，则从服务器获取
            GetDicByTableNamesJson(3008, this);
        }
        return dicDataItems;
    }

    public void insert(ArrayList<DicDataItem> dicDataItems) {
        //数据落地
        DicDataItemDao dicDataItemDao = DicDataItemDao.getInstance();
        // deleteAll before saveAll replaces the whole stored dictionary with the server's list
        // instead of merging the two.
        dicDataItemDao.deleteAll();
        dicDataItemDao.saveAll(dicDataItems);
        dicDataItemDao.release();
    }

    @Override
    public void onSucceed(int requestCode, Object result, String resultDesc, int totalCount) {
        switch (requestCode) {
            // Only 3008, the code getDicData uses, is handled; replies with any other code are
            // ignored.
            case 3008:
                insert((ArrayList<DicDataItem>) result);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errCode, String errDesc) {
    }
}
