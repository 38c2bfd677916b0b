/*
 * Binds SigninHistoryActivity to its layout. Seven views are looked up by id and assigned to the
 * activity's package-visible fields, which initView and initEvents then use. The back and function
 * buttons get listeners that both call onViewClicked, and that method tells them apart by view id.
 * unbind clears the fields and listeners and may run only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.mcsappframework.widget.calendar.CustomCalendar;
import com.telvolia.ylnmc.R;

public class SigninHistoryActivity_ViewBinding implements Unbinder {
    private SigninHistoryActivity target;
    private View viewNavBack;
    private View viewFunBtn;

    @UiThread
    public SigninHistoryActivity_ViewBinding(final SigninHistoryActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an IllegalStateException naming the field if the id is absent or the
        // view has a different type, so a mismatched layout fails at bind time.
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
        target.cal = Utils.findRequiredViewAsType(source, R.id.cal, "field 'cal'", CustomCalendar.class);
        target.tvSigninCount = Utils.findRequiredViewAsType(source, R.id.tv_signinCount, "field 'tvSigninCount'", TextView.class);
        target.tvRestCount = Utils.findRequiredViewAsType(source, R.id.tv_restCount, "field 'tvRestCount'", TextView.class);
        target.tvUnSigninCount = Utils.findRequiredViewAsType(source, R.id.tv_unSigninCount, "field 'tvUnSigninCount'", TextView.class);
        target.lvAttendance = Utils.findRequiredViewAsType(source, R.id.lv_attendance, "field 'lvAttendance'", ListView.class);
        target.tvWorkInfo = Utils.findRequiredViewAsType(source, R.id.tv_workInfo, "field 'tvWorkInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
        viewNavBack = view;
        // Both listeners call the same handler, so the clicked view's id is the only way
        // onViewClicked knows which button fired; the debouncing drops quick repeat taps.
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
    }

    @CallSuper
    @Override
    public void unbind() {
        SigninHistoryActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, any code in the activity that touches these fields would get a
        // NullPointerException, so unbind must not run before the activity stops using its views.
        target.subTitle = null;
        target.cal = null;
        target.tvSigninCount = null;
        target.tvRestCount = null;
        target.tvUnSigninCount = null;
        target.lvAttendance = null;
        target.tvWorkInfo = null;

        // Removing the listeners drops their captured reference to the activity.
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewFunBtn.setOnClickListener(null);
        viewFunBtn = null;
    }
}
