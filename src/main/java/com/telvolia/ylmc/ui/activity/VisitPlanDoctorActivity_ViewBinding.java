/*
 * Connects VisitPlanDoctorActivity to its inflated views. The constructor finds the RecyclerView
 * and assigns it to target.rc, and sends clicks on the back and home buttons to onViewClicked
 * through debouncing listeners that ignore rapid repeat taps. unbind undoes each of these steps
 * and may run only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class VisitPlanDoctorActivity_ViewBinding implements Unbinder {
  private VisitPlanDoctorActivity target;

  /**
   * The button views are kept so that unbind can detach their listeners later.
   */
  private View navBackView;

  private View funBtnView;

  @UiThread
  public VisitPlanDoctorActivity_ViewBinding(final VisitPlanDoctorActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing from the layout, so rc is set once
    // construction succeeds.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitPlanDoctorActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc = null;

    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
  }
}
