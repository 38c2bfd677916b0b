/*
 * Loads a dictionary table and submits advice through RMIFServiceImpl, with replies routed by
 * request code in handleSuccess. A 1160 reply keeps the full item list and gives the view only the
 * items with an empty remark. getDicItemsByRemark later selects items by remark from that kept
 * list and caches each result. It depends on a 1160 reply having arrived, since dicItems is set
 * only in handleSuccess.
 */
package com.telvolia.ylmc.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.view.ChangeView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DictPresenter extends BasePresenter<ChangeView> {

    private RMIFServiceImpl service;
    //缓存数据字典的全部数据，按remark筛选出所需项目
    private ArrayList<DicDataItem> dicItems;

    /**
     * Per-remark results. Each entry is built once and returned on later calls, even after a new
     * table load replaces dicItems.
     */
    private Map<String, ArrayList<DicDataItem>> dicCache = new HashMap<>();

    public DictPresenter(ChangeView view, Context context) {
        attachView(view);
        service = RMIFServiceImpl.getInstance();
    }

    /**
     * 根据表名加载相应的字典内容
     *
     * @param tableName 字典表名称
     */
    public void loadDicByTable(String tableName) {
        showMessage(R.string.loading);
        service.GetDicByTableNameJson(1160, tableName, this);
    }

    /**
     * 提取相应的字典项,默认缓存处理
     */

    public ArrayList<DicDataItem> getDicItemsByRemark(String remark) {

        if (dicCache.containsKey(remark)) {
            return dicCache.get(remark);
        } else {
            ArrayList<DicDataItem> items = new ArrayList<>();
            for (DicDataItem item : dicItems
                    ) {
                // Exact, case-sensitive match. A remark that no item has yields an empty list,
                // which is cached too.
                if (item.getRemark().equals(remark)) {
                    items.add(item);
                }
            }
            dicCache.put(remark, items);
            return dicCache.get(remark);
        }
    }

    /**
     * 提交建议反馈
     */
    public void submitAdvice(int adviceSort, String adviceContent) {
        showMessage(R.string.loading);
        service.AdviceAddJson(1150, adviceSort, adviceContent, this);
    }

    @Override
    public void handleSuccess(int code, Object responseObject, String msg, int remark) {
        hideLoading();
        switch (code) {
            case 1160:
                // The whole reply is kept for later remark lookups before the top-level items are
                // filtered out.
                dicItems = (ArrayList<DicDataItem>) responseObject;
                ArrayList<DicDataItem> source = new ArrayList<>();
                for (DicDataItem item : dicItems) {
                    // TextUtils.isEmpty treats null and "" alike, so items with either remark are
                    // passed to the view.
                    if (TextUtils.isEmpty(item.getRemark()))
                        source.add(item);
                }
                getView().onDataChanged(code, source);
                break;
            case 1150:
                // The advice reply passes only the server message to the view.
                getView().onDataChanged(code, msg);
                break;
        }
    }
}
