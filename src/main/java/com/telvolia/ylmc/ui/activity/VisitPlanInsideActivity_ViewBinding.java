/*
 * Connects VisitPlanInsideActivity to its views: the date TextView, the list, and the back, home
 * and search buttons. The date view is both the activity's tvBeginDate field and a click target,
 * so it is looked up once and then cast. Clicks on all four views go to onViewClicked through
 * debouncing listeners. unbind clears both fields, removes each listener, and can run only once.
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

public class VisitPlanInsideActivity_ViewBinding implements Unbinder {
  private VisitPlanInsideActivity target;

  /**
   * The clickable views are held so unbind can detach their listeners; beginDateView is the same
   * object as target.tvBeginDate.
   */
  private View beginDateView;

  private View navBackView;

  private View funBtnView;

  private View checkView;

  @UiThread
  public VisitPlanInsideActivity_ViewBinding(final VisitPlanInsideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_beginDate, "field 'tvBeginDate' and method 'onViewClicked'");
    // castView fails if the view under tv_beginDate is not a TextView, so the TextView cast in
    // onViewClicked for that id holds.
    target.tvBeginDate = Utils.castView(view, R.id.tv_beginDate, "field 'tvBeginDate'", TextView.class);
    beginDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    VisitPlanInsideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a repeated unbind throws instead of
    // touching fields that are already cleared.
    this.target = null;

    target.tvBeginDate = null;
    target.rc = null;

    beginDateView.setOnClickListener(null);
    beginDateView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
