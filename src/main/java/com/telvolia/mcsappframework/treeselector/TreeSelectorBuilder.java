/*
 * Collects settings for a TreeSelectorPopup in a Params object through chained setters. build then
 * creates the popup and hands it that object, and the popup at once copies the fields and inflates
 * its views. Params is passed by reference, so the popup keeps and changes the same selectedItems
 * array that setSelectedItems received.
 */
package com.telvolia.mcsappframework.treeselector;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;

import java.util.ArrayList;

public class TreeSelectorBuilder<T> {
    /**
     * Plain holder read by TreeSelectorPopup.setParams. A non-empty items list becomes the first
     * level directly, and only when it is empty is root asked for its children.
     */
    class Params {
        public Context context;
        public int selectedColor = Color.RED;
        public int normalColor = Color.BLACK;
        public ArrayList<T> items = new ArrayList<>();
        public T root;
        /**
         * Keyed by level index, starting at 0 for the first tab; each entry's Name becomes that
         * level's tab text.
         */
        public SparseArray<T> selectedItems = new SparseArray<>();
        public int minLevel = 0;
        public boolean exactLast = false;
        public TreeSelectorPopup.SelectListener listener;

        public Params(Context context) {
            this.context = context;
        }
    }

    private Params params;

    /**
     * The context must be able to inflate views, because build leads straight to setContentView.
     */
    public TreeSelectorBuilder(Context context) {
        params = new Params(context);
    }

    /**
     * 设置列表中的唯一项，通过此项来逐级加载到列表中
     * @param root
     * @return {@link TreeSelectorBuilder}
     */
    public TreeSelectorBuilder setRoot(T root) {
        params.root = root;
        return this;
    }

    /**
     * 设置默认选中项
     * @param items
     * @return {@link TreeSelectorBuilder}
     */
    public TreeSelectorBuilder setSelectedItems(SparseArray<T> items) {
        // Passing null makes the popup keep its own empty array instead.
        params.selectedItems = items;
        return this;
    }

    /**
     * 设置所选的最后一项必须是精确到最后一层级
     * @param exactLast
     * @return {@link TreeSelectorBuilder}
     */
    public TreeSelectorBuilder setExactLast(boolean exactLast) {
        params.exactLast = exactLast;
        return this;
    }

    /**
     * 设置选中回调
     * @param listener
     * @return {@link TreeSelectorBuilder}
     */
    public TreeSelectorBuilder setListener(TreeSelectorPopup.SelectListener listener) {
        params.listener = listener;
        return this;
    }

    public TreeSelectorPopup build() {
        TreeSelectorPopup px = new TreeSelectorPopup();
        px.setParams(params);
        return px;
    }
}
