/*
 * Screen contract that receives a list of Delivery entries to display.
 */
package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.Delivery;

import java.util.ArrayList;

public interface DeliveryView extends BaseView {
    void showDeliveries(ArrayList<Delivery> deliveries);
}
