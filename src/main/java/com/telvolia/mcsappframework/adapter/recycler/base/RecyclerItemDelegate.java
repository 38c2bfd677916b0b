package com.telvolia.mcsappframework.adapter.recycler.base;

/**
 * One row type of a DelegateAdapter.
 */
public interface RecyclerItemDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(RecyclerHolder holder, T item, int position);
}
