/*
 * Binds the cart screen's total-points label and wires three buttons to the activity's onClick
 * with debounced listeners, then releases all of them once in unbind.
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

public class ExchangeShopCartActivity_ViewBinding implements Unbinder {
  private ExchangeShopCartActivity target;

  /**
   * Kept only so unbind can remove the listeners; the activity has no fields for these views.
   */
  private View navBackView;
  private View funBtnView;
  private View payoffView;

  @UiThread
  public ExchangeShopCartActivity_ViewBinding(ExchangeShopCartActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the label id is missing from the layout, naming the field in the message.
    target.myshopcartCartallPoint = Utils.findRequiredViewAsType(source, R.id.myshopcart_cartallPoint, "field 'myshopcartCartallPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onClick'");
    funBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkout button forwards to onClick, which checks the cart and the balance.
    view = Utils.findRequiredView(source, R.id.myshopcart_payoff, "method 'onClick'");
    payoffView = view;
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
    ExchangeShopCartActivity target = this.target;
    // Only one unbind is allowed; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myshopcartCartallPoint = null;

    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
    payoffView.setOnClickListener(null);
    payoffView = null;
  }
}
