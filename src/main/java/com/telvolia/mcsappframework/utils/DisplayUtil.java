/*
 * Reads the application's current display metrics on each call.
 */
package com.telvolia.mcsappframework.utils;

import android.util.DisplayMetrics;

import com.telvolia.mcsappframework.BaseApplication;

/** Sizes on the application's display. */
public class DisplayUtil {

    public static int dpToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.33 is 3.99, and adding 0.5
        // truncates to 4.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics();
    }
}
