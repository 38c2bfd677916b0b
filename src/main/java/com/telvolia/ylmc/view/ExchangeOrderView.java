/*
 * Screen contract that receives a list of exchange orders to display.
 */
package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.ExchangeOrder;

import java.util.ArrayList;

public interface ExchangeOrderView extends BaseView {
    void showExchangeOrders(ArrayList<ExchangeOrder> exchangeOrders);
}
