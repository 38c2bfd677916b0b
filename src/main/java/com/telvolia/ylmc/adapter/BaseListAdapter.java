/*
 * Abstract list adapter that owns its item list, copies new lists into it and refreshes on each
 * change. It asks subclasses for row views and calls loadMore when the last row is drawn.
 */
package com.telvolia.ylmc.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter
{
	/**
	 * setItems copies element references into this final list, so later edits to the caller's list
	 * are not seen; getItems returns this live list itself.
	 */
	private final ArrayList<T> items = new ArrayList<T>();
	public void setItems(ArrayList<T> items)
	{
		// A null list is ignored and leaves the current items in place.
		if(items == null)
		{
			return;
		}
		clearItems();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public ArrayList<T> getItems()
	{
		return this.items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public T getItem(int index)
	{
		// Indexes past the end return null rather than throwing: with 3 items, index 3 gives null.
		if(index > items.size() - 1){
			return null;
		}
		else
			return items.get(index);
		
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// 滑动到了最后一项
		if (position == getCount() - 1)
		{
			loadMore();
		}
		return getItemView(position, convertView, parent);
	}
	
	public void clearItems()
	{
		this.items.clear();
		notifyDataSetChanged();
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);

	protected abstract void loadMore();
}
