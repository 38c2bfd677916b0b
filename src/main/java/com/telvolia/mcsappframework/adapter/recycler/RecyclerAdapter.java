/*
 * RecyclerView adapter base with one view type. onCreateViewHolder inflates itemLayoutId into a
 * RecyclerHolder, and onBindViewHolder passes that row and the item at the same position to the
 * subclass's convert.
 */
package com.telvolia.mcsappframework.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerHolder;

import java.util.List;

/**
 * RecyclerView adapter over a List shared with the caller: one row layout, bound in convert.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    protected Context context;
    protected int itemLayoutId;
    protected List<T> datas;

    public RecyclerAdapter(Context context, int itemLayoutId, List<T> datas) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.datas = datas;
    }

    /**
     * Returns the shared list itself. After changing it, callers must call a notify method, since
     * nothing here does.
     */
    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    protected abstract void convert(RecyclerHolder holder, T item, int position);
}
