/*
 * Butter Knife-style binding for SignInActivity: it finds each required view in the inflated
 * layout, stores it in the activity's package-private fields, and sends clicks from nine views
 * through debouncing listeners to onViewClicked. It also loads the no_plan_work string into
 * noPlanWork. unbind reverses this by clearing the fields and detaching every listener, and it can
 * run only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.ylmc.component.LocationView;
import com.telvolia.ylnmc.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private SignInActivity target;

  /**
   * These views are kept only so unbind can detach their listeners; several have no field in the
   * activity.
   */
  private View cvWorkView;
  private View tvTipView;
  private View navBackView;
  private View funBtnView;
  private View subFunBtnView;
  private View reSigninView;
  private View reSignOutView;
  private View historyView;
  private View scheduleView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a LocationView; the quoted
    // text names the field in that error.
    target.VLocation = Utils.findRequiredViewAsType(source, R.id.V_location, "field 'VLocation'", LocationView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cv_work, "field 'cvWork' and method 'onViewClicked'");
    target.cvWork = Utils.castView(view, R.id.cv_work, "field 'cvWork'", CircleView.class);
    cvWorkView = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable it
    // posts, so a fast double tap on the sign circle reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOnDuty = Utils.findRequiredViewAsType(source, R.id.tv_on_duty, "field 'tvOnDuty'", TextView.class);
    target.tvSignin = Utils.findRequiredViewAsType(source, R.id.tv_signin, "field 'tvSignin'", TextView.class);
    target.tvOnDutyState = Utils.findRequiredViewAsType(source, R.id.tv_on_duty_state, "field 'tvOnDutyState'", TextView.class);
    target.tvOffDuty = Utils.findRequiredViewAsType(source, R.id.tv_off_duty, "field 'tvOffDuty'", TextView.class);
    target.tvSignout = Utils.findRequiredViewAsType(source, R.id.tv_signout, "field 'tvSignout'", TextView.class);
    target.tvOffDutyState = Utils.findRequiredViewAsType(source, R.id.tv_off_duty_state, "field 'tvOffDutyState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
    funBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // subFunBtn and the two re-sign views also forward to onViewClicked, where no case matches
    // their ids.
    view = Utils.findRequiredView(source, R.id.subFunBtn, "method 'onViewClicked'");
    subFunBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reSignin, "method 'onViewClicked'");
    reSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reSingnOut, "method 'onViewClicked'");
    reSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "method 'onViewClicked'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_schedule, "method 'onViewClicked'");
    scheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    // The activity compares duty label texts against this exact string, so both sides use the same
    // resource.
    target.noPlanWork = context.getResources().getString(R.string.no_plan_work);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any later use of them from
    // callbacks would fail.
    target.VLocation = null;
    target.cvWork = null;
    target.tvOnDuty = null;
    target.tvSignin = null;
    target.tvOnDutyState = null;
    target.tvOffDuty = null;
    target.tvSignout = null;
    target.tvOffDutyState = null;
    target.tvTip = null;

    // Clearing each listener drops the views' references to the activity.
    cvWorkView.setOnClickListener(null);
    cvWorkView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
    subFunBtnView.setOnClickListener(null);
    subFunBtnView = null;
    reSigninView.setOnClickListener(null);
    reSigninView = null;
    reSignOutView.setOnClickListener(null);
    reSignOutView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    scheduleView.setOnClickListener(null);
    scheduleView = null;
  }
}
