/*
 * Screen contract that receives a list of delivery records to display.
 */
package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.Delivery;

import java.util.ArrayList;

public interface DeliveryRecordView extends BaseView {
    void showDeliveryRecords(ArrayList<Delivery> deliveries);
}
