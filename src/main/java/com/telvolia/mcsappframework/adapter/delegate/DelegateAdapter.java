/*
 * Renders a RecyclerView list whose rows can differ. getItemViewType asks the delegates in the
 * order they were added and returns the index of the first one that accepts the item.
 * onCreateViewHolder inflates that delegate's layout, and onBindViewHolder hands the row back to
 * the same delegate to fill. All delegates must be added before rows are requested, and their
 * order must stay fixed, because the index is the view type.
 */
package com.telvolia.mcsappframework.adapter.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerHolder;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerItemDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with several row types: each item goes to the first registered delegate
 * that accepts it; the delegate's index is the view type.
 */
public abstract class DelegateAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    protected Context context;
    protected List<T> datas;
    private final List<RecyclerItemDelegate<T>> delegates = new ArrayList<>();

    public DelegateAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void addItemViewDelegate(RecyclerItemDelegate<T> delegate) {
        delegates.add(delegate);
    }

    @Override
    public int getItemViewType(int position) {
        T item = datas.get(position);
        // The first match wins, so a catch-all delegate must be added last. With delegate A taking
        // odd positions and B taking everything, position 3 gets type 0 and position 4 gets type
        // 1.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) return i;
        }
        throw new IllegalArgumentException("No RecyclerItemDelegate for position " + position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(context)
                .inflate(delegates.get(viewType).getItemViewLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        delegates.get(holder.getItemViewType()).convert(holder, datas.get(position), position);
    }
}
