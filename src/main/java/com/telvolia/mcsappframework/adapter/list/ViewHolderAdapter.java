/*
 * Base class for list adapters with a single row layout. getView builds a row through createHolder
 * when there is no convertView, or else takes the ViewHolder from the recycled row's tag. It then
 * calls the subclass's convert to bind the item. Subclasses override createHolder to build a
 * different row shape while keeping the reuse logic.
 */
package com.telvolia.mcsappframework.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a List that it shares with the caller (no copy): inflates itemLayoutId once
 * per row, reuses rows through ViewHolder and lets subclasses bind each item in convert.
 */
public abstract class ViewHolderAdapter<T> extends BaseAdapter {
    protected Context context;
    protected int itemLayoutId;
    protected List<T> datas;

    public ViewHolderAdapter(Context context, int itemLayoutId, List<T> datas) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.datas = datas;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setData(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void clear() {
        // This empties the list the caller passed in, not a copy, so the caller's list becomes
        // empty too.
        if (datas != null) datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are rebound on every call, so convert must set every field it touches; otherwise a
        // recycled row keeps values from its previous item.
        ViewHolder holder = convertView == null ? createHolder(parent) : (ViewHolder) convertView.getTag();
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    protected ViewHolder createHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
