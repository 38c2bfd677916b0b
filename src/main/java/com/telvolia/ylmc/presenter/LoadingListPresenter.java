/*
 * Loads the deliveries in a given state for a delivery list: loadDeliveryLoading sends task 1220
 * with the state. handleSuccess then hides the loading message and hands the returned list to the
 * view; other task IDs only clear the message.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.view.DeliveryView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class LoadingListPresenter extends BasePresenter<DeliveryView> {

    public LoadingListPresenter(DeliveryView view) {
        attachView(view);
    }

    @Override
    public void handleSuccess(int taskId, Object result, String resultDesc, int PageCount) {
        hideLoading();
        switch (taskId) {
            case 1220:
                getView().showDeliveries((ArrayList) result);
                break;
        }
    }

    public void loadDeliveryLoading(int currentState) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().Delivery_GetLoading(1220, currentState, this);
    }
}
