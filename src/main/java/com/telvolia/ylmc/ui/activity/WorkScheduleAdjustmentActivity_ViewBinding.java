/*
 * Connects WorkScheduleAdjustmentActivity to its layout. It finds tvCurType and tvcurTime by id
 * and sends clicks on tv_curType, navBack, funBtn and btn_OK to onViewClicked through debounced
 * listeners. Each clicked view is held in its own field so that unbind can remove its listener.
 * unbind also nulls the activity's two view fields and may run only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class WorkScheduleAdjustmentActivity_ViewBinding implements Unbinder {
  private WorkScheduleAdjustmentActivity target;

  private View tvCurTypeView;

  private View navBackView;

  private View funBtnView;

  private View okBtnView;

  @UiThread
  public WorkScheduleAdjustmentActivity_ViewBinding(final WorkScheduleAdjustmentActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_curType both fills tvCurType and takes the click, and that click opens the type selector.
    view = Utils.findRequiredView(source, R.id.tv_curType, "field 'tvCurType' and method 'onViewClicked'");
    target.tvCurType = Utils.castView(view, R.id.tv_curType, "field 'tvCurType'", TextView.class);
    tvCurTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvcurTime only displays the chosen times and gets no listener.
    target.tvcurTime = Utils.findRequiredViewAsType(source, R.id.tv_curTime, "field 'tvcurTime'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.btn_OK, "method 'onViewClicked'");
    okBtnView = view;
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
    WorkScheduleAdjustmentActivity target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException instead of removing
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurType = null;
    target.tvcurTime = null;

    tvCurTypeView.setOnClickListener(null);
    tvCurTypeView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
