package com.telvolia.ylmc.view;

/**
 * Displays a single order number string handed over by the presenter.
 */
public interface OrderNoView extends BaseView {
    void showOrderNo(String orderNo);
}
