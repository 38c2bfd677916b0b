/*
 * Shows a full-screen popup for picking a path down a tree, one level per tab. Tab i shows the
 * choice stored under key i in selectedItems, and a trailing "请选择" tab waits for the next level.
 * Nodes are read only by reflection: readProperty calls getName or getID, and
 * getChildren(ListCallback) hands a child list to a callback. allItems caches the first level for
 * tab 0, while items backs the ListView for whichever level is shown. The confirm button checks
 * the level rules and then reports the tree, the joined path and the last ID.
 */
package com.telvolia.mcsappframework.treeselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telvolia.mcsappframework.R;
import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.ViewHolderAdapter;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.f.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TreeSelectorPopup<T> extends PopupWindow implements View.OnClickListener {

    private Context context;
    private ListView listView;
    private int selectedColor = Color.RED;
    private int normalColor = Color.BLACK;

    public TreeSelectorPopup() {
        // With a background drawable set and outside touches enabled, a tap outside the window
        // dismisses it.
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);

        // Created here because setParams appends to both lists before init builds the adapter over
        // items.
        items = new ArrayList<>();
        allItems = new ArrayList<>();
    }

    @Override
    public void onClick(View view) {
        // hasChildren comes from the latest loadNode result, so with exactLast the confirm is
        // refused while the node loaded last still has children.
        if (exactLast && hasChildren) {
            ToastUtil.show("请精确到最后一层级");
            return;
        }
        int count = selectedItems.size();
        // For example, minLevel 3 with two stored levels shows the hint and keeps the popup open.
        if (minLevel > 0 && count < minLevel) {
            ToastUtil.show("至少需要选择至第" + minLevel + "层级");
            return;
        }

        if (count > 0 && listener != null) {
            // Keys run from 0 to count - 1 without gaps, so the deepest choice is at count - 1. A
            // missing ID closes the popup with no callback, and a non-integer ID throws inside the
            // try, so dismiss still runs.
            Object cid = readProperty(selectedItems.get(count - 1), "ID");
            if (cid == null) {
                dismiss();
                return;
            }
            try {
                listener.onSelected(selectedItems, getSelectedPath(),
                        Integer.parseInt(cid.toString()));
            } catch (Exception ex) {
            }
        }
        dismiss();

    }

    private T rootItem;

    private TabLayout tabLayout;

    /**
     * Rows are matched to the current level's choice by Name text, not by ID, so rows with equal
     * names are all checked.
     */
    class TreeAdapter extends ViewHolderAdapter<T> {
        public TreeAdapter(Context context, int layoutId, List<T> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, T item, int position) {
            holder.setTextColor(R.id.tv, normalColor);
            Object name = readProperty(item, "Name");
            String txt = "";
            if (name != null) {
                txt = String.valueOf(name);
                holder.setText(R.id.tv, txt);
            }
            if (selectedItems != null && selectedItems.size() > tabLayout.getSelectedTabPosition()) {
                Object name1 = readProperty(selectedItems.get(tabLayout.getSelectedTabPosition()), "Name");
                boolean sel = name1 != null && name1.toString().equals(txt);
                holder.setText(R.id.tv, sel ? txt + " ✓" : txt);
                holder.setTextColor(R.id.tv, sel ? selectedColor : normalColor);
            }
        }
    }

    private void removeTabsFrom(int start) {
        // Walks from the last tab downward so lower indexes stay valid, and drops the choice under
        // each removed key so tabs and keys stay aligned.
        for (int i = tabLayout.getTabCount() - 1; i >= start; i--) {
            tabLayout.removeTabAt(i);
            selectedItems.remove(i);
        }
    }

    private TreeAdapter adapter;
    private ArrayList<T> items;
    private ArrayList<T> allItems;

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Picking on a tab that already holds a choice first discards every deeper level.
            // Example: with tabs A and B and tab 0 shown, tapping X removes tab B and key 1, then
            // stores X under key 0.
            if (!"请选择".equals(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText())) {
                removeTabsFrom(tabLayout.getSelectedTabPosition() + 1);
            }
            // SparseArray.append falls back to put when the key is not above the largest, so an
            // earlier choice at this level is replaced.
            selectedItems.append(tabLayout.getSelectedTabPosition(), items.get(i));
            loadNode(items.get(i), false);
        }
    };

    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Covers the placeholder that loadNode selects when it adds one; items already holds
            // that level, so nothing is reloaded.
            if ("请选择".equals(tab.getText())) return;

            // Level 0 is restored from the cached root children instead of calling getChildren
            // again.
            if (tab.getPosition() == 0) {
                items.clear();
                items.addAll(allItems);
                adapter.notifyDataSetChanged();
                scrollToSelected(0);
            } else {
                if (selectedItems != null && selectedItems.size() >= tab.getPosition() - 1) {
                    // Level n lists the children of the choice at level n - 1. Passing select true
                    // keeps the tab text and tab count and scrolls to the stored choice.
                    loadNode(selectedItems.get(tab.getPosition() - 1), true);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private SparseArray<T> selectedItems = new SparseArray<>();

    private int minLevel = 0;
    private boolean exactLast = false;
    /**
     * Set by each loadNode callback to whether that node returned any children.
     */
    private boolean hasChildren;

    private SelectListener listener;

    public interface SelectListener<T> {
        void onSelected(SparseArray<T> tree, String path, int lastID);
    }

    /**
     * Puts the root's children into allItems for tab 0, and when first is true also shows them. An
     * empty result changes neither list, and reflection failures are only printed.
     */
    private void loadChildren(T node, final boolean first) {
        Class c = node.getClass();
        try {
            ListCallback callback = new ListCallback<Void, List<T>>() {
                @Override
                public Void call(List<T> result) {
                    if (result.size() > 0) {
                        allItems.clear();
                        allItems.addAll(result);
                        if (first) {
                            items.clear();
                            items.addAll(result);
                            adapter.notifyDataSetChanged();
                            scrollToSelected(0);
                        }
                    }
                    return null;
                }
            };
            Method method = c.getMethod("getChildren", ListCallback.class);
            method.invoke(node, callback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void setParams(TreeSelectorBuilder<T>.Params params) {
        minLevel = params.minLevel;
        normalColor = params.normalColor;
        selectedColor = params.selectedColor;
        if (params.selectedItems != null) {
            selectedItems = params.selectedItems;
        }
        rootItem = params.root;
        allItems.addAll(params.items);
        items.addAll(params.items);
        context = params.context;
        listener = params.listener;
        exactLast = params.exactLast;
        init(context);
    }

    private void init(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.widget_treeselector, null);
        setContentView(v);
        v.findViewById(R.id.tv_Sure).setOnClickListener(this);
        listView = v.findViewById(R.id.lv_list);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new TreeAdapter(context, R.layout.list_text_item, items);
        listView.setAdapter(adapter);
        tabLayout = v.findViewById(R.id.tl_TabLayout);
        // Root children are requested only when no first-level items were given. first is false
        // when more than one level is preset, because the list then shows the second-last choice's
        // children instead.
        if (allItems.size() == 0 && rootItem != null) {
            loadChildren(rootItem, selectedItems.size() <= 1);
        }
        if (selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
                // Adds one tab per preset level and selects the last one; each preset item needs a
                // non-null Name.
                tabLayout.addTab(
                        tabLayout.newTab().setText(
                                readProperty(selectedItems.get(i), "Name").toString()),
                        i == selectedItems.size() - 1);
            }
            if (selectedItems.size() > 1) {
                // Example: with three preset levels tab 2 is selected, so the list shows key 1's
                // children and scrolls to key 2's item.
                loadNode(selectedItems.get(selectedItems.size() - 2), true);
            }
        } else {
            tabLayout.addTab(tabLayout.newTab().setText("请选择"), true);
        }

        // Registered last so the tabs added above trigger no reloads.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private void loadNode(T node, final boolean select) {
        Class c = node.getClass();
        try {
            Method method = c.getMethod("getName");
            Object objName = method.invoke(node);
            String name = objName == null ? "" : objName.toString();
            if (!select) {
                tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setText(name);
            }

            ListCallback callback = new ListCallback<Void, List<T>>() {
                @Override
                public Void call(List<T> result) {
                    if (result.size() > 0) {
                        hasChildren = true;
                        items.clear();
                        items.addAll(result);
                        // A placeholder is added only when the current tab is the last one; after
                        // removeTabsFrom that is always true for a click.
                        if (tabLayout.getTabCount() - 1 == tabLayout.getSelectedTabPosition()
                                && !select) {
                            tabLayout.addTab(tabLayout.newTab().setText("请选择"), true);
                        }
                    } else {
                        // With no children, items keeps the previous list and no placeholder
                        // appears, which marks the path as complete.
                        hasChildren = false;
                    }
                    adapter.notifyDataSetChanged();
                    if (select) {
                        scrollToSelected(tabLayout.getSelectedTabPosition());
                    }
                    return null;
                }
            };
            method = c.getMethod("getChildren", ListCallback.class);
            method.invoke(node, callback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void scrollToSelected(int i) {
        if (selectedItems.size() <= i) {
            return;
        }
        int selectPosition = 0;
        // Compares IDs as integers. Rows whose ID is missing or not numeric are skipped, the last
        // match wins, and with no match the list scrolls to the top.
        for (int j = 0; j < items.size(); j++) {
            try {
                if (Integer.parseInt(readProperty(selectedItems.get(i), "ID").toString()) ==
                        Integer.parseInt(readProperty(items.get(j), "ID").toString())) {
                    selectPosition = j;
                }
            } catch (Exception ex) {
            }
        }
        listView.smoothScrollToPosition(selectPosition);
    }

    private String getSelectedPath() {
        StringBuilder sb = new StringBuilder();
        // Joins tab texts with no separator and skips the placeholder, so tabs A, B and 请选择 give
        // "AB".
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (!"请选择".equals(tabLayout.getTabAt(i).getText())) {
                sb.append(tabLayout.getTabAt(i).getText());
            }
        }
        return sb.toString();
    }

    // 通过反射调用 item 的 get<name>() 方法
    private Object readProperty(T item, String name) {
        // Needs a public no-argument get<name> method, and any failure returns null.
        Class c = item.getClass();
        Object result = null;
        try {
            Method method = c.getMethod("get" + name);
            result = method.invoke(item);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
