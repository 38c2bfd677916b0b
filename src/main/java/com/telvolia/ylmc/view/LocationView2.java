package com.telvolia.ylmc.view;

import com.amap.api.location.AMapLocation;

/**
 * Login screen; the presenter reads the user name, password and location back from it.
 */
public interface LocationView2 extends BaseView {
    void showDeviceChangeDialog(String message);

    void openNextScreen(int code);

    String getUserName();

    String getPassword();
    AMapLocation getLocation();
}
