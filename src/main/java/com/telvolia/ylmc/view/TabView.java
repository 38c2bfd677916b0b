/*
 * Screen contract with one extra call to select a tab by position.
 */
package com.telvolia.ylmc.view;

public interface TabView extends BaseView {
    void selectTab(int position);
}
