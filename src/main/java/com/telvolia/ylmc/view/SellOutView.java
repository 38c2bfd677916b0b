/*
 * Screen contract that receives a list of RMSellOut entries to display.
 */
package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.RMSellOut;

import java.util.ArrayList;

public interface SellOutView extends BaseView {
    void showSellOutList(ArrayList<RMSellOut> sellOuts);
}
