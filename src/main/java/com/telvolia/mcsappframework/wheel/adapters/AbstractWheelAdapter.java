package com.telvolia.mcsappframework.wheel.adapters;

/**
 * The items a WheelView shows, as text.
 */
public abstract class AbstractWheelAdapter {
    private int textSize = 16;

    /** @param textSize in sp */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);
}
