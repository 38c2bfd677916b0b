/*
 * Loads a customer's exchange orders page by page and cancels orders through ExchangeOrderService.
 * The class uses the raw BasePresenter type, so handleSuccess casts the view for each reply. A
 * 1068 cancel reply needs a RefreshView, and a 1070 list reply needs an ExchangeOrderView,
 * whichever constructor attached it.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.ExchangeOrderService;
import com.telvolia.ylmc.view.ExchangeOrderView;
import com.telvolia.ylmc.view.RefreshView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class ExchangeOrderListPresenter extends BasePresenter {


    public ExchangeOrderListPresenter(RefreshView view) {
        attachView(view);
    }

    public void loadOrders(int customerId, int page) {
        showMessage(R.string.loading);
        ExchangeOrderService.getInstance().GetExchangeOrderListByCustomerID(1070, customerId, page, this);
    }

    public void cancelOrder(int orderId) {
        showMessage(R.string.loading);
        ExchangeOrderService.getInstance().CancelExchangeOrder(1068, orderId, this);
    }

    public void cancelOrderJson(int orderID) {
        showMessage(R.string.loading);
        // Uses the same request code 1068 as cancelOrder, so both replies reach the same onDone
        // branch.
        ExchangeOrderService.getInstance().CancelExchangeOrderJson_New(1068, orderID, this);

    }

    public ExchangeOrderListPresenter(ExchangeOrderView view) {
        attachView(view);
    }

    @Override
    public void handleSuccess(int code, Object responseObject, String msg, int remark) {
        hideLoading();
        switch (code) {
            case 1068:
                ((RefreshView) getView()).onDone();
                break;
            case 1070:
                ((ExchangeOrderView) getView()).showExchangeOrders((ArrayList) responseObject);
                break;

        }
    }
}
