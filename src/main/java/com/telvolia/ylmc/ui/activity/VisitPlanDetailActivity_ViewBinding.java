/*
 * Binds the views of VisitPlanDetailActivity's form into its fields using ButterKnife's Unbinder
 * contract. The constructor finds each view under the source view and casts it into the matching
 * field. It attaches a debouncing click listener to the nine clickable ones, and all of them call
 * target.onViewClicked(View), where a switch on the view id picks the action. unbind() nulls the
 * fields, removes those listeners and clears target, and a second call throws.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class VisitPlanDetailActivity_ViewBinding implements Unbinder {
    private VisitPlanDetailActivity target;
    /**
     * Clickable views are kept so unbind() can detach their listeners; the four plain fields need
     * no such reference.
     */
    private View viewBtnOK;
    private View viewVisiteDate;
    private View viewWorkingType;
    private View viewWorkingClassify;
    private View viewHospital;
    private View viewDCName;
    private View viewNavBack;
    private View viewStaff;
    private View viewFunBtn;

    /**
     * Must run on the UI thread after the layout is inflated under source; the fields it fills are
     * read by the activity's initView and onViewClicked.
     */
    @UiThread
    public VisitPlanDetailActivity_ViewBinding(final VisitPlanDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when the id is
        // absent, so a renamed id fails as soon as the form is bound.
        view = Utils.findRequiredView(source, R.id.btn_OK, "field 'btnOK' and method 'onViewClicked'");
        target.btnOK = Utils.castView(view, R.id.btn_OK, "field 'btnOK'", Button.class);
        viewBtnOK = view;
        // The debouncing listener swallows clicks that come before the main thread re-enables it,
        // so a double tap opens one selector rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_visiteDate, "field 'tvVisiteDate' and method 'onViewClicked'");
        target.tvVisiteDate = Utils.castView(view, R.id.tv_visiteDate, "field 'tvVisiteDate'", TextView.class);
        viewVisiteDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_WorkingType, "field 'tvWorkingType' and method 'onViewClicked'");
        target.tvWorkingType = Utils.castView(view, R.id.tv_WorkingType, "field 'tvWorkingType'", TextView.class);
        viewWorkingType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_WorkingClassify, "field 'tvWorkingClassify' and method 'onViewClicked'");
        target.tvWorkingClassify = Utils.castView(view, R.id.tv_WorkingClassify, "field 'tvWorkingClassify'", TextView.class);
        viewWorkingClassify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hospital, "field 'tvhospital' and method 'onViewClicked'");
        target.tvhospital = Utils.castView(view, R.id.tv_hospital, "field 'tvhospital'", TextView.class);
        viewHospital = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_DCName, "field 'tvDCName' and method 'onViewClicked'");
        target.tvDCName = Utils.castView(view, R.id.tv_DCName, "field 'tvDCName'", TextView.class);
        viewDCName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views are found and cast in one step and get no click listener, so taps on
        // them never reach onViewClicked.
        target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_Section, "field 'tvSection'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_Remark, "field 'etRemark'", EditText.class);
        target.tvDCLevel = Utils.findRequiredViewAsType(source, R.id.tv_DCLevel, "field 'tvDCLevel'", TextView.class);
        target.tvDCCode = Utils.findRequiredViewAsType(source, R.id.tv_DCCode, "field 'tvDCCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_staff, "field 'tvStaff' and method 'onViewClicked'");
        target.tvStaff = Utils.castView(view, R.id.tv_staff, "field 'tvStaff'", TextView.class);
        viewStaff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // navBack and funBtn are bound for clicks only; the activity has no fields for them.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitPlanDetailActivity target = this.target;
        // A null target means unbind() already ran, so it must be called at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields makes the activity drop its references to the views.
        target.btnOK = null;
        target.tvVisiteDate = null;
        target.tvWorkingType = null;
        target.tvWorkingClassify = null;
        target.tvhospital = null;
        target.tvDCName = null;
        target.tvSection = null;
        target.etRemark = null;
        target.tvDCLevel = null;
        target.tvDCCode = null;
        target.tvStaff = null;

        // Each listener holds the activity, so removing it keeps the views from keeping the
        // activity reachable.
        viewBtnOK.setOnClickListener(null);
        viewBtnOK = null;
        viewVisiteDate.setOnClickListener(null);
        viewVisiteDate = null;
        viewWorkingType.setOnClickListener(null);
        viewWorkingType = null;
        viewWorkingClassify.setOnClickListener(null);
        viewWorkingClassify = null;
        viewHospital.setOnClickListener(null);
        viewHospital = null;
        viewDCName.setOnClickListener(null);
        viewDCName = null;
        viewStaff.setOnClickListener(null);
        viewStaff = null;
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewFunBtn.setOnClickListener(null);
        viewFunBtn = null;

        // Clearing target last also arms the guard at the top of unbind().
        this.target = null;
    }
}
