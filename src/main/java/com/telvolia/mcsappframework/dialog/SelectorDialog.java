/*
 * Builds a pick-one dialog in code with no window title: a colored title bar above a ListView
 * whose ArrayAdapter shows the names list. The items list is kept by reference. show rebuilds
 * names from it by calling the getter formed from "get" plus the property, so the labels match the
 * items at each show. A tap dismisses the dialog and reports the tapped position, which is the
 * item's index in the list as it was at the last show.
 */
package com.telvolia.mcsappframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Pick-one list dialog: shows the items by the named property (read through its getter, e.g.
 * "Name" -> getName()), reports the chosen index and closes.
 */
public class SelectorDialog<T> extends Dialog {
    private final OnItemSelectedListener listener;
    private final List<T> items;
    private final String property;
    /**
     * Backing list of the ArrayAdapter. It is only filled in show, so it stays empty until then.
     */
    private final List<String> names = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public SelectorDialog(Context context, int colorRes, String title, String property, List<T> items,
                          OnItemSelectedListener listener) {
        // Cancelable by default, so the back key or a tap outside closes the dialog with no
        // selection and no callback.
        this(context, colorRes, title, property, items, true, listener);
    }

    /**
     * @param cancelable false: the dialog can only be left by choosing an item
     */
    public SelectorDialog(Context context, int colorRes, String title, String property, List<T> items,
                          boolean cancelable, OnItemSelectedListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(cancelable);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView tvTitle = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        tvTitle.setPadding(pad, pad, pad, pad);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.WHITE);
        // colorRes is a color resource id, resolved here for the title bar's background.
        tvTitle.setBackgroundColor(context.getResources().getColor(colorRes));
        tvTitle.setText(title);
        root.addView(tvTitle);

        this.items = items;
        this.property = property;
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback, so the listener can open another
                // dialog or screen without this one still showing.
                dismiss();
                if (SelectorDialog.this.listener != null) SelectorDialog.this.listener.onItemSelected(position);
            }
        });
        root.addView(listView);
        setContentView(root);
    }

    /** Shows the items as they are now: callers refill the list they gave and show the dialog again. */
    @Override
    public void show() {
        names.clear();
        if (items != null) {
            for (T item : items) names.add(readProperty(item, property));
        }
        // The adapter only shows the rebuilt names after this notify.
        adapter.notifyDataSetChanged();
        super.show();
    }

    private static String readProperty(Object item, String property) {
        if (item == null) return "";
        try {
            // getMethod finds public methods only, including inherited ones. property must use the
            // getter's capitalization: "Name" finds getName, while "name" looks for getname.
            Method getter = item.getClass().getMethod("get" + property);
            Object value = getter.invoke(item);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            // Any failure, such as a missing getter, falls back to the item's own toString. For
            // example, a plain list of Strings has no getName, so it shows the strings themselves.
            return item.toString();
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
