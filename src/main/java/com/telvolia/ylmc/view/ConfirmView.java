/*
 * Screen contract that receives a confirmation with an integer type and a data payload.
 */
package com.telvolia.ylmc.view;

public interface ConfirmView extends BaseView {
    void onConfirm(int viewType, Object data);
}
