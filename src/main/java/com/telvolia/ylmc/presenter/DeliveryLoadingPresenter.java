/*
 * Runs the steps of a delivery for a client-select screen: creating a delivery without an order,
 * batch-loading piece codes, starting loading, departing and cancelling. It also fetches the
 * supplier list. Every step except the supplier list goes through EBMIFService; the supplier list
 * comes from RMIFServiceImpl under task 1501. Each request shows a loading message first.
 * handleSuccess hides it, then picks the view callback by task ID, so the view reacts only to the
 * step that finished.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.view.ClientSelectView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class DeliveryLoadingPresenter extends BasePresenter<ClientSelectView> {

    public DeliveryLoadingPresenter(ClientSelectView view) {
        attachView(view);
    }

    public void loadWithoutOrder(int classify, int supplierId, int clientId) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().Delivery_LoadingNoOrder(1212, classify, supplierId, clientId, this);
    }

    public void cancelDelivery(int deliveryID) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().Delivery_Cancel(1214, deliveryID, this);
    }

    public void departDelivery(int deliveryID) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().Delivery_Depart(1215, deliveryID, this);
    }

    public void startLoading(int deliveryID) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().Delivery_Loading(1216, deliveryID, this);
    }

    public void loadSupplierList() {
        showMessage(R.string.loading);
        RMIFServiceImpl.getInstance().Client_GetSupplierListJson(1501, this);
    }

    /**
     * Sends all codes for the given delivery in one request rather than one call per code.
     */
    public void batchLoadByCode(int deliveryID, ArrayList<String> codes) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().Delivery_BatLoadingByCode(1213, deliveryID, codes, this);
    }

    @Override
    public void handleSuccess(int taskId, Object result, String resultDesc, int extra) {
        // Because the loading message is hidden before the switch, it is cleared even for a task
        // ID that no case handles.
        hideLoading();
        switch (taskId) {
            case 1212:
                // This task uses the description and extra (the new delivery ID), not the result object.
                getView().onDeliveryCreated(resultDesc, extra);
                break;
            case 1501:
                getView().showSuppliers((ArrayList) result);
                break;
            case 1214:
                getView().onCancelled();
                break;
            case 1215:
                getView().onDeparted();
                break;
            case 1216:
                getView().onLoaded();
                break;
            case 1213:
                // extra, the number of codes loaded, is passed through with the codes that failed.
                getView().showCheckedCodes((ArrayList) result,extra);
                break;
        }
    }
}
