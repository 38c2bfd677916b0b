package com.telvolia.ylmc.view;

/**
 * Exchange order results: the order was saved, and showLastAddress takes the city id, address,
 * phone and consignee of the customer's last order.
 */
public interface ResultView extends BaseView {
    void onOrderSaved();

    void showLastAddress(int cityId, String address, String phone, String consignee);
}
