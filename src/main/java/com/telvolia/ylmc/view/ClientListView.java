package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.DicDataItem;

import java.util.ArrayList;

/**
 * Order application screen: suppliers, the client detail and the order's option lists;
 * onLoadFailed takes the request id, then the error code.
 */
public interface ClientListView extends BaseView {
    void showSuppliers(ArrayList<ClientInfo> suppliers);

    void showClientDetail(ClientInfo clientInfo);

    void showActivityText(String activityText);

    void onLoadFailed(int reqId, int errorCode);

    void showPublishList(ArrayList<DicDataItem> publishList);

    void showAccountMonths(ArrayList<DicDataItem> accountMonths);

    void showClassifyList(ArrayList<DicDataItem> classifyList);

    void showPayModes(ArrayList<DicDataItem> payModes);
}
