/*
 * Requests the order list for a date range from RMIFServiceImpl and passes the raw reply for
 * request code 1504 to a CallbackView's onResult.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

public class OrderListPresenter2 extends BasePresenter<CallbackView> {
    private RMIFServiceImpl service;

    public OrderListPresenter2(CallbackView view) {
        attachView(view);
        service = RMIFServiceImpl.getInstance();
    }

    /**
     * 加载订单列表
     */
    public void loadOrders(String strStartDate, String strEndDate) {
        showMessage(R.string.loading);
        // The dates go to the service as the strings given; nothing is parsed or validated here.
        service.GetOrderListJson(1504, strStartDate, strEndDate, this);
    }


    @Override
    public void handleSuccess(int code, Object responseObject, String msg, int remark) {
        // Results for 1504 go to onResult with the raw response.
        getView().hideLoading();
        if (code == 1504) {
            getView().onResult(code, responseObject);
        }
    }
}
