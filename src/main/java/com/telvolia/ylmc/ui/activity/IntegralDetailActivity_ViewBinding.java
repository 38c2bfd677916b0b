/*
 * Connects IntegralDetailActivity's layout to its fields and its click handler. The constructor
 * looks up the two date buttons into the activity's fields and gives nine clickable views a
 * debouncing listener that forwards every click to the activity's onClick, which tells them apart
 * by view id. Each clicked view is also kept in a field here, so unbind can remove exactly those
 * listeners and drop every reference to the activity.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private IntegralDetailActivity target;

  private View viewNavBack;

  private View viewLlStart;

  private View viewSearchBtn;

  private View viewLlEnd;

  private View viewIntefralRechargeBtn;

  private View viewIntefralExchangeBtn;

  private View viewReciprocalServiceBtn;

  private View viewExchangeOrderBtn;

  private View viewReturnProductBtn;

  @UiThread
  public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or the view is not a Button, so a layout change shows up at binding time rather than
    // on first use.
    target.startDataBtn = Utils.findRequiredViewAsType(source, R.id.startDataBtn, "field 'startDataBtn'", Button.class);
    target.endDataBtn = Utils.findRequiredViewAsType(source, R.id.endDataBtn, "field 'endDataBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    // DebouncingOnClickListener drops clicks that arrive before the main loop has run again after
    // the first one, so a quick double tap opens one picker or screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start, "method 'onClick'");
    viewLlStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'onClick'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end, "method 'onClick'");
    viewLlEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intefralRechargeBtn, "method 'onClick'");
    viewIntefralRechargeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intefralExchangeBtn, "method 'onClick'");
    viewIntefralExchangeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reciprocalServiceBtn, "method 'onClick'");
    viewReciprocalServiceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchangeOrderBtn, "method 'onClick'");
    viewExchangeOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.returnProductBtn, "method 'onClick'");
    viewReturnProductBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the activity, even if a later step fails.
    this.target = null;

    // Only the two fields set in the constructor are nulled on the activity.
    target.startDataBtn = null;
    target.endDataBtn = null;

    // Each listener is removed so views that outlive the activity don't keep it reachable through
    // the anonymous listeners that capture target.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewLlStart.setOnClickListener(null);
    viewLlStart = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewLlEnd.setOnClickListener(null);
    viewLlEnd = null;
    viewIntefralRechargeBtn.setOnClickListener(null);
    viewIntefralRechargeBtn = null;
    viewIntefralExchangeBtn.setOnClickListener(null);
    viewIntefralExchangeBtn = null;
    viewReciprocalServiceBtn.setOnClickListener(null);
    viewReciprocalServiceBtn = null;
    viewExchangeOrderBtn.setOnClickListener(null);
    viewExchangeOrderBtn = null;
    viewReturnProductBtn.setOnClickListener(null);
    viewReturnProductBtn = null;
  }
}
