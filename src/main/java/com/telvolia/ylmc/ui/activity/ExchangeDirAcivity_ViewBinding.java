/*
 * Binds ExchangeDirAcivity's shop-cart button and ll_main container to its fields and sends taps
 * on the shop-cart and back views to its onClick. The clickable views are kept here so unbind can
 * detach their listeners. unbind may run only once and throws on a second call.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class ExchangeDirAcivity_ViewBinding implements Unbinder {
  private ExchangeDirAcivity target;

  private View viewShopCardBtn;

  private View viewNavBack;

  @UiThread
  public ExchangeDirAcivity_ViewBinding(final ExchangeDirAcivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shopCardBtn, "field 'shopCardBtn' and method 'onClick'");
    // The same looked-up view serves both the shopCardBtn field and the click listener.
    target.shopCardBtn = Utils.castView(view, R.id.shopCardBtn, "field 'shopCardBtn'", ImageButton.class);
    viewShopCardBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_main is bound only as a field and gets no click listener.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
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
    // The local copy keeps the activity in reach for nulling its fields after this.target is
    // cleared.
    ExchangeDirAcivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopCardBtn = null;
    target.llMain = null;

    viewShopCardBtn.setOnClickListener(null);
    viewShopCardBtn = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
  }
}
