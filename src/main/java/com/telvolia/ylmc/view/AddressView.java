package com.telvolia.ylmc.view;

/**
 * Location screen: the current address, and whether the location fix succeeded.
 */
public interface AddressView extends BaseView {
    void onAddress(String address);

    void onLocated(String message);

    void onLocateFailed(String message);
}
