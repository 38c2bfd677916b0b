/*
 * Screen contract that adds one call for showing an error message.
 */
package com.telvolia.ylmc.view;

public interface ErrorView extends BaseView {
    void showErrorMessage(String message);
}
