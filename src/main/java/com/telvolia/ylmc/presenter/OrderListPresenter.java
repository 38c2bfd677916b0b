/*
 * Loads the order list through EBMIFService under request code 1207. The loading message from
 * loadOrders is hidden on every reply, and only code 1207 passes the result to showOrders as an
 * untyped ArrayList.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.view.OrderListView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class OrderListPresenter extends BasePresenter<OrderListView> {
    public OrderListPresenter(OrderListView v) {
        attachView(v);
    }

    @Override
    public void handleSuccess(int code, Object resObj, String errorCode, int connkey) {
        hideLoading();
        switch (code) {
            case 1207:
                getView().showOrders((ArrayList) resObj);
                break;
        }
    }

    /**
     * 加载申请列表
     * */
    public void loadOrders() {
        showMessage(R.string.loading);
        EBMIFService.getInstance().GetOrderList(1207, this);
    }
}
