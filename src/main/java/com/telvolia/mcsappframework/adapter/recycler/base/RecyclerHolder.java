/*
 * Wraps one RecyclerView row. getView looks up each child once and caches it in a SparseArray, and
 * the setters cast the cached child to the type they need. The watchers map ties each EditText to
 * the TextWatcher added through this holder. A holder stays with its row across rebinds, so
 * callers check hasTextWatcher before adding; this keeps one field from collecting a new watcher
 * on every bind.
 */
package com.telvolia.mcsappframework.adapter.recycler.base;

import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * RecyclerView row holder: caches child views by id, setters take the child's id first, and it
 * remembers the TextWatchers added through it so a recycled row does not stack them.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final Map<EditText, TextWatcher> watchers = new HashMap<>();

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * True only when this row's layout has a child with this id, so binding code can skip ids the
     * layout lacks.
     */
    public boolean hasView(int viewId) {
        return getView(viewId) != null;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setTextColorRes(int viewId, int colorRes) {
        ((TextView) getView(viewId)).setTextColor(itemView.getContext().getResources().getColor(colorRes));
    }

    public void setChecked(int viewId, boolean checked) {
        ((CompoundButton) getView(viewId)).setChecked(checked);
    }

    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public boolean hasTextWatcher(EditText editText) {
        return watchers.containsKey(editText);
    }

    /**
     * Adds without checking, so the guard is the caller's call to hasTextWatcher. A second call
     * for the same field replaces the map entry, while the earlier watcher stays attached to the
     * field.
     */
    public void addTextWatcher(EditText editText, TextWatcher watcher) {
        watchers.put(editText, watcher);
        editText.addTextChangedListener(watcher);
    }
}
