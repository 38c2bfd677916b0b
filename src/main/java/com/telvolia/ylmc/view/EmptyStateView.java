package com.telvolia.ylmc.view;

/**
 * Verify-code steps: the code was sent, then the code was verified.
 */
public interface EmptyStateView extends BaseView {
    void onCodeSent();

    void onCodeVerified();
}
