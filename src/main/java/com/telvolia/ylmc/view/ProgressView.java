package com.telvolia.ylmc.view;

/**
 * Progress screen; the result arrives as a result plus a message.
 */
public interface ProgressView extends BaseView {
    void showCompleted();

    void showResult(String result, String message);

    void dismissProgress();
}
