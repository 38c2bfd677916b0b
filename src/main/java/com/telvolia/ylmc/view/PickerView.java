/*
 * Screen contract that receives a picked value tagged with an integer picker id.
 */
package com.telvolia.ylmc.view;

public interface PickerView extends BaseView {
    void onPicked(int pickerId, Object value);
}
