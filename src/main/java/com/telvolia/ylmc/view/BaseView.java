/*
 * Common screen contract extended by most view interfaces here: it shows toasts and tips by text
 * or resource id, hides loading, opens activities and closes the screen.
 */
package com.telvolia.ylmc.view;

import android.content.Intent;

public interface BaseView {
    void showToast(String message);

    void showToast(int messageId);

    void hideLoading();

    void showTip(String message, boolean canCancel);

    void showTip(int messageId, boolean canCancel);

    void openActivity(Class<?> activityClass);

    void startActivityWithIntent(Class<?> activityClass, Intent intent);

    void startActivityAndFinish(Class<?> activityClass);

    void close();
}
