package com.telvolia.ylmc.view;

/**
 * Lets a presenter end the pull-to-refresh indicator once loading finishes.
 */
public interface RefreshView extends BaseView {
    void stopRefresh();
}
