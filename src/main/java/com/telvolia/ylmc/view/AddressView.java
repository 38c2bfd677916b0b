package com.telvolia.ylmc.view;

/**
 * Address screen; the full address and its parts arrive separately.
 */
public interface AddressView extends BaseView {
    void onAddress(String address);

    void showProvince(String province);

    void showStreet(String street);
}
