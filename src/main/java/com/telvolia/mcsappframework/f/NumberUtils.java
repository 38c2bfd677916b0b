package com.telvolia.mcsappframework.f;

import java.text.DecimalFormat;

public class NumberUtils {

    /** Points as shown to the user: up to two decimals, none when whole (100.0 gives "100"). */
    public static String formatNumber(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /** The number typed in a field; text that is not a number counts as 0. */
    public static float toFloat(CharSequence text) {
        try {
            return Float.parseFloat(text.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
