/*
 * Attaches a debouncing click listener to each of five views of ExchangeOrderDetailActivity, all
 * sent to the activity's onClick, which tells them apart by view id. No activity fields are bound
 * here. unbind therefore only has to clear target and then detach and drop each stored view's
 * listener.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class ExchangeOrderDetailActivity_ViewBinding implements Unbinder {
  private ExchangeOrderDetailActivity target;

  private View viewNavBack;

  private View viewCancleOrderBtn;

  private View viewModifyAddrBtn;

  private View viewTvPay;

  private View viewTvCancle;

  @UiThread
  public ExchangeOrderDetailActivity_ViewBinding(final ExchangeOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at binding time if the layout lacks the id. All five views must exist,
    // even the ones initView makes visible only in some states.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancleOrderBtn, "method 'onClick'");
    viewCancleOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyAddrBtn, "method 'onClick'");
    viewModifyAddrBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their references to the activity.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewCancleOrderBtn.setOnClickListener(null);
    viewCancleOrderBtn = null;
    viewModifyAddrBtn.setOnClickListener(null);
    viewModifyAddrBtn = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
  }
}
