/*
 * Cancels an order through EBMIFService and reports the reply to the view. cancelOrder shows a
 * loading message before the call. handleSuccess hides it for any reply code before acting on code
 * 1210, and ignores every other code.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.view.OrderNoView;
import com.telvolia.ylnmc.R;

public class CancelOrderPresenter extends BasePresenter<OrderNoView> {
    public CancelOrderPresenter(OrderNoView v) {
        attachView(v);
    }

    @Override
    public void handleSuccess(int code, Object resObj, String errorCode, int connkey) {
        hideLoading();
        switch (code) {
            case 1210:
                getView().onOrderCancelled((String) resObj);
                break;
        }
    }

    /**
     * 取消申请
     * */
    public void cancelOrder(int orderId) {
        showMessage(R.string.loading);
        // Code 1210 makes handleSuccess pass the reply to onOrderCancelled as a String.
        EBMIFService.getInstance().CancelOrder(1210, orderId, this);
    }
}
