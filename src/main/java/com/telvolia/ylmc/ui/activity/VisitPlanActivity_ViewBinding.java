/*
 * Wires the views of VisitPlanActivity's layout into that activity through ButterKnife's Unbinder
 * contract. The constructor looks up each view under the given source view. It stores the begin
 * date, end date and two RecyclerView references in the activity's fields. Clicks on six views all
 * go to the single target.onViewClicked(View), which tells them apart by view id. unbind()
 * reverses this once: it nulls the fields, detaches every listener and clears target, so a second
 * call throws.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class VisitPlanActivity_ViewBinding implements Unbinder {
    private VisitPlanActivity target;
    /**
     * The clickable views are kept here only so unbind() can remove their listeners later.
     */
    private View viewBeginDate;
    private View viewEndDate;
    private View viewNavBack;
    private View viewFunBtn;
    private View viewSubFunBtn;
    private View viewCheck;

    @UiThread
    public VisitPlanActivity_ViewBinding(final VisitPlanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting this description, when the id is
        // missing from the layout, so a layout change fails at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.tv_beginDate, "field 'tvBeginDate' and method 'onViewClicked'");
        target.tvBeginDate = Utils.castView(view, R.id.tv_beginDate, "field 'tvBeginDate'", TextView.class);
        viewBeginDate = view;
        // The debouncing listener ignores clicks that follow one another before the main thread
        // re-enables it, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_endDate, "field 'tvEndDate' and method 'onViewClicked'");
        target.tvEndDate = Utils.castView(view, R.id.tv_endDate, "field 'tvEndDate'", TextView.class);
        viewEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two lists are looked up and cast in one step and get no click listener.
        target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
        target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
        // navBack is bound for its click only; the activity holds no field for it.
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
        viewNavBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
        viewFunBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.subFunBtn, "method 'onViewClicked'");
        viewSubFunBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
        viewCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitPlanActivity target = this.target;
        // A null target marks bindings already released, so unbind() must be called at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBeginDate = null;
        target.tvEndDate = null;
        target.rcDetail = null;
        target.rc = null;

        // Each anonymous listener holds the activity, so clearing the listeners stops the views
        // from keeping it reachable.
        viewBeginDate.setOnClickListener(null);
        viewBeginDate = null;
        viewEndDate.setOnClickListener(null);
        viewEndDate = null;
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewFunBtn.setOnClickListener(null);
        viewFunBtn = null;
        viewSubFunBtn.setOnClickListener(null);
        viewSubFunBtn = null;
        viewCheck.setOnClickListener(null);
        viewCheck = null;

        this.target = null;
    }
}
