/*
 * Binds the doctor list layout to a HospitalDoctorActivity. It sets the rc field and collects the
 * three approval tabs into the tvs array. It also attaches debouncing click listeners that send
 * toolbar clicks to onViewClicked and tab clicks to onTVClicked. Each view given a listener is
 * kept here so unbind can detach it; unbind clears the target's fields and may be called only
 * once.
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

public class HospitalDoctorActivity_ViewBinding implements Unbinder {
    private HospitalDoctorActivity target;
    private View navBackView;
    private View funBtnView;
    private View approvedTabView;
    private View approvingTabView;
    private View approveBackTabView;

    @UiThread
    public HospitalDoctorActivity_ViewBinding(final HospitalDoctorActivity target, View source) {
        this.target = target;

        target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
        View navBackView = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
        this.navBackView = navBackView;
        navBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View funBtnView = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
        this.funBtnView = funBtnView;
        funBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Each tab view is found twice, once here for its listener and once below for the tvs
        // array; both lookups return the same view for the id.
        View tv_approvedView = Utils.findRequiredView(source, R.id.tv_approved, "method 'onTVClicked'");
        this.approvedTabView = tv_approvedView;
        tv_approvedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // castParam casts the clicked view to TextView for onTVClicked's first parameter.
                // If the view is of another type it throws, naming doClick and onTVClicked.
                target.onTVClicked(Utils.castParam(view, "doClick", 0, "onTVClicked", 0, TextView.class));
            }
        });
        View tv_approvingView = Utils.findRequiredView(source, R.id.tv_approving, "method 'onTVClicked'");
        this.approvingTabView = tv_approvingView;
        tv_approvingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTVClicked(Utils.castParam(view, "doClick", 0, "onTVClicked", 0, TextView.class));
            }
        });
        View tv_approvebackView = Utils.findRequiredView(source, R.id.tv_approveback, "method 'onTVClicked'");
        this.approveBackTabView = tv_approvebackView;
        tv_approvebackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTVClicked(Utils.castParam(view, "doClick", 0, "onTVClicked", 0, TextView.class));
            }
        });
        // The array holds the tabs in the order approved, approving, approveback. onTVClicked
        // clears the selection of every entry, so that order does not change its result.
        target.tvs = Utils.arrayOf(new TextView[]{Utils.findRequiredViewAsType(source, R.id.tv_approved, "field 'tvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_approving, "field 'tvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_approveback, "field 'tvs'", TextView.class)});
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and cleared before anything else, so a second unbind throws;
        // the local still lets this call null the activity's rc and tvs.
        HospitalDoctorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rc = null;
            target.tvs = null;
            // Listeners are removed so the views stop holding the anonymous listeners that capture
            // the activity.
            this.navBackView.setOnClickListener(null);
            this.navBackView = null;
            this.funBtnView.setOnClickListener(null);
            this.funBtnView = null;
            this.approvedTabView.setOnClickListener(null);
            this.approvedTabView = null;
            this.approvingTabView.setOnClickListener(null);
            this.approvingTabView = null;
            this.approveBackTabView.setOnClickListener(null);
            this.approveBackTabView = null;
        }
    }
}
