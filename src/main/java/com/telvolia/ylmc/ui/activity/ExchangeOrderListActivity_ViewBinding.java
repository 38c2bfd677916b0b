/*
 * Binds ExchangeOrderListActivity's order ListView to its lv_orderList field. It also wires six
 * views, back plus five shortcuts, to the activity's onClick through debouncing listeners. Each
 * clickable view is stored in its own field so unbind can later detach its listener. The list view
 * gets no click listener here, because the activity sets its own item-click listener. unbind
 * clears target first, so a second call throws, and then nulls the list field and each stored
 * view.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class ExchangeOrderListActivity_ViewBinding implements Unbinder {
  private ExchangeOrderListActivity target;

  private View viewNavBack;

  private View viewIntefralRechargeBtn;

  private View viewIntefralExchangeBtn;

  private View viewIntefralDetailBtn;

  private View viewReciprocalServiceBtn;

  private View viewReturnProductBtn;

  @UiThread
  public ExchangeOrderListActivity_ViewBinding(final ExchangeOrderListActivity target, View source) {
    this.target = target;

    View view;
    // Binding fails if the layout has no order_list view; initView uses this field straight away
    // for the adapter.
    target.lv_orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'lv_orderList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    // The debouncing listener ignores a rapid repeat tap before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.intefralRechargeBtn, "method 'onClick'");
    viewIntefralRechargeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.intefralExchangeBtn, "method 'onClick'");
    viewIntefralExchangeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.intefralDetailBtn, "method 'onClick'");
    viewIntefralDetailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reciprocalServiceBtn, "method 'onClick'");
    viewReciprocalServiceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.returnProductBtn, "method 'onClick'");
    viewReturnProductBtn = view;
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
    // The local copy keeps the activity in reach for clearing lv_orderList after this.target is
    // nulled.
    ExchangeOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_orderList = null;

    // Detaching each listener removes that view's reference to the activity through the listener.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewIntefralRechargeBtn.setOnClickListener(null);
    viewIntefralRechargeBtn = null;
    viewIntefralExchangeBtn.setOnClickListener(null);
    viewIntefralExchangeBtn = null;
    viewIntefralDetailBtn.setOnClickListener(null);
    viewIntefralDetailBtn = null;
    viewReciprocalServiceBtn.setOnClickListener(null);
    viewReciprocalServiceBtn = null;
    viewReturnProductBtn.setOnClickListener(null);
    viewReturnProductBtn = null;
  }
}
