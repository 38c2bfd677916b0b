package com.telvolia.ylmc.view;

/**
 * Separate states for an empty result and a retry prompt.
 */
public interface EmptyStateView extends BaseView {
    void showEmptyView();

    void showRetryView();
}
