/*
 * ListView adapter that splits rows across delegates. getItemViewType picks the first registered
 * delegate that accepts the item. getView then either inflates that delegate's layout for a new
 * row or reuses the ViewHolder stored in the recycled row's tag, and lets the delegate fill it.
 * Every delegate must be registered before the adapter is set on a list, because ListView reads
 * getViewTypeCount when the adapter is set.
 */
package com.telvolia.mcsappframework.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvolia.mcsappframework.adapter.list.base.ListItemDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with several row types: each item goes to the first registered delegate that
 * accepts it.
 */
public abstract class MultiItemTypeAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> datas;
    private final List<ListItemDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void addItemViewDelegate(ListItemDelegate<T> delegate) {
        delegates.add(delegate);
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, so an adapter with no delegates still reports 1.
        return Math.max(1, delegates.size());
    }

    @Override
    public int getItemViewType(int position) {
        T item = datas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) return i;
        }
        throw new IllegalArgumentException("No ListItemDelegate for position " + position);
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
        ListItemDelegate<T> delegate = delegates.get(getItemViewType(position));
        // ListView only passes back a convertView of the same view type, so it already has this
        // delegate's layout and the ViewHolder that the holder's constructor put in its tag.
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(context).inflate(delegate.getItemViewLayoutId(), parent, false))
                : (ViewHolder) convertView.getTag();
        delegate.convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
