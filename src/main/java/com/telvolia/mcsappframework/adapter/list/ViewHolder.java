/*
 * Wraps one inflated list row. The constructor stores the holder in the row's tag, which is how
 * adapters get it back from a recycled convertView. getView finds each child once and keeps it in
 * a SparseArray keyed by id. Every setter goes through getView and casts the child to the type it
 * needs, so an id that names the wrong kind of view throws ClassCastException.
 */
package com.telvolia.mcsappframework.adapter.list;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Holds one list row and caches its child views by id; the setters take the child's id first.
 */
public class ViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A child that is not found is stored as null and searched for again on the next call,
        // because null also marks an id that is not cached yet.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
    }

    public void setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) getView(viewId)).setImageDrawable(drawable);
    }

    public void setImageUrl(int viewId, String url, DisplayImageOptions options) {
        // The image loads asynchronously through the loader configured in BaseApplication; null
        // options fall back to the defaults set there.
        ImageLoader.getInstance().displayImage(url, (ImageView) getView(viewId), options);
    }

    public void setVisible(int viewId, boolean visible) {
        // Hiding uses GONE, so the hidden child also gives up its space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
