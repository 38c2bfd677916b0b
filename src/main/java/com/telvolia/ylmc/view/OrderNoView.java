package com.telvolia.ylmc.view;

/**
 * Told by the presenter that the order was cancelled; the screen then closes.
 */
public interface OrderNoView extends BaseView {
    void onOrderCancelled(String result);
}
