/*
 * Screen contract told of changed data, tagged with an integer view type.
 */
package com.telvolia.ylmc.view;

public interface ChangeView extends BaseView {
    void onDataChanged(int viewType, Object data);
}
