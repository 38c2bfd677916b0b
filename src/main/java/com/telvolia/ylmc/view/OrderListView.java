/*
 * Screen contract that receives a list of orders to display.
 */
package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.Order;

import java.util.ArrayList;

public interface OrderListView extends BaseView {
    void showOrders(ArrayList<Order> orders);
}
