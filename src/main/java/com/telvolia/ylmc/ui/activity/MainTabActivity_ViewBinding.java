/*
 * Binds MainTabActivity's tab bar and pager fields to views found in the source view, and routes
 * clicks on the scan and more buttons to target.onClick. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class MainTabActivity_ViewBinding implements Unbinder {
    private MainTabActivity target;

    private View viewScan;
    private View viewMore;

    @UiThread
    public MainTabActivity_ViewBinding(final MainTabActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws when the id is missing or the view is of the wrong
        // type, naming the field in the message.
        target.tabBottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tabBottom'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_Scan, "method 'onClick'");
        viewScan = view;
        // ButterKnife's debouncing listener drops a further click that arrives before the pending
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainTabActivity target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tabBottom = null;
        target.viewpager = null;

        viewScan.setOnClickListener(null);
        viewScan = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
