/*
 * Describes one row type. isForViewType decides whether it handles an item, getItemViewLayoutId
 * gives its layout, and convert fills the row.
 */
package com.telvolia.mcsappframework.adapter.list.base;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;

/**
 * One row type of a MultiItemTypeAdapter.
 */
public interface ListItemDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}
