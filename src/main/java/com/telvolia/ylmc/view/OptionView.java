/*
 * Screen contract told which option was selected and at which position.
 */
package com.telvolia.ylmc.view;

public interface OptionView extends BaseView {
    void onOptionSelected(int position, Object option);
}
