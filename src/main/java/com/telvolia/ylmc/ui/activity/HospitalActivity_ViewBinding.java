/*
 * Binds HospitalActivity's views and clicks. It sets the search field, the recycler and the
 * three-tab array on the activity. It sends navBack, funBtn, subFunBtn and tv_check to
 * onViewClicked, and sends the three status tabs to onTVClicked as TextViews. Each click goes
 * through a debouncing listener, so a rapid second tap is dropped. unbind() nulls the activity
 * fields, detaches every listener and throws if it is called a second time.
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

public class HospitalActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind(). Its being null is the sign that the bindings were already cleared.
     */
    private HospitalActivity target;

    /**
     * Each clickable view is kept only so unbind() can remove its listener.
     */
    private View navBackView;
    private View funBtnView;
    private View subFunBtnView;
    private View checkView;
    private View approvedView;
    private View approvingView;
    private View approveBackView;

    @UiThread
    public HospitalActivity_ViewBinding(HospitalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds the view and casts it. It throws, naming the field, if
        // the id is missing or the view has a different type.
        target.etCondition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'etCondition'", EditText.class);
        target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
        // The back, home, add and search views share one handler, which tells them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
        this.navBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
        this.funBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.subFunBtn, "method 'onViewClicked'");
        this.subFunBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
        this.checkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The status tabs go to a different handler than the other buttons.
        view = Utils.findRequiredView(source, R.id.tv_approved, "method 'onTVClicked'");
        this.approvedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam converts the clicked View to TextView for onTVClicked. It throws if
                // the view is not a TextView.
                target.onTVClicked(Utils.castParam(v, "doClick", 0, "onTVClicked", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_approving, "method 'onTVClicked'");
        this.approvingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTVClicked(Utils.castParam(v, "doClick", 0, "onTVClicked", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_approveback, "method 'onTVClicked'");
        this.approveBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTVClicked(Utils.castParam(v, "doClick", 0, "onTVClicked", 0, TextView.class));
            }
        });
        // The array order (approved, approving, returned) is fixed here. It is the same order
        // onTVClicked iterates when clearing selection.
        target.tvs = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.tv_approved, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_approving, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_approveback, "field 'tvs'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        HospitalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields ends its use of these views after unbind.
        target.etCondition = null;
        target.rc = null;
        target.tvs = null;

        // Removing the listeners drops each anonymous class's hold on the activity.
        this.navBackView.setOnClickListener(null);
        this.navBackView = null;
        this.funBtnView.setOnClickListener(null);
        this.funBtnView = null;
        this.subFunBtnView.setOnClickListener(null);
        this.subFunBtnView = null;
        this.checkView.setOnClickListener(null);
        this.checkView = null;
        this.approvedView.setOnClickListener(null);
        this.approvedView = null;
        this.approvingView.setOnClickListener(null);
        this.approvingView = null;
        this.approveBackView.setOnClickListener(null);
        this.approveBackView = null;

    }
}
