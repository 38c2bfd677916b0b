/*
 * Sends client and order requests through EBMIFService and routes each reply to a view callback by
 * request code. Every request first shows a loading message, which handleSuccess hides before
 * dispatching. Code 1200 carries a ClientInfo to showClientInfo. Codes 1205, 1208 and 1206 carry a
 * String to onOrderSaved, onOrderApplied and onOrderSubmitted.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.view.ClientInfoView;
import com.telvolia.ylnmc.R;

public class OrderPresenter extends BasePresenter<ClientInfoView> {
    public OrderPresenter(ClientInfoView v) {
        attachView(v);
    }

    /**
     * 获取客户信息
     * */
    public void getClientInfo(int clientId) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().Client_GetClientInfo(1200, clientId, this);
    }

    /**
     * 保存订单
     * */
    public void saveOrder(Order order, String supplier, String clientCode, String account, String accountMonth) {
        showMessage(R.string.loading);
        // Save and apply take the same arguments and differ only in the service method and the
        // request code, 1205 versus 1208.
        EBMIFService.getInstance().SaveOrder(1205, order, supplier, clientCode, account, accountMonth, this);
    }

    /**
     * 申请订单
     * */
    public void applyOrder(Order order, String supplier, String clientCode, String account, String accountMonth) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().ApplyOrder(1208, order, supplier, clientCode, account, accountMonth, this);
    }
  /**
     * 提交订单
     * */
    public void submitOrder(int orderId) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().SubmitOrder(1206, orderId, this);
    }
    @Override
    public void handleSuccess(int code, Object resObj, String errorCode, int connkey) {
        // Unknown codes still hide the loading message but reach no view callback.
        hideLoading();
        switch (code) {
            case 1200:
                getView().showClientInfo((ClientInfo) resObj);
                break;
            case 1206:
                getView().onOrderSubmitted((String) resObj);
                break;
            case 1208:
                getView().onOrderApplied((String) resObj);
                break;
            case 1205:
                getView().onOrderSaved((String) resObj);
                break;
        }
    }
}
