/*
 * Screen contract that receives a generic result tagged with an action type.
 */
package com.telvolia.ylmc.view;

public interface CallbackView extends BaseView {
    void onResult(int actionType, Object data);
}
