/*
 * Loads the detail lines of one order publish under tag 1211 for a PublishDetailView, selected by
 * publish, client, account month and classify.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.view.PublishDetailView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class OrderDetailPresenter extends BasePresenter<PublishDetailView> {

    public OrderDetailPresenter(PublishDetailView mView) {
        attachView(mView);
    }

    @Override
    public void handleSuccess(int tag, Object object, String msg, int extra) {
        // The loading tip is hidden for any tag, but only 1211 reaches the view.
        hideLoading();
        switch (tag) {
            case 1211:
                getView().showPublishDetails((ArrayList) object);
                break;
        }
    }

    public void loadOrderPublishDetail(int publishId, int clientId, int accountMonth, int classify) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().GetOrderPublishDetail(1211, publishId, clientId, accountMonth, classify, this);
    }
}
