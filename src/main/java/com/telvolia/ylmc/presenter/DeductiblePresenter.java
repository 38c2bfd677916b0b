/*
 * Fetches two read-only sets of retail data for a record screen: a retailer's deductible for an
 * order, and the publish detail rows for a client and account month. Both requests show a loading
 * message. handleSuccess hides that message once, for any task ID, before dispatching.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.view.RecordView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class DeductiblePresenter extends BasePresenter<RecordView> {

    public DeductiblePresenter(RecordView recordView) {
        attachView(recordView);
    }

    public void loadDeductible(Order order) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().GetRetailerDeductible(1221, order, this);
    }

    public void loadOrderPublishDetail(int publishId, int clientId, int accountMonth, int classify) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().GetOrderPublishDetail(1211, publishId, clientId, accountMonth, classify, this);
    }

    @Override
    public void handleSuccess(int taskId, Object result, String resultDesc, int PageCount) {
        hideLoading();
        switch (taskId) {
            case 1221:
                // The deductible arrives as a single string, not a parsed object.
                getView().showDeductible((String) result);
                break;
            case 1211:
                getView().showPublishDetails((ArrayList) result);
                break;
        }
    }
}
