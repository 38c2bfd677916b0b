package com.telvolia.ylmc.view;

import com.amap.api.location.AMapLocation;

/**
 * Location screen; the presenter reads the address, city and location back from it.
 */
public interface LocationView2 extends BaseView {
    void showAddressText(String addressText);

    void setZoomLevel(int zoomLevel);

    String getAddressDetail();

    String getCityName();
    AMapLocation getLocation();
}
