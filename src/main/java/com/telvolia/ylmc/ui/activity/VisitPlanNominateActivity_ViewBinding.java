/*
 * Wires VisitPlanNominateActivity to its layout. It looks up three EditTexts, a RecyclerView and
 * two date TextViews and stores them in the activity's fields. Clicks on six views are routed to
 * the activity's single onViewClicked(View) method, which tells them apart by view id. unbind
 * reverses all of this, and it can run only once per binding.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class VisitPlanNominateActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how unbind detects a
     * second call.
     */
    private VisitPlanNominateActivity target;

    /**
     * These references exist only so that unbind can detach the click listeners it installed.
     */
    private View beginDateView;
    private View endDateView;
    private View navBackView;
    private View funBtnView;
    private View nominateView;
    private View checkView;

    @UiThread
    public VisitPlanNominateActivity_ViewBinding(final VisitPlanNominateActivity target, View view) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'etName'", EditText.class);
        target.etTeleNum = Utils.findRequiredViewAsType(view, R.id.et_teleNum, "field 'etTeleNum'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(view, R.id.et_email, "field 'etEmail'", EditText.class);
        target.rc = Utils.findRequiredViewAsType(view, R.id.rc, "field 'rc'", RecyclerView.class);
        // findRequiredView throws when the id is absent from the layout. The description string
        // names both the field and the method, so that error message shows what the lookup was
        // for.
        View view1 = Utils.findRequiredView(view, R.id.tv_beginDate, "field 'tvBeginDate' and method 'onViewClicked'");
        target.tvBeginDate = Utils.castView(view1, R.id.tv_beginDate, "field 'tvBeginDate'", TextView.class);
        this.beginDateView = view1;
        // The debouncing listener collapses rapid repeat taps into one call, so a double tap opens
        // only one date chooser.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_endDate, "field 'tvEndDate' and method 'onViewClicked'");
        target.tvEndDate = Utils.castView(view1, R.id.tv_endDate, "field 'tvEndDate'", TextView.class);
        this.endDateView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The views from here on are click targets only; no field on the activity keeps them.
        view1 = Utils.findRequiredView(view, R.id.navBack, "method 'onViewClicked'");
        this.navBackView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.funBtn, "method 'onViewClicked'");
        this.funBtnView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btn_nominate, "method 'onViewClicked'");
        this.nominateView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_check, "method 'onViewClicked'");
        this.checkView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before any other work, so a
        // repeated unbind hits the check below and throws instead of clearing fields twice.
        VisitPlanNominateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etTeleNum = null;
        target.etEmail = null;
        target.rc = null;
        target.tvBeginDate = null;
        target.tvEndDate = null;

        // Removing each listener drops the anonymous listener's hold on the activity, so the
        // activity can be collected while the views outlive the binding.
        this.beginDateView.setOnClickListener(null);
        this.beginDateView = null;
        this.endDateView.setOnClickListener(null);
        this.endDateView = null;
        this.navBackView.setOnClickListener(null);
        this.navBackView = null;
        this.funBtnView.setOnClickListener(null);
        this.funBtnView = null;
        this.nominateView.setOnClickListener(null);
        this.nominateView = null;
        this.checkView.setOnClickListener(null);
        this.checkView = null;
    }
}
