package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.ClientInfo;

import java.util.ArrayList;

/**
 * Delivery loading screen: the suppliers, the new delivery, the code check results and the
 * results of cancelling, loading and departing.
 */
public interface ClientSelectView extends BaseView {
    void showSuppliers(ArrayList<ClientInfo> suppliers);

    void showCheckedCodes(ArrayList<String> failedCodes, int loadedCount);

    void onLoaded();

    void onCancelled();

    void onDeparted();

    void onDeliveryCreated(String message, int deliveryId);
}
