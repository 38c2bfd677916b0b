/*
 * Screen contract told which item was selected and at which position.
 */
package com.telvolia.ylmc.view;

public interface SelectionView extends BaseView {
    void onSelected(int position, Object item);
}
