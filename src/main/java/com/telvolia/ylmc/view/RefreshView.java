package com.telvolia.ylmc.view;

/**
 * Lets a presenter report that the screen's request succeeded; the screen then closes.
 */
public interface RefreshView extends BaseView {
    void onDone();
}
