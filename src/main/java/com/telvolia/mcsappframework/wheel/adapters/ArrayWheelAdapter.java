package com.telvolia.mcsappframework.wheel.adapters;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Wheel adapter over a list; each item is shown by the named property (read through its getter,
 * e.g. "Name" -> getName()).
 */
public class ArrayWheelAdapter<T> extends AbstractWheelAdapter {
    private final List<T> items;
    private final String label;

    public ArrayWheelAdapter(Context context, List<T> items, String label) {
        this.items = items;
        this.label = label;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        T item = items.get(index);
        if (item == null) return "";
        try {
            Method getter = item.getClass().getMethod("get" + label);
            Object value = getter.invoke(item);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return item.toString();
        }
    }
}
