/*
 * Screen contract with one extra call to show a success state.
 */
package com.telvolia.ylmc.view;

public interface SuccessView extends BaseView {
    void showSuccess();
}
