/*
 * Screen contract that receives a list of sales volumes to display.
 */
package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.SalesVolume;

import java.util.ArrayList;

public interface SalesVolumeListView extends BaseView {
    void showSalesVolumeList(ArrayList<SalesVolume> salesVolumes);
}
