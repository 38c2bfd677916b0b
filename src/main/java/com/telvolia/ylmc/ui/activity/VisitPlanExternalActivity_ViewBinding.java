/*
 * Connects VisitPlanExternalActivity to its views. The constructor assigns the search field and
 * the list to the activity's fields, and sends clicks on the back, home and search buttons to
 * onViewClicked through debouncing listeners that ignore rapid repeat taps. unbind clears the
 * fields and removes the listeners, and throws if it runs twice.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class VisitPlanExternalActivity_ViewBinding implements Unbinder {
  private VisitPlanExternalActivity target;

  private View navBackView;

  private View funBtnView;

  /**
   * Each button view is held so that unbind can remove its listener.
   */
  private View checkView;

  @UiThread
  public VisitPlanExternalActivity_ViewBinding(final VisitPlanExternalActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if an id is absent, so etCondition and rc are set before
    // any click can reach onViewClicked.
    target.etCondition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'etCondition'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
    checkView = view;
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
    VisitPlanExternalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.etCondition = null;
    target.rc = null;

    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
