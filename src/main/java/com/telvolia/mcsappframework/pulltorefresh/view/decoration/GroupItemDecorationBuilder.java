/*
 * Collects options in density-independent units and converts them to pixels only in build, using
 * the display metrics taken from the context at construction. Each setter returns the builder, so
 * calls can be chained.
 */
package com.telvolia.mcsappframework.pulltorefresh.view.decoration;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.Map;

/**
 * Builds a GroupItemDecoration. Heights are in dp, the text size in sp.
 */
public class GroupItemDecorationBuilder {
    private final DisplayMetrics metrics;
    private Map<Integer, String> groups;
    /**
     * Defaults are a light grey band and line, black text, a 1 dp divider and stroke, 16 sp text
     * and a 30 dp band.
     */
    private int groupBackgroundColor = Color.LTGRAY;
    private int dividerColor = Color.LTGRAY;
    private int textColor = Color.BLACK;
    private float dividerHeight = 1;
    private float strokeWidth = 1;
    private int textSize = 16;
    private int groupHeight = 30;

    public GroupItemDecorationBuilder(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public GroupItemDecorationBuilder setGroups(Map<Integer, String> groups) {
        this.groups = groups;
        return this;
    }

    public GroupItemDecorationBuilder setGroupBackgroundColor(int color) {
        groupBackgroundColor = color;
        return this;
    }

    public GroupItemDecorationBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public GroupItemDecorationBuilder setTextColor(int color) {
        textColor = color;
        return this;
    }

    public GroupItemDecorationBuilder setDividerHeight(float dp) {
        dividerHeight = dp;
        return this;
    }

    public GroupItemDecorationBuilder setStrokeWidth(float dp) {
        strokeWidth = dp;
        return this;
    }

    public GroupItemDecorationBuilder setTextSize(int sp) {
        textSize = sp;
        return this;
    }

    public GroupItemDecorationBuilder setGroupHeight(int dp) {
        groupHeight = dp;
        return this;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }

    public GroupItemDecoration build() {
        // Pixel sizes are truncated, but the divider gap is kept at 1 px or more. Example: 1 dp at
        // density 0.75 gives 0.75, which truncates to 0 and is raised to 1; at density 3 a 30 dp
        // band is 90 px. Text padding is fixed at 12 dp.
        return new GroupItemDecoration(groups, (int) dp(groupHeight), groupBackgroundColor, Math.max(1, (int) dp(dividerHeight)),
                dividerColor, dp(strokeWidth), textColor,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, metrics), (int) dp(12));
    }
}
