/*
 * Cancels an order and runs the WeiXin order query through RMIFServiceImpl. showProcess decides
 * whether the loading message appears. Replies to 1505 and 1506 are handled the same way: a
 * negative remark adds a toast with the server message, and the raw response always reaches
 * onResult.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

public class OrderStatusPresenter extends BasePresenter<CallbackView> {
    private RMIFServiceImpl service;

    public OrderStatusPresenter(CallbackView view) {
        attachView(view);
        service = RMIFServiceImpl.getInstance();
    }

    @Override
    public void handleSuccess(int code, Object responseObject, String msg, int remark) {
        getView().hideLoading();
        switch (code) {
            case 1505:
                // A negative remark adds a toast of msg. Zero or positive passes without one, and
                // onResult runs in both cases.
                if(remark < 0) {
                    getView().showToast(msg);
                }
                getView().onResult(code, responseObject);
                break;
            case 1506:
                if(remark < 0) {
                    getView().showToast(msg);
                }
                getView().onResult(code, responseObject);
                break;
        }
    }

    public void cancelOrder(String userId, boolean showProcess) {
        showMessage(R.string.loading, showProcess);
        // Uses request code 1506, so its reply takes the second case in handleSuccess.
        service.CancelExchangeOrderJson_New(1506, userId, this);
    }

    public void queryWeixinOrder(String orderId, boolean showProcess) {
        showMessage(R.string.loading, showProcess);
        // Uses request code 1505, handled by the first case in handleSuccess.
        service.WeiXin_Orderquery(1505, orderId, this);
    }


}
